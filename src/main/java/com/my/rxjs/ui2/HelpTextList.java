/*
 * Draws the help text as ten sections, top down, each a yellow title followed by white
 * descriptions wrapped at width 470. Each draw positions lines using the previous contentHeight
 * and then re-measures it, so the layout settles from the second frame. HelpPanel reads
 * contentHeight to set its scroll range.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.ui.Fonts;

public final class HelpTextList extends Actor implements Disposable {
    private String[] menuTitles = new String[]{"[训练菜单]", "[周期跳转]", "[日程表]", "[预算]", "[赞助商]", "[装备]", "[商店]", "[能力]", "[雇佣]", "[成绩]"};
    /**
     * Row i holds the descriptions shown under menuTitles[i]. The loop indexes this array by
     * title, so it needs at least as many rows as there are titles.
     */
    private String[][] menuDescriptions = new String[][]{{"比赛: 扣除一定的体力值并进入比赛！", "跳转: 立即进行时间的跳转功能。", "个人: 可进行自我能力查询及雇佣教练的功能。", "装备: 可进行套装或装备的佩带功能。", "商店: 可进行套装或配件等购买功能。（不能贩卖）", "财务: 可进行预算与赞助商的明晰查询。", "日程表: 可进行当月日程安排进行详细信息查询。", "成绩: 可进行个人成绩与称号明晰的查询。"}, {"可对时间进行跳转，每跳转一天将自动回复少许体力值。在训练日跳转时每一天会增加一些经验值。"}, {"可对本月的日程进行详细的信息查询，其中包括了查看本月的比赛项目，比赛奖金，排阵表等信息。"}, {"可对本月的收入与支出进行明晰查询。例如: 每雇佣一名教练都将产生一定的费用支出，每获得一个赞助商都将产生一定的收入等等。若每月结算帐户余额为0以下时将破产，导致游戏结束。"}, {"可对已获得的赞助商进行信息查询，其中包括了赞助商的赞助时间，赞助费等等。想要获得赞助商吗？那就尽可能的去参加大型赛事，获得好的名次吧！"}, {"可以对自身进行套装或配件的装备与卸载来获得能力的提高。前提是你必须拥有套装或配件噢！"}, {"可以购买到套装或配件等道具，更换套装可以改变自身形象。前提是你必须拥有足够的Money！"}, {"可以对自身的能力属性与所雇佣的教练等信息进行详细查询。请多多关注自身的属性成长噢！"}, {"雇佣教练可对各属性能力进行经验加成，每一个属性下只可雇佣一名教练。雇佣的越多费用就越高噢！"}, {"可查看到您的具体相关统计信息。在称号内可以任意进行称号改变，前提是你必须拥有此称号噢！"}};
    // Total height of the drawn text, measured on each draw.
    public float contentHeight = 0.0F;

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        float cursorY = 0.0F;

        for (int x = 0; x < this.menuTitles.length; ++x) {
            float x1 = this.getX() + 0.0F;
            // y counts downward from the top edge at getY() + contentHeight, so section 0 is drawn
            // highest.
            float y = this.getY() + this.contentHeight - cursorY;
            Fonts.drawWrapped(batch, Fonts.getLargeFont(), this.menuTitles[x], x1, y, 470.0F, Color.YELLOW);
            // Descriptions start 25 below their title, and each one adds its wrapped height plus
            // 15.
            float totalHeight = 25.0F;

            for (int index = 0; index < this.menuDescriptions[x].length; ++index) {
                Fonts.drawWrapped(batch, Fonts.getLargeFont(), this.menuDescriptions[x][index], x1, y - totalHeight, 470.0F, Color.WHITE);
                // Measured with the large font it is drawn with, so the gaps
                // follow that font's wrapping.
                totalHeight += Fonts.getLargeFont().getWrappedBounds(this.menuDescriptions[x][index], 470.0F).height + 15.0F;
            }

            // Sections are 50 apart. A section with one description 40 high adds 25 + 40 + 15 + 50
            // = 130 to cursorY.
            cursorY = cursorY + totalHeight + 50.0F;
        }

        this.contentHeight = cursorY;
        super.draw(batch, parentAlpha);
    }
}
