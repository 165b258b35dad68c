/*
 * Plays frame sequences over a set of texture regions. Each row of sequences lists region indices;
 * advance moves one step and chooses whether to loop or switch, and draw renders the current
 * region. Sequence 1 plays once and then falls into the looping sequence 2. Sequence 3 plays a
 * sound when set and runs 15 steps, shifted by -2 on steps 3 to 6, before also returning to 2.
 * setFrames must supply at least 7 regions before sequence 3 is drawn.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.sound.SoundManager;

/**
 * 帧动画
 */
public final class FrameAnimator implements Disposable
{
  /**  帧动画数组 */
  private TextureRegion[] frames;
  
  private int frame;
  
  private float offsetX;
  
  private float offsetY;
  
  private int sequence = 0;
  
  /**
   * Rows 0 and 4 hold three zeros, so they keep showing region 0.
   */
  private int[][] sequences = {new int[3], { 0, 1, 2 }, { 2, 2, 2 }, { 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6 }, new int[3] };

  public FrameAnimator()
  {
    frame = 0;
    offsetX = -2.0F;
    offsetY = -2.0F;
  };

  public final void reset()
  {
    frame = 0;
    sequence = 0;
  }

  public final void draw(SpriteBatch g, float xpos, float ypos)
  {
    g.draw(frames[(sequences[sequence][frame])], xpos + offsetX, ypos + offsetY);
  }

  public final void setFrames(TextureRegion[] texRegions)
  {
    frames = texRegions;
  }

  public final void setSequence(int sq)
  {
    sequence = sq;
    frame = 0;
    switch (sq)
    {
    case 0:
      break;

    case 3:
      SoundManager.getInstance().playSound(18);
      break;
    }
  }

  public final void advance()
  {
    frame += 1;
    // The offset is reset to 0 on every step; only steps 3 to 6 of sequence 3 set it back to -2.
    offsetX = 0.0F;
    offsetY = 0.0F;
    switch (sequence)
    {    
    default: 
      break;
      
    case 0:
      if (frame > 2) { frame = 0; }
      break;
      
    case 1:
      if (frame > 2) {
        frame = 0;
        setSequence(2);
      }
      break;
      
    case 2:
      if (frame > 2) { frame = 0; }
      break;
      
    case 3:
      if ((frame >= 3) && (frame <= 6))
      {
        offsetX = -2.0F;
        offsetY = -2.0F;
      }
      // Once frame reaches 15, setSequence(2) also resets frame to 0.
      if (frame > 14) { setSequence(2); }
      break;
      
    case 4:
      if (frame > 2) { frame = 0; }
      break;
    }
  }

@Override
public void dispose() {
    
}
}
