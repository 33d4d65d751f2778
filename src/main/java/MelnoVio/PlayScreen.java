/*
 * One full-screen canvas runs the play, full-screen ad and result views, switching on the static
 * screenState. The constructor loads scaled images and builds the board, scroller, player, result
 * panel and ad. resetGame resets them all and starts three timers: its own PlayTickTask, the
 * player's and the board's. suspend stops all three. The static flags are shared with other
 * classes: GameCanvas reads orientationOk before handling keys. paint, keys and taps here all do
 * nothing but show a notice while orientationOk is false.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.GameState;
import unnamed.PlayerSprite;
import unnamed.ScrollingSprites;

/**
 * One canvas serves the play, full-screen ad and result views, chosen by the static screenState
 * and compared against statePlay, stateAd and stateResult.
 */
public final class PlayScreen extends Canvas {

    private Timer gameTimer;
    private int screenHeight = getHeight();
    private int screenWidth = getWidth();
    /**
     * 10 on screens shorter than 240 px, else 0; it shifts the bottom ad and its highlight down
     * and shrinks the back button.
     */
    public int topOffset;
    public int selectedItem;
    private int baseSelection;
    public static boolean orientationOk = false;
    public static boolean adShowing = false;
    public static boolean inputEnabled = false;
    public static boolean gameRunning = false;
    public static boolean showingReady = false;
    public ApplicationMidlet midlet;
    public Image gameBackground;
    private Image backButton;
    private Image counterImage;
    private Sprite counterSprite;
    public int maxItem;
    public int minItem;
    /**
     * Current view; compared against statePlay, stateAd and stateResult, which are 1, 2 and 3.
     */
    public static int screenState = 1;
    public static int statePlay = 1;
    public static int stateAd = 2;
    public static int stateResult = 3;
    private FullScreenAd fullScreenAd;
    private boolean[] slotEnabled = {false, true};
    private Image readyImage;
    private Image gameOverImage;
    private int counterWidth;
    private int counterHeight;
    private int counterColumns = 3;  // Number of columns in counter image.
    private int counterRows = 1;  // Number of rows in counter image.
    private int highScore;
    private int tickCount;
    private Image pauseImage;
    public Image levelUpImage;
    public boolean finished = false;
    public GameState board;
    public ScrollingSprites scrollingBackground;
    private int phase = 0;
    public PlayerSprite player;
    private ResultPanel resultPanel;
    public static boolean touchHeld = false;
    


    public PlayScreen( ApplicationMidlet midlet)
    {
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        setFullScreenMode(true);
        this.midlet = midlet;
        gameTimer = null;
        // Set true here and changed only by sizeChanged afterwards.
        orientationOk = true;
        screenHeight = getHeight();
        screenWidth = getWidth();

        if (screenHeight < 240) {
            topOffset = 10;
        } else {
            topOffset = 0;
        }

        board = new GameState(this);
        fullScreenAd = new FullScreenAd(midlet);
        try
        {
            // The back button is about a fifth of the width, e.g. 50 px on a 240 px screen, and 30
            // - topOffset high.
            backButton = SplashCanvas.scaleImage(Image.createImage("/res/back.png"), (int)(screenWidth * 0.20833333333333337), 30 - topOffset);
            readyImage = SplashCanvas.scaleImage(Image.createImage("/res/item/ready.png"), (int)(screenHeight * 0.8333333333333334), (int)(screenHeight * 0.375));
            pauseImage = SplashCanvas.scaleImage(Image.createImage("/res/item/pause.png"), (int)(screenHeight * 0.75), (int)(screenHeight * 0.375));
            gameOverImage = SplashCanvas.scaleImage(Image.createImage("/res/item/gameover.png"), (int)(screenHeight * 0.8333333333333334), (int)(screenHeight * 0.375));
            gameBackground = SplashCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), screenWidth, screenHeight);
            levelUpImage = SplashCanvas.scaleImage(Image.createImage("/res/item/Levelup.png"), (int)(screenHeight * 0.75), (int)(screenHeight * 0.375));
            // Counter frames are 40% of the width square; on 240 px that is 96, so the three-frame
            // sheet is requested at 288x96.
            counterWidth = (int)(screenWidth * 0.4); 
            counterHeight = (int)(screenWidth * 0.4);
            if (counterWidth % counterColumns != 0) {
                int tempX = counterWidth % counterColumns;
                counterWidth = counterWidth - tempX;
            }

