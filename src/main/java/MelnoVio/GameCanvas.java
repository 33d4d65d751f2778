/*
 * Shows a level-select screen with three level tiles in a row at mid-screen and ad strips above
 * and below, cut from one six-frame sprite sheet. A selection index runs 0 to 4, from the top ad
 * through the tiles to the bottom ad. The constructor sizes and loads the sheet. initialize reads
 * the stored level and kiss count, picks each tile's frame from the level and places the row. Keys
 * and taps act on the same rectangles that paint and drawHighlight use. A chosen tile stores its
 * number in chosenLevel, then calls midlet.showGameOver.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameCanvas extends Canvas {

    private ApplicationMidlet midlet;
    private static Image levelImage;
    private static Sprite levelSprite;
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Kiss count read from storage key Kiss in initialize; empty storage sets and saves 0.
     */
    private static int kissCount;
    /**
     * Stored level that gates the tiles and picks their frames; saveLevel writes it back under the
     * key level.
     */
    public static int level;
    /**
     * Sprite-sheet frame shown by each of the three tiles, reset to 1, 2 and 4 on every initialize
     * call.
     */
    private static int firstFrame;
    private static int secondFrame;
    private static int thirdFrame;
    /**
     * Left edge of the first tile, equal to itemGap; with frame width w the tiles start at itemX,
     * itemX+w+itemGap and itemX+2w+2*itemGap.
     */
    private static int itemX;
    private static int itemGap;
    private static int itemY;
    public static int chosenLevel;
    /**
     * 0 is the top ad, 1 to 3 the tiles and 4 the bottom ad (lastIndex); moveUp and moveDown wrap
     * at both ends.
     */
    private int selectedIndex;
    private int topInset;
    private int scrollPosition;
    private int lastIndex;
    private Timer timer;
    private int itemWidth;
    private int itemHeight;
    private int columns = 6;  // Number of frame columns in the level image.
    private int rows = 1;  // Number of frame rows in the level image.

    public GameCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();

        // On short screens the top ad's edge moves up and the bottom ad's edge moves down by
        // MainCanvas.topOffset; taller screens use no inset.
        if (screenHeight < 240) {
            topInset = MainCanvas.topOffset;
        } else {
            topInset = 0;
        }

        // A frame is about an eighth of the width and a sixth of the height; on 250x320 that gives
        // 31 and 53.
        itemWidth = (int) (screenWidth *  0.125);
        itemHeight = (int) (screenHeight * 0.166666);

        // Fix width of image to be divisible by number of animation frame columns.
        if (itemWidth % columns != 0) {
            int tempX = itemWidth % columns;
            itemWidth = itemWidth - tempX;
        }

        // Fix height of image to be divisible by number of animation frame rows.
        if (itemHeight % rows != 0) {
            int tempY = itemHeight % rows;
            itemHeight = itemHeight - tempY;
        }


        // The per-frame size times the frame count gives the sheet size requested from scaleImage;
        // for 250 px, 31 is first cut to 30, and 30 becomes 180, six 30 px frames.
        itemWidth = itemWidth * columns;
        itemHeight = itemHeight * rows;
        try {
            levelImage = SplashCanvas.scaleImage(Image.createImage("/res/item/Level.png"), itemWidth, itemHeight);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Frame width is the loaded sheet's width over columns; frame height is the whole sheet
        // height because there is a single row.
        levelSprite = new Sprite(levelImage, levelImage.getWidth() / columns, levelImage.getHeight());
        this.initialize();
    }

    /**
     * Called at the end of the constructor, this resets the selection to the first tile and
     * re-reads storage each time. The timer is created only on the first call, because timer stays
     * set afterwards.
     */
    public final void initialize() {
        selectedIndex = 1;
        if (timer == null) {
            timer = new Timer();
            // RepaintTask first runs after 10 ms, then every 70 ms.
            timer.schedule(new RepaintTask(this), 10L, 70L);
        }
        scrollPosition = 0;
        lastIndex = 4;
        firstFrame = 1;
        secondFrame = 2;
        thirdFrame = 4;

        String strLevel = Storage.get("level");
        System.out.println("valueofvalueof" + strLevel.length());
        // An empty string means nothing saved, so level 1 is stored; text that fails to parse
        // leaves level at its previous static value.
        if (strLevel.length() == 0) {
            level = 1;
            Storage.put("level", "" + level);
            System.out.println("level111111111 = " + level);
        } else {
            try {
                level = Integer.parseInt(strLevel);
            } catch (NumberFormatException ex) {
            }
        }
        System.out.println("level = " + level);

        String strKiss = Storage.get("Kiss");
        System.out.println("valueofvalueof" + strKiss.length());
        if (strKiss.length() == 0) {
            kissCount = 0;
            Storage.put("Kiss", "" + kissCount);
            System.out.println("Kiss = " + kissCount);
        } else {
            try {
                kissCount = Integer.parseInt(strKiss);
            } catch (NumberFormatException ex) {
            }
        }
        System.out.println("level = " + level);

        // Frames follow the level: level 1 shows 1, 2, 4; level 2 shows 1, 3, 4; level 3 or more
        // shows 1, 3, 5.
        if (level >= 2) {
            secondFrame = 3;
        }
        if (level > 2) {
            thirdFrame = 5;
        }

        // Gap and first x are both a seventh of the width; on 240 px with 30 px frames that is 34,
        // so tiles start at 34, 98 and 162. itemY centres the sheet vertically.
        itemX = itemGap = screenWidth / 7;
        itemY = screenHeight / 2 - levelImage.getHeight() / 2;
    }

    public final void paint(Graphics g) {

        g.drawImage(MainCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        drawHighlight(g);

        // The one sprite is reused for every tile: set its frame, move it, paint, then repeat for
        // the next tile.
        levelSprite.setFrame(firstFrame);
        levelSprite.setPosition(itemX, itemY);
        levelSprite.paint(g);
        System.out.println("Vlaue of height "+levelSprite.getWidth());
        levelSprite.setFrame(secondFrame);
        levelSprite.setPosition(itemX + levelSprite.getWidth()+itemGap, itemY);
        levelSprite.paint(g);
        levelSprite.setFrame(thirdFrame);
        levelSprite.setPosition(itemX +(2*levelSprite.getWidth())+(2*itemGap), itemY);
        levelSprite.paint(g);

    }

    protected final void keyPressed(int keyCode) {

        // Keys act only while PlayScreen.orientationOk holds; -1 and -3 step back, -2 and -4 step
        // forward, -5 acts on the selection, and any other code is ignored.
        if (PlayScreen.orientationOk) {
            switch (keyCode) {
                case -1:
                    moveUp();
                    break;
                case -2:
                    moveDown();
                    break;
                case -3:
                    moveUp();
                    break;
                case -4:
                    moveDown();
                    break;
                case -5:
                    activate();
                    break;
            }
        }
    }

    protected final void keyReleased(int keyCode) {
    }

    private void moveUp() {
        selectedIndex--;
        if (selectedIndex < 0) {
            selectedIndex = lastIndex;
        }
    }

    private void moveDown() {
        selectedIndex++;
        if (selectedIndex > lastIndex) {
            selectedIndex = 0;
        }
    }

    /**
     * Each ad slot opens its own ad's URL. A level tile acts only once the stored level has
     * reached its number.
     */
    private void activate() {

        // If platformRequest throws, the method simply returns and the screen stays as it is.
        if (selectedIndex == 0) {
            try {
                //Ads link

                midlet.platformRequest(MainCanvas.topAdUrl);

            } catch (Exception e) {
                return;
            }
        } else if (selectedIndex == 1 && level > 0) {
            // Tile 1 needs a level above 0, while tiles 2 and 3 need 2 and 3 or more. These are
            // the same thresholds initialize uses to pick their frames.
            chosenLevel = 1;
            midlet.showGameOver();

        } else if (selectedIndex == 2 && level >= 2) {
            chosenLevel = 2;
            midlet.showGameOver();

        } else if (selectedIndex == 3  && level >= 3) {
            chosenLevel = 3;
            midlet.showGameOver();

        } else if (selectedIndex == 4) {
            try {
                //Ads link
                midlet.platformRequest(MainCanvas.bottomAdUrl);

            } catch (Exception e) {
                return;
            }
        }
    }
        /**
         * Runs before the tiles are painted, so only a 2 px green border shows around the selected
         * tile. The top ad's bottom edge sits at 50 - topInset, and exceptions from an absent ad
         * are swallowed.
         */
        private void drawHighlight(Graphics g) {

        try {

            // The try covers all the drawing, so a failure on one ad also skips the later fills
            // and both ad images.
            if (selectedIndex == 0) {
                g.setColor(0, 255, 0);
                g.fillRect(0, 50 - topInset, MainCanvas.topAd.getWidth(), 2);
            }

            if (selectedIndex == 4) {
                g.setColor(0, 255, 0);
                g.fillRect(0, screenHeight - 50 - 2 + topInset, MainCanvas.bottomAd.getWidth(), MainCanvas.bottomAd.getHeight());
            }

            if (selectedIndex == 1) {
                g.setColor(0, 255, 0);
                // A tile's highlight is its rectangle grown by 2 px on every side, at the same x
                // offsets paint uses.
                g.fillRect(itemX - 2, itemY - 2, levelSprite.getWidth()+4, levelSprite.getHeight()+4);
            }
            if (selectedIndex == 2) {
                g.setColor(0, 255, 0);
                g.fillRect(itemX + levelSprite.getWidth() + itemGap - 2, itemY - 2, levelSprite.getWidth()+4, levelSprite.getHeight()+4);
            }
            if (selectedIndex == 3) {
                g.setColor(0, 255, 0);
                g.fillRect(itemX + 2 * (levelSprite.getWidth()) + 2 * itemGap - 2, itemY - 2, levelSprite.getWidth()+4, levelSprite.getHeight()+4);
            }
            g.drawImage(MainCanvas.topAd, 0, 50 - topInset, Graphics.BOTTOM | Graphics.LEFT);
          // The bottom ad's top edge sits at screenHeight - 50 + topInset, the same bound
          // pointerPressed tests for bottom-strip taps.
          g.drawImage(MainCanvas.bottomAd, 0, screenHeight - 50 + topInset, Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
        }
    }

    public final void pointerPressed(int x, int y) {
        
        // Tile bounds are strict, so edge pixels miss. The vertical range screenHeight/2 ± half
        // the frame height equals the painted rows because the sheet has one row. Each test is a
        // separate if, so every matching test fires.
        if (x > itemX && x < (itemX+levelSprite.getWidth()) && y > ((screenHeight/2) - levelSprite.getHeight()/2) && y < ((screenHeight/2) - levelSprite.getHeight()/2)+levelSprite.getHeight() && level > 0) {
            chosenLevel = 1;
            midlet.showGameOver();
        }
        if (x > itemX + levelSprite.getWidth() + itemGap && x < (itemX + 2*levelSprite.getWidth() + itemGap)  && y > ((screenHeight/2) - levelSprite.getHeight()/2) && y < ((screenHeight/2) + levelSprite.getHeight()/2) && level >=2) {
           chosenLevel = 2;
           midlet.showGameOver();
        }
       if (x > itemX + 2*levelSprite.getWidth() + 2*itemGap  && x < (itemX + 3*levelSprite.getWidth() + 2*itemGap ) && y > ((screenHeight/2) - levelSprite.getHeight()/2) && y < ((screenHeight/2) -levelSprite.getHeight()/2)+levelSprite.getHeight() && level >= 3) {
          chosenLevel = 3;
          midlet.showGameOver();
       }
        // A tap in the top 50 - topInset rows selects the top ad, then opens its URL; a failed
        // request is ignored.
        if(x>0 && x<screenWidth && y>0 && y<50-topInset) {
           selectedIndex=0;
           try {
                //Ads link
                midlet.platformRequest(MainCanvas.topAdUrl);
            } catch (Exception e) {
            }
        }
        // A tap below screenHeight - 50 + topInset selects the bottom ad, then opens its URL.
        if(x>0 && x<screenWidth && y>screenHeight-50+topInset && y<screenHeight) {
           selectedIndex=4;
           try {
                //Ads link
                midlet.platformRequest(MainCanvas.bottomAdUrl);
            } catch (Exception e) {
                return;
            }
        }

    }

    /**
     * Saves the current static level as text under the key initialize reads.
     */
    public static void saveLevel() {
        try {
            Storage.put("level", "" + level);
        } catch (NumberFormatException ex) {
        }
    }
}
