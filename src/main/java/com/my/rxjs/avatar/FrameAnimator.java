/*
 * Animates a character made of up to three layered parts by stepping through frame sequences held
 * in AvatarResources. Entry 0 of each frameSequences row is a mirroring flag, and each later entry
 * indexes partFrames when type is 0 or altPartFrames for any other type. Each indexed row holds,
 * per part, an id, an x offset and a y offset. Callers choose a row with setSequence, step it with
 * nextFrame and render it with draw, which draws each present part's region at its offset from the
 * given point.
 */
package com.my.rxjs.avatar;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.rxjs.engine.RegionDrawer;

public final class FrameAnimator {
   /**
    * Picks the part table (0 for partFrames, anything else for altPartFrames) and is also passed
    * to getRegion as the second argument.
    */
   private int type;
   private int skin;
   /**
    * baseFrame is the variant drawn for part 2 and extraFrame the variant for part 1; a negative
    * extraFrame leaves part 1 out entirely.
    */
   private int baseFrame;
   private int extraFrame;
   /**
    * Position inside the current sequence row, kept between 1 and length-1 so it never lands on
    * the flag at entry 0; rows therefore need at least two entries.
    */
   private int frame;
   private int sequence;

   public FrameAnimator(int type, int skin, int baseFrame, int extraFrame) {
      this.type = type;
      this.skin = skin;
      this.baseFrame = baseFrame;
      this.extraFrame = extraFrame;
      this.frame = 1;
      this.sequence = 0;
   }

   /**
    * Part rows hold the id at [0], x at [1] and y at [2]; each getter resolves the frame index
    * again, so it always reads the current frame.
    */
   private int getPartX(int partIndex) {
      return this.type == 0 ? (int)AvatarResources.partFrames[this.getFrameIndex()][partIndex][1] : (int)AvatarResources.altPartFrames[this.getFrameIndex()][partIndex][1];
   }

   private int getPartY(int partIndex) {
      return this.type == 0 ? (int)AvatarResources.partFrames[this.getFrameIndex()][partIndex][2] : (int)AvatarResources.altPartFrames[this.getFrameIndex()][partIndex][2];
   }

   private int getPartId(int partIndex) {
      return this.type == 0 ? (int)AvatarResources.partFrames[this.getFrameIndex()][partIndex][0] : (int)AvatarResources.altPartFrames[this.getFrameIndex()][partIndex][0];
   }

   private int getFrameIndex() {
      return AvatarResources.frameSequences[this.sequence][this.frame];
   }

   // entry 0 of a sequence is a flag, so frames cycle from 1
   public final void nextFrame() {
      this.frame++;
      // For a row of length 4, frame runs 1, 2, 3 and then wraps back to 1.
      if(this.frame > AvatarResources.frameSequences[this.sequence].length - 1) {
         this.frame = 1;
      }
   }

   public final void setSequence(int seq) {
      // Asking for the sequence already playing changes nothing, so the animation keeps its place;
      // a different sequence restarts at frame 1.
      if(this.sequence != seq) {
         if(seq > AvatarResources.frameSequences.length - 1) {
            throw new IndexOutOfBoundsException();
         }

         this.sequence = seq;
         this.frame = 1;
      }

   }

   public final void draw(SpriteBatch batch, float x, float y) {
      int len;
      // len is the number of part rows in this frame, but only parts 0 to 2 have a drawing case.
      if(this.type == 0) {
         len = AvatarResources.partFrames[this.getFrameIndex()].length;
      } else {
         len = AvatarResources.altPartFrames[this.getFrameIndex()].length;
      }

      int i;
      // a leading -1 in the sequence means draw unmirrored
      if(AvatarResources.frameSequences[this.sequence][0] == -1) {
         for(i = 0; i < len; ++i) {
            // A part id of -1 means the part is absent in this frame.
            if(this.getPartId(i) != -1) {
               switch(i) {
                  case 0:
                     // Part 0 is always drawn with variant 0, whatever baseFrame and extraFrame
                     // hold.
                     batch.draw(AvatarResources.getRegion(i, this.type, this.skin, 0, this.getPartId(i)), 
                     		(float)this.getPartX(i) + x, (float)this.getPartY(i) + y);
                     break;
                  case 1:
                     if(this.extraFrame >= 0) {
                        batch.draw(AvatarResources.getRegion(i, this.type, this.skin, this.extraFrame, this.getPartId(i)), 
                        		(float)this.getPartX(i) + x, (float)this.getPartY(i) + y);
                     }
                     break;
                  case 2:
                     batch.draw(AvatarResources.getRegion(i, this.type, this.skin, this.baseFrame, this.getPartId(i)), 
                     		(float)this.getPartX(i) + x, (float)this.getPartY(i) + y);
               }
            }
         }
      } else {
         // In the mirrored branch the x offset is subtracted instead of added, which flips the
         // layout around x: an offset of 10 at x=100 draws at 90 rather than 110.
         for(i = 0; i < len; ++i) {
            if(this.getPartId(i) != -1) {
               switch(i) {
                  case 0:
                     RegionDrawer.drawMirrored(batch, AvatarResources.getRegion(i, this.type, this.skin, 0, this.getPartId(i)), 
                     		x - (float)this.getPartX(i), (float)this.getPartY(i) + y);
                     break;
                  case 1:
                     if(this.extraFrame >= 0) {
                        RegionDrawer.drawMirrored(batch, AvatarResources.getRegion(i, this.type, this.skin, 
                        		this.extraFrame, this.getPartId(i)), x - (float)this.getPartX(i), (float)this.getPartY(i) + y);
                     }
                     break;
                  case 2:
                     RegionDrawer.drawMirrored(batch, AvatarResources.getRegion(i, this.type, this.skin, this.baseFrame, 
                     		this.getPartId(i)), x - (float)this.getPartX(i), (float)this.getPartY(i) + y);
               }
            }
         }
      }

   }

   public final int getSequence() {
      return this.sequence;
   }

   /**
    * The length includes the flag entry, so the row holds one frame fewer than this value.
    */
   public final int getSequenceLength() {
      return AvatarResources.frameSequences[this.sequence].length;
   }

   public final int getFrame() {
      return this.frame;
   }
}