            if (counterHeight % counterRows != 0) {
                int tempY = counterHeight % counterRows;
                counterRows = counterHeight - tempY;
            }

            counterWidth = counterWidth * counterColumns;
            counterImage = SplashCanvas.scaleImage(Image.createImage("/res/item/Counter.png"), counterWidth, counterHeight);
        }
        catch(Exception e)
        {
             System.out.println("Exception= "+e);
        }
        // Each counter frame is a third of counterWidth and the full counterHeight.
        counterSprite = new Sprite(counterImage, counterWidth / counterColumns, counterHeight);
        fullScreenAd.setScreenSize(screenWidth, screenHeight);
        scrollingBackground = new ScrollingSprites(this);
        player = new PlayerSprite(this);
        resultPanel = new ResultPanel(this);
    }

    public final void resetGame() {
        // Puts every component back to its start state, then shows the ready overlay until other
        // code clears showingReady.
        scrollingBackground.layoutX();
        scrollingBackground.layoutY();
        player.reset();
        resultPanel.reset();
        // gameTimer is set to null above, so the check below always creates a new Timer running
        // PlayTickTask every 15 ms after 10 ms.
        gameTimer = null;
        selectedItem = baseSelection = 1;
        screenState = statePlay;
        board.reset();
        gameRunning = false;
        inputEnabled = false;
        tickCount = 0;
        board.reset();

        // With slotEnabled as declared, minItem becomes 1 and maxItem becomes 2.
        if (slotEnabled[0]) {
            minItem = 0;
        } else {
            minItem = 1;
        }

        if (slotEnabled[1]) {
            maxItem = baseSelection + 1;
        } else {
            maxItem = baseSelection;
        }

        if (gameTimer == null) {
            gameTimer = new Timer();
            gameTimer.schedule(new PlayTickTask(this), 10L, 15L);
        }

        player.startTimer();
        board.startTimer();
        showingReady = true;
        finished = false;
        phase = 2;
    }

    protected final void sizeChanged(int width, int height) {
        // The flag turns false only when both dimensions change, as on 240x320 to 320x240, and
        // true again only when both match. A change to one side alone keeps the old value.
        if (width != screenWidth && height != screenHeight) {
            orientationOk = false;
        } else if (width == screenWidth && height == screenHeight) {
            orientationOk = true;
        }
    }
    protected final void hideNotify(){
        // Hiding clears gameRunning, so when showingReady is false the next paint shows the pause
        // overlay.
        gameRunning=false;
        super.hideNotify();
    }
    protected final void showNotify() {
        super.showNotify();
    }
    public final void paint(Graphics g) {
    if (orientationOk) {
        if (screenState == statePlay) {

            // Draw order sets the layering: scene, HUD and bottom ad first, then centred overlays,
            // with the back button last and on top.
            scrollingBackground.updateAndPaint(g);
            board.drawScene(g);
            player.draw(g);
            drawSelectionOverlay(g);

            if (showingReady) {
                g.drawImage(readyImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            }

            if (!showingReady && !gameRunning) {
                g.drawImage(pauseImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            }

            if (finished) {
                g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            }

            g.drawImage(backButton, screenWidth - backButton.getWidth(), screenHeight - backButton.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else if (screenState == stateResult) {
            g.drawImage(MainCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            String text;
            // An empty HighScore means none saved, so 0 is used and saved; unparsable text keeps
            // the previous value, and any value of 0 or less is reset to 0 and saved.
            if ((text = Storage.get("HighScore")).length() == 0) {
                highScore = 0;
            } else {
                try {
                    this.highScore = Integer.parseInt(text);
                } catch (NumberFormatException ex) {
                }
            }
            if (highScore <= 0 || highScore == 0) {
                highScore = 0;
                Storage.put("HighScore", "" + highScore);
            }
            resultPanel.paintPanel(g);
        } else if (screenState == stateAd) {
            // The ad view keeps the scrolling background and bottom ad beneath the full-screen ad.
            scrollingBackground.updateAndPaint(g);
            drawSelectionOverlay(g);
            fullScreenAd.drawAd(g);
        }
    }  else {
            // These locals shadow the fields and read the current, rotated size so the notice
            // centres correctly.
            int screenWidth = getWidth();
            int screenHeight = getHeight();
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", screenWidth / 2, 55, Graphics.HCENTER | Graphics.TOP);
            g.drawString("is not supported", screenWidth / 2, 75, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Please switch back to", screenWidth / 2, 95, Graphics.HCENTER | Graphics.TOP);
            g.drawString("previous screen orientation", screenWidth / 2, 115, Graphics.HCENTER | Graphics.TOP);
        }
    }

    protected final void keyPressed(int keyCode) {
        if (orientationOk) {
            // Each view's own component takes the key; released keys only matter in play, where
            // they clear touchHeld.
            if (screenState == statePlay) {
                board.handleKey(keyCode);
            } else if (screenState == stateResult) {
                resultPanel.keyPressed(keyCode);
            } else if (screenState == stateAd) {
                fullScreenAd.handleKey(keyCode);
            }
        }
    }

    protected final void keyReleased(int keyCode) {

        if (orientationOk && screenState == statePlay) {
            touchHeld = false;
        }

    }
        private void drawSelectionOverlay(Graphics g) {

        try {
            // When the selection is one past baseSelection, which is maxItem when slot 1 is
            // enabled, the green fill starts 2 px above the ad. The ad drawn over it then leaves
            // only a 2 px strip visible. Exceptions, such as a missing ad, are swallowed.
            if (selectedItem == baseSelection+1) {
                g.setColor(0, 255, 0);
                g.fillRect(0, screenHeight - 50 - 2 + topOffset, MainCanvas.bottomAd.getWidth(), MainCanvas.bottomAd.getHeight());
                System.out.println("Helllo down seletion");
            }
          g.drawImage(MainCanvas.bottomAd, 0, screenHeight - 50 + topOffset, Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
        }
    }
    public final void refresh()
    {
        // serviceRepaints blocks until the queued paint has run, so the frame is drawn before
        // refresh returns.
        repaint();
        serviceRepaints();
    }
    public final void suspend() {
        // Only in the play view does this return to the menu, but the board, player and own timers
        // are stopped in every view.
        if (screenState == statePlay) {
            midlet.showMenu();

        }
       board.stopTimer();
        player.stopTimer();
        stopTimer();
    }
    public final void stopTimer() {
        // Cancelling and nulling makes repeat calls harmless.
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
    }
    protected final void  pointerPressed (int x, int y)
    {
        // All four gates apply to every view, so while the board has a hit pending or shows its
        // mission, taps on the result and ad views are dropped too.
        if (!board.hitPending && inputEnabled && !board.showMission && orientationOk) {
            if (screenState == statePlay) {
                // touchHeld stays true from this press until a pointer or key release in the play
                // view.
                touchHeld = true;
                board.handlePointer(x,y);
            } else if (screenState == stateResult) {
                resultPanel.pointerPressed(x, y);
            } else if (screenState == stateAd) {
                fullScreenAd.handlePointer(x, y);
            }
        }
    }
     protected final void pointerReleased(int x, int y) {
         if (orientationOk && screenState == statePlay) {
            touchHeld = false;
        }
    }

}
