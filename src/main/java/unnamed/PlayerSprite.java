/*
 * Loads the player sprite sheet, sized from the larger screen side, and paints it at each grid
 * cell marked 9 inside the board's visible window, recording where it drew. reset reads the
 * board's brickSprite, scoreBar and grid, so it needs the board set up first. startTimer and
 * stopTimer run and end a BallMoveTask on this object.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PlayerSprite
{

    private Image image;
    private Timer timer;
    public Sprite sprite;
    public boolean movingLeft = false;
    public boolean movingRight = false;
    public boolean movingDown = false;
    public boolean movingUp = false;
    private int tileWidth;
    private int tileHeight;
    private int columns = 4;
    private int rows = 5;
    private int screenSize;
    public int[][] grid;
    public int offsetX = 0;
    public int offsetY = 0;
    private int rowHeight = 0;
    int playerRow;
    int playerCol;

    public int frameTicks = 0;
    MelnoVio.PlayScreen playScreen;
    public int frame = 0;

    private int drawX;
    private int drawY;

    public PlayerSprite(MelnoVio.PlayScreen canvas) {
        this.playScreen = canvas;
    
        if(canvas.getHeight() > canvas.getWidth()) {
            screenSize = canvas.getHeight();
        } else {
            screenSize = canvas.getWidth();
        }
        
        // Each frame side is 11% of the larger screen side, trimmed to a multiple of columns or
        // rows, then multiplied up to the sheet size; for 320 that is 35, width trimmed to 32
        // giving a sheet of 128, height 35 giving a sheet of 175.
        tileWidth = (int)(screenSize * 0.11);
        tileHeight = (int)(screenSize * 0.11);
        
        if(tileWidth % columns != 0) {
            int remainder = tileWidth % columns;
            tileWidth -= remainder;
        }
        
        if(tileHeight % rows != 0) {
            int remainder = tileHeight % rows;
            tileHeight -= remainder;
        }
        
        tileWidth = tileWidth * columns;
        tileHeight = tileHeight * rows;
        
        try {
            this.image = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/player.png"), tileWidth, tileHeight);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The sheet was scaled to exactly columns by rows frames, so each frame is 32 by 35 in the
        // example above.
        sprite = new Sprite(image, tileWidth / columns, tileHeight / rows);
        grid = new int[50][50];
    }
    
    public final void reset() {
        playScreen.board.brickSprite.getWidth();
        rowHeight = playScreen.board.brickSprite.getHeight();
        // When a brick is shorter than the score bar, rowHeight becomes the bar's height plus 5.
        if(rowHeight < playScreen.board.scoreBar.getHeight()) {
            rowHeight = playScreen.board.scoreBar.getHeight() + 5;
        }
        offsetX = 0;
        offsetY = 0;
        playerRow = 0;
        playerCol = 0;
        frameTicks = 0;
        // Replaces the 50 by 50 array built in the constructor; grid now refers to the board's own
        // array, so changes made through either show in both.
        grid = playScreen.board.grid;
        frame = 0;
    }

    public final void draw(Graphics g) {
        drawX = playScreen.board.offsetX;
        drawY = playScreen.board.offsetY;
        // Walks only the window from scrollRow and scrollCol up to endRow and endCol, starting at
        // the board's pixel offsets and stepping one tile per column and per row; the player's own
        // offsetX and offsetY are added on top of the cell position.
        for(int row = playScreen.board.scrollRow; row < playScreen.board.endRow; row++) {
            for(int col = playScreen.board.scrollCol; col < playScreen.board.endCol; col++) {
                // 9 marks the player's tile
                if (playScreen.board.grid[row][col] == 9) {
                    sprite.setFrame(frame);
                    sprite.setPosition(drawX + offsetX, drawY + offsetY);
                    sprite.paint(g);
                    // If several cells hold 9, the last one drawn sets playerRow and playerCol.
                    playerRow = row;
                    playerCol = col;
                }
                drawX += playScreen.board.tileImage.getWidth();
            }
            drawY += playScreen.board.tileImage.getHeight();
            drawX = playScreen.board.offsetX;
        }
    }


    public final void startTimer() {
        // The null check stops repeated calls from starting a second timer; the task first runs
        // after 10 ms, then every 15 ms.
        if(timer == null) {
            timer = new Timer();
            timer.schedule(new BallMoveTask(this), 10, 15);
        }
    }

    public final void stopTimer() {
        if(timer != null) {
            timer.cancel();
            // A cancelled Timer cannot schedule again, so clearing it lets startTimer build a new
            // one.
            timer = null;
        }
    }

}
