package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.schedule.Events;
import com.my.rxjs.ui.Fonts;

/**
 * 任务列表: the task overlay opened by the home screen's task button, in the same frame as
 * HelpPanel. listOpen is static; while it is set the home buttons ignore touches.
 */
public final class RewardListPanel extends Group implements Disposable {
    public static boolean listOpen = false;
    private TextureRegion background;
    Image closeButton;

    public final void initRows() {
        // Only the flag is reset here; buildLayout is what hides the panel.
        listOpen = false;
    }

    public final void buildLayout() {
        this.background = RestMenuScreen.instance.renwuAtlas.findRegion("rwK");
        this.closeButton = new Image(RestMenuScreen.instance.renwuAtlas.findRegion("qx"));
        this.closeButton.setPosition(456.0F, 312.0F);
        this.addActor(this.closeButton);
        this.closeButton.addListener(new TaskCloseListener(this));
        this.setBounds(0.0F, 0.0F, this.background.getRegionWidth(), this.background.getRegionHeight());
        this.setVisible(false);
        // The size comes from the frame region. The panel then starts hidden at its fixed spot
        // until show is called.
        this.setPosition(152.0F, 65.0F);
    }

    /**
     * Opening the list marks every done task as seen, which clears the "!" on the task button.
     */
    public final void show() {
        this.setVisible(true);
        listOpen = true;
        // Only tasks that are done but not yet seen (1) become seen (2). Open tasks stay at 0.
        for (int i = 0; i < Events.tasks.length; i++) {
            if (Events.tasks[i][1] == 1) {
                Events.tasks[i][1] = 2;
            }
        }
    }

    public final void hide() {
        this.setVisible(false);
        listOpen = false;
    }

    @Override
    public final void dispose() {
        this.closeButton.clearActions();
        this.closeButton.remove();
        HelpPanel.release(this);
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(this.background, this.getX(), this.getY());
        // One line per task done at least once: its number and how many times it was done.
        float y = this.getY() + 282.0F;
        for (int i = 0; i < Events.tasks.length; i++) {
            // Both state 1 and state 2 are listed, so seeing a task does not remove it from the
            // list.
            if (Events.tasks[i][1] != 0) {
                // Task numbers are shown 1-based: row 0 appears as 任务1.
                Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), "任务" + (i + 1) + ": 已完成" + Events.tasks[i][0] + "次",
                        this.getX() + 13.0F, y, 470.0F, Color.WHITE);
                y -= 25.0F;
            }
        }
        super.draw(batch, parentAlpha);
    }
}
