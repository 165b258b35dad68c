/*
 * A scrollable help window. The background and close icon are painted directly, while the
 * HelpTextList child is clipped to a strip and shifted each frame by the committed scroll offset
 * plus the live drag delta. HelpDragListener supplies the drag values, and HelpCloseListener calls
 * hide. createTextList must run before buildUi, which adds the list and reads regions from
 * RestMenuScreen.instance's atlas, so that atlas must already be loaded.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

public final class HelpPanel extends Group implements Disposable {
    /**
     * Static, so every instance shares it; only show and hide set it.
     */
    public static boolean shown = false;
    private TextureRegion background;
    private TextureRegion closeIcon;
    private Image closeButton;
    private HelpTextList textList;
    float scrollOffset;
    float dragStartY;
    float dragDelta;

    public final void createTextList() {
        this.textList = new HelpTextList();
    }

    @Override
    public final void act(float delta) {
        // When not dragging, slide the list back into its scrollable range.
        if (this.dragDelta == 0.0F) {
            // The valid offsets run from 0 to contentHeight - 282. Outside that range, each frame
            // moves the offset 10 units back and clamps it, so -25 becomes -15, then -5, then 0.
            if (this.scrollOffset < 0.0F) {
                this.scrollOffset += 10.0F;
                if (this.scrollOffset > 0.0F) {
                    this.scrollOffset = 0.0F;
                }
            } else if (this.scrollOffset > this.textList.contentHeight - 282.0F) {
                this.scrollOffset -= 10.0F;
                if (this.scrollOffset < this.textList.contentHeight - 282.0F) {
                    this.scrollOffset = this.textList.contentHeight - 282.0F;
                }
            }
        }

        // At offset 0 the list's top edge, its y plus contentHeight, sits at 282, so the first
        // title shows first.
        this.textList.setPosition(13.0F, 282.0F - this.textList.contentHeight + this.scrollOffset + this.dragDelta);
        super.act(delta);
    }

    public final void buildUi() {
        this.background = RestMenuScreen.instance.renwuAtlas.findRegion("rwK");
        this.addActor(this.textList);
        this.closeIcon = RestMenuScreen.instance.renwuAtlas.findRegion("qx");
        this.closeButton = new Image(this.closeIcon);
        this.closeButton.setPosition(this.getX() + 456.0F, this.getX() + 312.0F);
        this.addActor(this.closeButton);
        this.closeButton.addListener(new HelpCloseListener(this));
        // Sizing the group to the background makes the whole panel the drag listener's hit area.
        this.setBounds(0.0F, 0.0F, this.background.getRegionWidth(), this.background.getRegionHeight());
        this.addListener(new HelpDragListener(this));
        this.setVisible(false);
        this.setPosition(152.0F, 65.0F);
    }

    public final void show() {
        this.setVisible(true);
        shown = true;
    }

    public final void hide() {
        this.setVisible(false);
        shown = false;
        this.dragStartY = 0.0F;
        this.dragDelta = 0.0F;
        // Cleared so the next show starts at the top with no leftover drag.
        this.scrollOffset = 0.0F;
    }

    @Override
    public final void dispose() {
        this.closeButton.clearActions();
        this.closeButton.remove();
        this.textList.remove();
        this.textList.dispose();
        release(this);
    }

    /**
     * Detaches a group completely: it clears the listeners, children and actions, then removes the
     * group from its parent.
     */
    static void release(Group panel) {
        panel.getListeners().clear();
        panel.getChildren().clear();
        panel.clearActions();
        panel.remove();
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(this.background, this.getX(), this.getY());
        batch.draw(this.closeIcon, this.getX() + 456.0F, this.getY() + 312.0F);
        // The first end and begin pair flushes the unclipped art before the scissor starts. The
        // second pair flushes the children while the clip is still active. Without them, the clip
        // would apply to the wrong sprites.
        batch.end();
        batch.begin();
        this.clipBegin(this.getX(), this.getY() + 20.0F, 800.0F, 283.0F);
        super.draw(batch, parentAlpha);
        this.clipEnd();
        batch.end();
        batch.begin();
    }
}
