/*
 * A sliding group that draws a background, the selected achievement title and six attribute bars.
 * Each bar is a run of level ticks above an experience strip scaled by experience / 1000. init
 * must run before draw or reset, because it loads every region from RestMenuScreen.instance's
 * atlases and creates the arrows. init also builds six empty, tappable rows wired to
 * AbilityLevelListener and hooks the two arrows to the listeners that slide the group between y
 * 480 and y 179. The arrows are package-visible so those listeners can swap which one is shown.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.ui.Fonts;

// Ability panel
public final class AbilityPanel extends Group implements Disposable {
    private TextureRegion background;
    /**
     * After init only one of the two arrows is visible at a time: the down arrow at rest, the up
     * arrow once the panel has slid down.
     */
    Image upArrow;
    Image downArrow;
    private TextureRegion levelRegion;
    private TextureRegion levelBuffRegion;
    private TextureRegion levelHalfRegion;
    private TextureRegion expRegion;
    private Image[] levelButtons;

    public final void init() {
        background = RestMenuScreen.instance.restMenuAtlas.findRegion("sxk");

        upArrow = new Image(RestMenuScreen.instance.restMenuAtlas.findRegion("updown1"));
        downArrow = new Image(RestMenuScreen.instance.restMenuAtlas.findRegion("updown0"));

        // Both arrows sit at the same point, centred on the background width and hung just below
        // the group's origin (negative y), so they stay attached to the panel as it moves.
        upArrow.setPosition((background.getRegionWidth() - upArrow.getWidth()) / 2, -upArrow
                .getHeight());
        downArrow.setPosition((background.getRegionWidth() - upArrow.getWidth()) / 2, -upArrow
                .getHeight());

        levelRegion = RestMenuScreen.instance.expAtlas.findRegion("lv");
        levelBuffRegion = RestMenuScreen.instance.expAtlas.findRegion("lvbuff");
        levelHalfRegion = RestMenuScreen.instance.expAtlas.findRegion("lvhalf");
        expRegion = RestMenuScreen.instance.expAtlas.findRegion("exp");

        // Images with no drawable draw nothing, but their bounds still receive touches, so each
        // one is a tap area 168×44. For example, row 2 spans y 132–176.
        levelButtons = new Image[6];
        for (int i = 0; i < 6; i++) {
            levelButtons[i] = new Image();
            levelButtons[i].setBounds(0, (220 - (i * 44)), 168, 44);
            this.addActor(levelButtons[i]);
        }

        this.addActor(upArrow);
        this.addActor(downArrow);
        upArrow.setVisible(false);
        // 480 is the resting y used by reset and by the up listener; the down listener moves the
        // panel to 179.
        setPosition(500, 480);

        upArrow.addListener(new AbilityUpListener(this));
        downArrow.addListener(new AbilityDownListener(this));
        for (int i = 0; i < 6; i++) {
            levelButtons[i].addListener(new AbilityLevelListener(this, i));
        }
    }

    /**
     * Unlike the up arrow, this snaps the panel back to rest at once and cancels any slide in
     * progress.
     */
    public final void reset() {
        clearActions();
        setPosition(500, 480);
        downArrow.setVisible(true);
        upArrow.setVisible(false);
    }

    @Override
    public final void dispose() {
        background = null;
        upArrow.clearActions();
        upArrow.remove();
        downArrow.clearActions();
        downArrow.remove();
        getListeners().clear();
        clearActions();
        remove();
    }

@Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // The background is drawn before super.draw, so the arrows and rows render on top of it.
        batch.draw(background, getX(), getY());
        super.draw(batch, parentAlpha);
        float panelX = getX();
        float panelY = getY();

        Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), Achievements.titles[Achievements.selected], panelX + 17, panelY + 287, (float) 135, Color.WHITE);

        for (int row = 0; row < 6; row++) {
            float barX = 45 + panelX;
            float barY = 224 + panelY - (row * 44);
            int baseCount = Attributes.getLevel(row);
            int bonusCount = Attributes.getBuffLevel(row);
            // Used as the strip's x scale. For example, 250 experience draws the strip at a
            // quarter of its width; values above 1000 draw it wider than the region.
            float rate = (float) Attributes.experience[0][row] / 1000.0F;

            // Ticks are 6 px apart. With 2 bonus and 3 base levels, ticks 0–1 use the buff region
            // and ticks 2–4 the normal one.
            int tick = 0;
            while (tick < baseCount + bonusCount) {
                float x = barX + (tick * 6);
                float y = 10.0F + barY;
                // At most 20 ticks are drawn; bonus levels come before base levels
                if (tick <= 19) {
                    if (tick < bonusCount) {
                        batch.draw(levelBuffRegion, x, y);
                    } else if (tick < bonusCount + baseCount) {
                        batch.draw(levelRegion, x, y);
                    }
                }
                tick++;
            }

            // The origin is (0, 0), so scaling by rate grows the strip rightward from barX.
            batch.draw(expRegion, barX, barY, 0, 0, (float) expRegion.getRegionWidth(), (float) expRegion.getRegionHeight(), rate, 1, 0);
        }
    }
}
