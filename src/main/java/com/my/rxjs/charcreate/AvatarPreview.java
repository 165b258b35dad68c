/*
 * Shows the character being created as three stacked atlas regions (body, clothes and head) beside
 * two arrows that cycle the hair style. build must run first. It resets
 * CreatePlayerScreen.hairIndex, wires the arrows to LeftArrowListener and RightArrowListener, and
 * loads the regions. Those listeners change hairIndex and call refreshParts, which rebuilds the
 * region names from the screen's static gender, skin and hair indices.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

public final class AvatarPreview extends Group implements Disposable {

  private TextureRegion headRegion, bodyRegion, clothesRegion;
  Image leftArrow;
  Image rightArrow;

  public static void setup() {}

  public void build() {
    CreatePlayerScreen.hairIndex = 0;

    leftArrow = new Image(CreatePlayerScreen.instance.creatplayerAtlas.findRegion("jtL0"));
    rightArrow = new Image(CreatePlayerScreen.instance.creatplayerAtlas.findRegion("jtL1"));

    leftArrow.setPosition(390, 250);
    rightArrow.setPosition(670, 250);

    leftArrow.addListener(new LeftArrowListener(this));
    rightArrow.addListener(new RightArrowListener(this));

    addActor(leftArrow);
    addActor(rightArrow);

    refreshParts();
  }

  public void refreshParts() {
    // Each region name is a prefix followed by the digits of the indices, so gender 1, skin 0 and
    // hair 2 give "head102". Clothes names always end in "0".
    headRegion =
        CreatePlayerScreen.instance.headAtlas.findRegion(
            "head" + CreatePlayerScreen.genderIndex + CreatePlayerScreen.skinIndex + CreatePlayerScreen.hairIndex);
    bodyRegion =
        CreatePlayerScreen.instance.bodyAtlas.findRegion("body" + CreatePlayerScreen.genderIndex + CreatePlayerScreen.skinIndex);
    clothesRegion =
        CreatePlayerScreen.instance.clothesAtlas.findRegion("clothes" + CreatePlayerScreen.genderIndex + "0");
  }

  @Override
  public void dispose() {
    leftArrow.getListeners().clear();
    leftArrow.remove();
    rightArrow.getListeners().clear();
    rightArrow.remove();
    remove();
  }

  @Override
  public void draw(SpriteBatch batch, float ax) {
    super.draw(batch, ax);
    // Body goes first, then clothes, then head, so each later part covers the earlier ones.
    batch.draw(bodyRegion, 204 + 280, 1 + 17);
    batch.draw(clothesRegion, 204 + 280, 1 + 17);
    batch.draw(headRegion, 176 + 280, 160 + 1);
  }
}
