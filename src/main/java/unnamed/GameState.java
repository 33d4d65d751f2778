/*
 * Draws the play screen's tile map, score bar and four touch buttons, and turns key and touch
 * input into movement flags. The constructor scales every image from the screen size and builds
 * the sprites. It then calls reset, which clears the counters and copies the chosen level's 50 x
 * 58 map into grid. drawScene paints the visible window of grid from scrollRow and scrollCol, one
 * sprite per cell code, and then the HUD. handleKey and handlePointer set a direction only when
 * none is held. The direction flags, offsets and scroll indices are public fields shared with
 * other code. startTimer schedules an AnimationTask every 15 ms, starting after 100 ms.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameState extends Canvas
{
    /**
     * Null while stopped; startTimer and stopTimer test it so that at most one timer runs.
     */
    private Timer frameTimer;
    private int   drawX;
    private int   drawY;
    /**
     * Divisors the digit-strip cell size is rounded down to, so the size divides evenly.
     */
    private int   gridUnitX;
    private int   gridUnitY;
    /**
     * Scratch sizes reused for each image group in the constructor; reset then sets cellW to 0 and
     * cellH to the score bar height.
     */
    private int   cellW;
    private int   cellH;
    /**
     * Three-frame loop shared by the animated sprites: key, water, coin, cutter and dragon.
     */
    private int[] frameSequence = {0, 1, 2};
    Image scoreBar;
    private Image numbersImage;
    private Image trunkImage;
    private Image doorImage;
    private Image cutterImage;
    Image tileImage;
    private Image dragonImage;
    private Image coinImage;
    private Image waterImage;
    private Image controlImage;
    private Sprite controlSprite;
    private Sprite numbersSprite;
    private Sprite trunkSprite;
    private Sprite doorSprite;
    public Sprite cutterSprite;
    public Sprite brickSprite;
    public Sprite dragonSprite;
    public Sprite coinSprite;
    public Sprite waterSprite;
    int screenHeight;
    int screenWidth;
    /**
     * Indexed grid[row][column], 50 rows by 58 columns. drawScene paints cell codes 1 to 8, and
     * any other value draws nothing.
     */
    int[][] grid;
    MelnoVio.PlayScreen playScreen;
    /**
     * Digit-strip frames drawn in the second and third HUD slots after lives; reset sets them to
     * 10 and 5.
     */
    private int blankFrame;
    private int fixedFrame;
    /**
     * Y that centres the digit row vertically inside the score bar.
     */
    private int numbersY;
    /**
     * Frames per tile image across and down; animated tile strips hold 3 frames side by side in
     * one row.
     */
    private int tileDivX;
    private int tileDivY;
    public int keyCount;
    public int lives;
    /**
     * The visible window is the half-open range scrollCol to endCol, and scrollRow to endRow, of
     * grid.
     */
    public int scrollCol;
    public int endCol;
    public int scrollRow;
    public int endRow;
    /**
     * The longer screen side; tile and button sizes are 10% of it, so they match in portrait and
     * landscape.
     */
    private int screenSide;
    private int columnSpacing;
    public boolean movingRight;
    public boolean movingLeft;
    public boolean movingUp;
    public boolean movingDown;
    /**
     * Pixel position of the first drawn cell; reset starts it one brick up and to the left, so
     * partly visible tiles cover the edges.
     */
    public int offsetX;
    public int trunkCount;
    public int offsetY;
    public int coinCount;
    /**
     * Top-left corners of the four touch buttons; drawScene draws them there and handlePointer
     * hit-tests against the same values.
     */
    private int buttonY;
    private int leftButtonX;
    private int midLeftButtonX;
    private int midRightButtonX;
    private int rightButtonX;
    private Image keyImage;
    private Image missionImage;
    Sprite keySprite;
    public boolean showMission;
    public boolean showLevelUp;
    public boolean openingTrunk;
    public boolean hitPending;
    private Font scoreFont;
    public boolean levelComplete;
    public boolean dead;

    /**
     * Images and sprites must exist before reset runs at the end, since reset reads tileImage,
     * scoreBar, numbersSprite, controlSprite and brickSprite.
     */
    public GameState(MelnoVio.PlayScreen playScreen)
    {
        this.gridUnitX = 3;
        this.gridUnitY = 3;
        this.tileDivX = 3;
        this.tileDivY = 1;
        this.showMission = false;
        this.showLevelUp = false;
        this.openingTrunk = false;
        this.hitPending = false;
        this.scoreFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        this.levelComplete = false;
        this.dead = false;
        this.playScreen = playScreen;
        this.screenWidth = playScreen.getWidth();
        this.screenHeight = playScreen.getHeight();
        if(this.screenHeight > this.screenWidth) {
            this.screenSide = this.screenHeight;
        } else {
            this.screenSide = this.screenWidth;
        }

        try {
            // The score bar is full width and 13% of the screen height; the mission panel is full
            // width and half the height.
            this.scoreBar = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/score.png"), this.screenWidth, (int)(this.screenHeight * 0.13D));
            this.missionImage = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/Mission.png"), this.screenWidth, (int)(this.screenHeight * 0.5D));
            // The digit cell is 7% of the height, rounded down to a multiple of 3. For height 320:
            // 22.4 gives 22, which rounds down to 21. The width is then multiplied by 11 because
            // the digit strip holds 11 frames, giving 231.
            this.cellW = (int)(this.screenHeight * 0.07D);
            this.cellH = (int)(this.screenHeight * 0.07D);
            int remainder;
            if(this.cellW % this.gridUnitX != 0) {
                remainder = this.cellW % this.gridUnitX;
                this.cellW -= remainder;
            }

            if(this.cellH % this.gridUnitY != 0) {
                remainder = this.cellH % this.gridUnitY;
                this.cellH -= remainder;
            }

            this.cellW *= 11;
            this.numbersImage = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/numbers.png"), this.cellW, this.cellH);
        } catch (Exception e) {
            // Load failures here are only printed, and construction carries on.
            System.out.println("Hello Error = " + e);
        }

        // Dividing by 11 again gives one digit per frame, 21 pixels wide in the example above.
        this.numbersSprite = new Sprite(this.numbersImage, this.cellW / 11, this.cellH);
        // The tile size is 10% of the longer side, rounded down to a multiple of tileDivX and then
        // multiplied by it. For side 320: 32 becomes 30, so cellW is 90 (three 30-pixel frames).
        // cellH stays 32 because tileDivY is 1.
        this.cellW = (int)(this.screenSide * 0.1D);
        this.cellH = (int)(this.screenSide * 0.1D);

        int remainder;
        if(this.cellW % this.tileDivX != 0) {
            remainder = this.cellW % this.tileDivX;
            this.cellW -= remainder;
        }

        if(this.cellH % this.tileDivY != 0) {
            remainder = this.cellH % this.tileDivY;
            this.cellH -= remainder;
        }

        this.cellW *= this.tileDivX;
        this.cellH *= this.tileDivY;

        try {
            // The control strip has five frames, each one tenth of the longer side square;
            // drawScene paints frames 1 to 4.
            this.controlImage = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/control.png"), (int)(this.screenSide * 0.1D) * 5, (int)(this.screenSide * 0.1D));
            this.tileImage = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/brick.png"), (int)(this.screenSide * 0.1D), this.cellH);
            this.trunkImage = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/trunk.png"), (int)(this.screenSide * 0.1D), this.cellH);
            this.keyImage = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/key.png"), this.cellW, this.cellH);
            this.waterImage = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/water.png"), this.cellW, this.cellH);
            this.coinImage = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/coin.png"), this.cellW, this.cellH);
            this.dragonImage = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/dragon.png"), this.cellW, this.cellH);
            this.cutterImage = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/cutter.png"), this.cellW, this.cellH);
            this.doorImage = MelnoVio.SplashCanvas.scaleImage(Image.createImage("/res/item/door.png"), (int)(this.screenSide * 0.1D), this.cellH);
            // Brick, door and trunk use the unrounded tile width as a single frame, so they are 32
            // wide in the example. The animated sprites use cellW / tileDivX, which is 30.
            this.brickSprite = new Sprite(this.tileImage, (int)(this.screenSide * 0.1D), this.cellH / this.tileDivY);
            this.doorSprite = new Sprite(this.doorImage, (int)(this.screenSide * 0.1D), this.cellH / this.tileDivY);
            this.keySprite = new Sprite(this.keyImage, this.cellW / this.tileDivX, this.cellH / this.tileDivY);
            this.keySprite.setFrameSequence(this.frameSequence);
            this.waterSprite = new Sprite(this.waterImage, this.cellW / this.tileDivX, this.cellH / this.tileDivY);
            this.waterSprite.setFrameSequence(this.frameSequence);
            this.coinSprite = new Sprite(this.coinImage, this.cellW / this.tileDivX, this.cellH / this.tileDivY);
            this.coinSprite.setFrameSequence(this.frameSequence);
            this.cutterSprite = new Sprite(this.cutterImage, this.cellW / this.tileDivX, this.cellH / this.tileDivY);
            this.cutterSprite.setFrameSequence(this.frameSequence);
            this.trunkSprite = new Sprite(this.trunkImage, (int)(this.screenSide * 0.1D), this.cellH / this.tileDivY);
            this.dragonSprite = new Sprite(this.dragonImage, this.cellW / this.tileDivX, this.cellH / this.tileDivY);
            this.dragonSprite.setFrameSequence(this.frameSequence);
            this.controlSprite = new Sprite(this.controlImage, this.controlImage.getWidth() / 5, this.controlImage.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // These dimensions must match the 50 x 58 loops in copyMap.
        this.grid = new int[50][58];
        this.reset();
    }

    /**
     * Restores the per-level state. It reads tileImage, scoreBar, numbersSprite and
     * controlSprite, so it must run only after the constructor has loaded them.
     */
    public final void reset()
    {
        this.cellW = 0;
        this.keyCount = 0;
        this.trunkCount = 0;
        this.blankFrame = 10;
        this.lives = 5;
        this.levelComplete = false;
        this.dead = false;
        this.scrollCol = 0;
        this.openingTrunk = false;
        // A starting guess a few columns past what fits on screen; drawScene recomputes it from
        // scrollCol. For width 240 and a 32-pixel brick: 7 + 5 = 12.
        this.endCol = this.screenWidth / this.tileImage.getWidth() + 5;
        this.scrollRow = 0;
        this.endRow = this.screenHeight / this.tileImage.getHeight() + 5;
        this.fixedFrame = 5;
        // Centring example: with a 41-pixel bar and 21-pixel digits, 20 - 10 = 10.
        this.numbersY = this.scoreBar.getHeight() / 2 - this.numbersSprite.getHeight() / 2;
        this.cellW = 0;
        this.cellH = this.scoreBar.getHeight();
        this.movingUp = false;
        this.hitPending = false;
        this.movingDown = false;
        this.movingRight = false;
        this.movingLeft = false;
        this.offsetX = -this.brickSprite.getWidth();
        this.offsetY = -this.brickSprite.getHeight();
        this.showLevelUp = false;
        this.showMission = false;
        this.coinCount = 0;
        // Runs after the counters are cleared and overwrites grid with a fresh copy, so items
        // collected in a previous run reappear.
        this.selectLevel();
        // The four buttons start at 0, 1, 2 and 3 quarters of the screen width, each shifted right
        // by half a button width.
        this.columnSpacing = this.screenWidth / 4;
        this.leftButtonX = this.controlSprite.getWidth() / 2;
        this.midLeftButtonX = this.columnSpacing + this.controlSprite.getWidth() / 2;
        this.midRightButtonX = 2 * this.columnSpacing + this.controlSprite.getWidth() / 2;
        this.rightButtonX = 3 * this.columnSpacing + this.controlSprite.getWidth() / 2;
        // The button's bottom edge sits 50 pixels above the screen bottom, adjusted by the play
        // screen's topOffset.
        this.buttonY = this.screenHeight - 50 + this.playScreen.topOffset - this.controlSprite.getHeight();
    }

    /**
     * Copies values, so later writes to grid never reach the LevelNMap arrays. The source must
     * be at least 50 x 58.
     */
    private void copyMap(int[][] map)
    {
        for(int row = 0; row < 50; ++row) {
            for(int column = 0; column < 58; ++column) {
                this.grid[row][column] = map[row][column];
            }
        }

    }

    /**
     * Copies the map of the chosen level, whichever levels are unlocked.
     */
    final void selectLevel()
    {
        // If chosenLevel is not 1, 2 or 3, grid keeps its previous contents; the first time, that
        // is all zeros.
        if(MelnoVio.GameCanvas.chosenLevel == 1) {
            this.copyMap(Level1Map.map);
        }

        if(MelnoVio.GameCanvas.chosenLevel == 2) {
            this.copyMap(Level2Map.map);
        }

        if(MelnoVio.GameCanvas.chosenLevel == 3) {
            this.copyMap(Level3Map.map);
        }
    }

    /**
     * Input is dropped while a hit is pending, the mission panel shows, input is disabled or the
     * orientation is rejected. Otherwise touchHeld is set for any key, even one no case below
     * handles.
     */
    public final void handleKey(int keyCode)
    {
        if(this.hitPending || !MelnoVio.PlayScreen.inputEnabled || this.showMission || !MelnoVio.PlayScreen.orientationOk) {
            return;
        }

        MelnoVio.PlayScreen.touchHeld = true;
        switch(keyCode) {
        // Key -7 suspends the play screen without touching the movement flags.
        case -7:
            this.playScreen.suspend();
            return;
        // These key codes step selectedItem forward and wrap back to minItem past maxItem.
        // gameRunning is set only once selectedItem passes minItem + 1.
        case -4:
        case -3:
        case -2:
        case -1:
            ++this.playScreen.selectedItem;
            MelnoVio.PlayScreen.gameRunning = false;
            if(this.playScreen.selectedItem > this.playScreen.minItem + 1) {
                MelnoVio.PlayScreen.gameRunning = true;
            }

            if(this.playScreen.selectedItem > this.playScreen.maxItem) {
                this.playScreen.selectedItem = this.playScreen.minItem;
            }

            return;
        // KEY_NUM2, 4, 6 and 8 are up, left, right and down. A direction is taken only when none
        // is held, so a second key cannot override the first until the held flag is cleared.
        case KEY_NUM2:
            if(!this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft) {
                this.movingUp = true;
                this.playScreen.player.frame = 0;
            }
            break;
        case KEY_NUM4:
            if(!this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft) {
                this.movingLeft = true;
                this.playScreen.player.frame = 8;
            }
            break;
        case KEY_NUM6:
            if(!this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft) {
                this.movingRight = true;
                this.playScreen.player.frame = 4;
            }
            break;
        case KEY_NUM8:
            if(!this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft) {
                this.movingDown = true;
                this.playScreen.player.frame = 0;
            }
            break;
        // Key codes 98, 102, 104 and 116 are second bindings for left, up, down and right, with
        // the same frames as the number keys.
        case 98:
            if(!this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft) {
                this.movingLeft = true;
                this.playScreen.player.frame = 8;
            }
            break;
        case 102:
            if(!this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft) {
                this.movingUp = true;
                this.playScreen.player.frame = 0;
            }
            break;
        case 104:
            if(!this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft) {
                this.movingDown = true;
                this.playScreen.player.frame = 0;
            }
            break;
        case 116:
            if(!this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft) {
                this.movingRight = true;
                this.playScreen.player.frame = 4;
            }
        }

    }

    /**
     * Paints into the Graphics it is given rather than in paint, so tile drawing depends on a
     * caller passing it a Graphics each frame.
     */
    public final void drawScene(Graphics graphics)
    {
        // Tiles are laid out on a grid stepped by the brick size, starting from offsetX and offsetY.
        this.drawX = this.offsetX;
        this.drawY = this.offsetY;
        // The end column and row follow scrollCol and scrollRow only while they are still within
        // the map. Once past 57 or 49 they stop being recomputed.
        if(this.endCol <= 57) {
            this.endCol = this.screenWidth / this.tileImage.getWidth() + this.scrollCol + 3;
        }

        // Example: height 320, brick 32, scrollRow 4 gives endRow = 10 + 4 + 3 = 17, so rows 4 to
        // 16 are drawn.
        if(this.endRow <= 49) {
            this.endRow = this.screenHeight / this.tileImage.getHeight() + this.scrollRow + 3;
        }

        // Every cell advances drawX by one brick width, empty or not, so columns stay aligned
        // whatever sprite is drawn.
        for(int y = this.scrollRow; y < this.endRow; ++y) {
            for(int x = this.scrollCol; x < this.endCol; ++x) {
                if(this.grid[y][x] == 1) {
                    // coin
                    this.coinSprite.setPosition(this.drawX, this.drawY);
                    this.coinSprite.paint(graphics);
                }

                if(this.grid[y][x] == 2) {
                    // key
                    this.keySprite.setPosition(this.drawX, this.drawY);
                    this.keySprite.paint(graphics);
                }

                if(this.grid[y][x] == 3) {
                    // trunk
                    this.trunkSprite.setFrame(0);
                    this.trunkSprite.setPosition(this.drawX, this.drawY);
                    this.trunkSprite.paint(graphics);
                }

                if(this.grid[y][x] == 4) {
                    // cutter
                    this.cutterSprite.setPosition(this.drawX, this.drawY);
                    this.cutterSprite.paint(graphics);
                }

                if(this.grid[y][x] == 5) {
                    // dragon
                    this.dragonSprite.setPosition(this.drawX, this.drawY);
                    this.dragonSprite.paint(graphics);
                }

                if(this.grid[y][x] == 6) {
                    // door
                    this.doorSprite.setFrame(0);
                    this.doorSprite.setPosition(this.drawX, this.drawY);
                    this.doorSprite.paint(graphics);
                }

                if(this.grid[y][x] == 7) {
                    // water
                    this.waterSprite.setPosition(this.drawX, this.drawY);
                    this.waterSprite.paint(graphics);
                }

                if(this.grid[y][x] == 8) {
                    // brick
                    this.brickSprite.setFrame(0);
                    this.brickSprite.setPosition(this.drawX, this.drawY);
                    this.brickSprite.paint(graphics);
                    // No pixel-level test here: MicroEmulator 2.0.4 reads the wrong frame for
                    // it and throws, which ended the paint, and its answer was not used.
                    this.playScreen.player.sprite.collidesWith(this.brickSprite, false);
                }

                this.drawX += this.brickSprite.getWidth();
            }

            // At the end of each row, x returns to offsetX and y steps down one brick height.
            this.drawX = this.offsetX;
            this.drawY += this.brickSprite.getHeight();
        }

        // The HUD is drawn after the tiles so it covers them.
        graphics.drawImage(this.scoreBar, 0, 0, Graphics.TOP | Graphics.LEFT);

        try {
            // The digit strip has 11 frames, 0 to 10, so lives 5 shows frame 5. A count of 11 or
            // more is outside the strip: setFrame then throws, and the catch below skips the rest
            // of the HUD.
            this.numbersSprite.setFrame(this.lives);
            this.numbersSprite.setPosition((int)(this.screenWidth * 0.14D), this.numbersY);
            this.numbersSprite.paint(graphics);
            // The second and third slots sit one and two digit widths right of the lives digit.
            this.numbersSprite.setFrame(this.blankFrame);
            this.numbersSprite.setPosition((int)(this.screenWidth * 0.14D) + this.numbersSprite.getWidth(), this.numbersY);
            this.numbersSprite.paint(graphics);
            this.numbersSprite.setFrame(this.fixedFrame);
            this.numbersSprite.setPosition((int)(this.screenWidth * 0.14D) + 2 * this.numbersSprite.getWidth(), this.numbersY);
            this.numbersSprite.paint(graphics);
            // Keys are shown at 55% of the width and trunks at 84%, each as a single digit.
            this.numbersSprite.setFrame(this.keyCount);
            this.numbersSprite.setPosition((int)(this.screenWidth * 0.55D), this.numbersY);
            this.numbersSprite.paint(graphics);
            this.numbersSprite.setFrame(this.trunkCount);
            this.numbersSprite.setPosition((int)(this.screenWidth * 0.84D), this.numbersY);
            this.numbersSprite.paint(graphics);
            graphics.setColor(255, 255, 255);
            graphics.setFont(this.scoreFont);
            // The text ends at the right screen edge.
            graphics.drawString("Coins: " + this.coinCount, this.screenWidth, 2 * this.numbersImage.getHeight(), Graphics.TOP | Graphics.RIGHT);
            // Frames 1 to 4 are drawn at the positions handlePointer maps to up, down, left and
            // right, in that order.
            this.controlSprite.setFrame(1);
            this.controlSprite.setPosition(this.leftButtonX, this.buttonY);
            this.controlSprite.paint(graphics);
            this.controlSprite.setFrame(2);
            this.controlSprite.setPosition(this.midLeftButtonX, this.buttonY);
            this.controlSprite.paint(graphics);
            this.controlSprite.setFrame(3);
            this.controlSprite.setPosition(this.midRightButtonX, this.buttonY);
            this.controlSprite.paint(graphics);
            this.controlSprite.setFrame(4);
            this.controlSprite.setPosition(this.rightButtonX, this.buttonY);
            this.controlSprite.paint(graphics);
            // Both panels are centred. The mission panel is drawn last, so it covers the overlay.
            if(this.showLevelUp) {
                graphics.drawImage(this.playScreen.levelUpImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            }

            if(this.showMission) {
                graphics.drawImage(this.missionImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
        } catch (Exception e) {
            System.out.println("Exception = " + e);
        }

    }

    /**
     * Left empty: all drawing goes through drawScene.
     */
    protected final void paint(Graphics graphics)
    {
    }

    public final void handlePointer(int x, int y)
    {
        // True when the touch is below the bottom bar line (screenHeight - 30 + topOffset) and
        // either above the back button's top edge or left of its left edge.
        boolean inLinkArea = y > this.screenHeight - 30 + this.playScreen.topOffset && y < this.screenHeight - MelnoVio.SplashCanvas.backImage.getHeight() || x < this.screenWidth - MelnoVio.SplashCanvas.backImage.getWidth() && y > this.screenHeight - 30 + this.playScreen.topOffset;
        // Bottom bar outside the back button opens the external link
        if(inLinkArea) {
            this.playScreen.selectedItem = 2;
            MelnoVio.PlayScreen.gameRunning = false;
            try {
                // Any exception from the platform request is ignored, and the touch is consumed
                // either way.
                this.playScreen.midlet.platformRequest(MelnoVio.MainCanvas.bottomAdUrl);
                return;
            } catch (Exception e) {
                return;
            }
        }

        // Back button
        if(x > this.screenWidth - MelnoVio.SplashCanvas.backImage.getWidth() && y > this.screenHeight - MelnoVio.SplashCanvas.backImage.getHeight()) {
            this.playScreen.suspend();
            return;
        }

        // Touches between the top and bottom bars count as game input. The first such touch in the
        // play state, when the ready prompt is not showing, enables input and starts the game, so
        // the same touch can also press a button.
        if(x > 0 && y > 30 - this.playScreen.topOffset && y < this.screenHeight - 30 + this.playScreen.topOffset) {
            if(!MelnoVio.PlayScreen.showingReady && MelnoVio.PlayScreen.screenState == MelnoVio.PlayScreen.statePlay) {
                MelnoVio.PlayScreen.inputEnabled = true;
                MelnoVio.PlayScreen.gameRunning = true;
            }

            if(MelnoVio.PlayScreen.inputEnabled && MelnoVio.PlayScreen.gameRunning && MelnoVio.PlayScreen.screenState == MelnoVio.PlayScreen.statePlay) {
                // Hit tests use each button's top-left corner and include both edges. The buttons
                // are checked as up, down, left, right, and a direction is taken only when none is
                // held.
                if(x >= this.leftButtonX && x <= this.leftButtonX + this.controlSprite.getWidth() && y >= this.buttonY && y <= this.buttonY + this.controlSprite.getHeight() && !this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft) {
                    this.playScreen.player.frame = 0;
                    this.movingUp = true;
                } else if(x >= this.midLeftButtonX && x <= this.midLeftButtonX + this.controlSprite.getWidth() && y >= this.buttonY && y <= this.buttonY + this.controlSprite.getHeight() && !this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft) {
                    this.playScreen.player.frame = 0;
                    this.movingDown = true;
                } else if(x >= this.midRightButtonX && x <= this.midRightButtonX + this.controlSprite.getWidth() && y >= this.buttonY && y <= this.buttonY + this.controlSprite.getHeight() && !this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft) {
                    this.playScreen.player.frame = 8;
                    this.movingLeft = true;
                } else if(x >= this.rightButtonX && x <= this.rightButtonX + this.controlSprite.getWidth() && y >= this.buttonY && y <= this.buttonY + this.controlSprite.getHeight() && !this.movingUp && !this.movingDown && !this.movingRight && !this.movingLeft) {
                    this.playScreen.player.frame = 4;
                    this.movingRight = true;
                }
            }
        }

    }

    /**
     * The null guard stops repeated calls from stacking timers that would each run AnimationTask.
     */
    public final void startTimer()
    {
        if(this.frameTimer == null) {
            this.frameTimer = new Timer();
            this.frameTimer.schedule(new AnimationTask(this), 100L, 15L);
        }

    }

    public final void stopTimer()
    {
        // A cancelled Timer cannot be rescheduled, so the field is cleared and startTimer builds a
        // new one.
        if(this.frameTimer != null) {
            this.frameTimer.cancel();
            this.frameTimer = null;
        }

    }
}
