/*
 * Stretches one texture over the whole 800x480 area, either as 50% black to dim what lies beneath
 * or in a colour the caller gives. load must run once before either draw method, since both use
 * the static sprite it creates.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 透明层
 */
public final class OverlayRenderer
{
  private static TextureRegion region;
  
  private static Sprite dimSprite;

  public static void load()
  {
    Texture texture = new Texture(Gdx.files.internal("app/tm_rect.png"));    
    region = new TextureRegion(texture);
    dimSprite = new Sprite(region);
  }
  
  public static void drawDimmed(SpriteBatch batch)
  {
    // For example, a 16x16 texture gets a scale of 50 by 30. With the origin at the corner, the
    // sprite stretches up and right from 0,0.
    dimSprite.setScale(800.0F / dimSprite.getRegionWidth(), 480.0F / dimSprite.getRegionHeight());
    dimSprite.setOrigin(0.0F, 0.0F);
    dimSprite.setPosition(0.0F, 0.0F);
    dimSprite.setColor(0.0F, 0.0F, 0.0F, 0.5F);
    dimSprite.draw(batch);
  }
  
  public static void drawTinted(SpriteBatch batch, Color color)
  {    
    dimSprite.setScale(800.0F / dimSprite.getRegionWidth(), 480.0F / dimSprite.getRegionHeight());
    dimSprite.setOrigin(0.0F, 0.0F);
    dimSprite.setPosition(0.0F, 0.0F);
    dimSprite.setColor(color);
    dimSprite.draw(batch);
  }  
  
}
