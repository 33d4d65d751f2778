/*
 * Tiles the background image in a 3 x 3 block of sprites and scrolls it one pixel per
 * updateAndPaint call, opposite to the player's movement. A direction scrolls only when both the
 * board's flag and the player's flag for it are set and no pause condition holds. Down is checked
 * first, then up, left and right, so at most one axis moves per call. Offsets start at zero, so
 * until layoutX and layoutY run, all nine tiles sit at the origin.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ScrollingSprites {
   /**
    * Index i is column i % 3 and row i / 3 of the block; index 4 is the centre tile.
    */
   private int[] xOffsets;
   private int[] yOffsets;
   private Sprite[] sprites;
   private int spriteCount = 9;
   private MelnoVio.PlayScreen playScreen;

   public ScrollingSprites(MelnoVio.PlayScreen playScreen) {
      this.playScreen = playScreen;
      this.createSprites();
      this.xOffsets = new int[this.spriteCount];
      this.yOffsets = new int[this.spriteCount];
   }

   /**
    * Columns sit at -w, 0 and +w; every sprite is one full image, so w is the background width.
    */
   public final void layoutX() {
      this.xOffsets[0] = -this.sprites[0].getWidth();
      this.xOffsets[3] = this.xOffsets[0];
      this.xOffsets[6] = this.xOffsets[0];
      this.xOffsets[1] = 0;
      this.xOffsets[4] = 0;
      this.xOffsets[7] = 0;
      this.xOffsets[2] = this.sprites[0].getWidth();
      this.xOffsets[5] = this.xOffsets[2];
      this.xOffsets[8] = this.xOffsets[2];
   }

   /**
    * Rows sit at -h, 0 and +h, with the centre row at zero.
    */
   public final void layoutY() {
      this.yOffsets[0] = -this.sprites[0].getHeight();
      this.yOffsets[1] = this.yOffsets[0];
      this.yOffsets[2] = this.yOffsets[0];
      this.yOffsets[3] = 0;
      this.yOffsets[4] = 0;
      this.yOffsets[5] = 0;
      this.yOffsets[6] = this.sprites[0].getHeight();
      this.yOffsets[7] = this.yOffsets[6];
      this.yOffsets[8] = this.yOffsets[6];
   }

   /**
    * Each of the nine sprites wraps the whole gameBackground as a single frame.
    */
   private void createSprites() {
      this.sprites = new Sprite[this.spriteCount];

      for(int i = 0; i < this.spriteCount; ++i) {
         this.sprites[i] = new Sprite(this.playScreen.gameBackground, this.playScreen.gameBackground.getWidth(), this.playScreen.gameBackground.getHeight());
      }

   }

   public final void updateAndPaint(Graphics graphics) {
      int i;
      for(i = 0; i < this.spriteCount; ++i) {
         this.sprites[i].setFrame(0);
         this.sprites[i].setPosition(this.xOffsets[i], this.yOffsets[i]);
         this.sprites[i].paint(graphics);
      }

      if (!this.playScreen.board.openingTrunk
              && !this.playScreen.board.hitPending
              && MelnoVio.PlayScreen.inputEnabled
              && MelnoVio.PlayScreen.gameRunning
              && !MelnoVio.PlayScreen.showingReady
              && !this.playScreen.finished
              && !this.playScreen.board.showMission) {
         // Moving down shifts the background up. Once the centre has moved a full height, for
         // example 0 to -100 for a 100-pixel image, layoutY snaps the rows back. The tiles repeat,
         // so the jump does not show.
         if(this.playScreen.board.movingDown && this.playScreen.player.movingDown) {
            for(i = 0; i < this.spriteCount; ++i) {
               this.yOffsets[i] = this.yOffsets[i] - 1;
            }
            if(this.yOffsets[4] <= -this.playScreen.gameBackground.getHeight()) {
               this.layoutY();
            }

            return;
         }

         if(this.playScreen.board.movingUp && this.playScreen.player.movingUp) {
            for(i = 0; i < this.spriteCount; ++i) {
               this.yOffsets[i] = this.yOffsets[i] + 1;
            }
            if(this.yOffsets[4] >= this.playScreen.gameBackground.getHeight()) {
               this.layoutY();
            }

            return;
         }

         // Moving left shifts the background right; layoutX resets the columns once the centre has
         // moved one full width.
         if(this.playScreen.board.movingLeft && this.playScreen.player.movingLeft) {
            for(i = 0; i < this.spriteCount; ++i) {
               this.xOffsets[i] = this.xOffsets[i] + 1;
            }
            if(this.xOffsets[4] >= this.playScreen.gameBackground.getWidth()) {
               this.layoutX();
            }

            return;
         }

         if(this.playScreen.board.movingRight && this.playScreen.player.movingRight) {
            for(i = 0; i < this.spriteCount; ++i) {
               this.xOffsets[i] = this.xOffsets[i] - 1;
            }
            if(this.xOffsets[4] <= -this.playScreen.gameBackground.getWidth()) {
               this.layoutX();
            }
         }
      }

   }
}
