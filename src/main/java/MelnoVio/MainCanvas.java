/*
 * Main menu canvas that also hosts the help, disclaimer and About screens, switching between them
 * through the static state field, which the About screen writes back to. One selection index spans
 * seven slots: 0 is the top ad, 1 to 5 are the menu entries and 6 is the bottom ad, moved by keys
 * or set from tap position. Ad images and links live in static fields that start as a placeholder,
 * are replaced by the ad view's callbacks and are topped up by a 500 ms timer task that also
 * repaints. When the canvas size differs from the one the splash screen recorded, drawing shows a
 * warning and input is ignored.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainCanvas extends Canvas implements unnamed.AdListener {

    static int STATE_MENU = 1;
    private static int STATE_HELP = 2;
    private static int STATE_ABOUT = 3;
    private static int STATE_DISCLAIMER = 4;
    private Timer timer;
    /**
     * Shared with DisclaimerScreen, which sets it back to the menu state; paint and input dispatch
     * read it on every call.
     */
    static int state = STATE_MENU;
    private int screenHeight;
    private int screenWidth;
    private int itemHeight = 30;
    private int itemGap = 0;
    private int itemCount = 5;
    private int itemX;
    private int itemStartY;
    /**
     * Starts on the first menu entry; the range is minIndex..maxIndex, which is 0..6 with both
     * flags set.
     */
    private int selectedIndex = 1;
    private boolean[] itemEnabled = new boolean[]{true, true};
    private int minIndex;
    private int maxIndex;
    private Image[] itemImages = new Image[itemCount];
    private Image[] selectedItemImages = new Image[itemCount];
    public static Image placeholderAd;
    public static Image topAd = null;
    public static Image bottomAd = null;
    public static String topAdUrl = "";
    public static String bottomAdUrl = "";
    ApplicationMidlet midlet;
    /**
     * Vertical nudge for small screens: 20 when height is at most 240, else 0. The ads move toward
     * the screen edges by it, and the menu starts at 50 minus it.
     */
    static int topOffset = 0;
    private unnamed.AdView adManager = null;
    private final HelpScreen helpScreen;
    private final DisclaimerScreen aboutScreen;
    private final HelpScreen2 disclaimerScreen;
    private boolean orientationOk = true;
    private ExitScreen exitScreen;

    static Image backgroundImage;

    /**
     * Compares against the size the splash screen stored in AppConfig; any other size sets the
     * flag that makes paint show a warning and input do nothing.
     */
    protected final void sizeChanged(int w, int h) {
	if (w == AppConfig.screenWidth && h == AppConfig.screenHeight) {
	    orientationOk = true;
	} else {
	    orientationOk = false;

	}

    }

    public MainCanvas(ApplicationMidlet mid) {

	setFullScreenMode(true);
	System.out.println("..............COnstructor is called");
	orientationOk = true;
	screenHeight = AppConfig.screenHeight;
	screenWidth = AppConfig.screenWidth;
	orientationOk = true;

	exitScreen = new ExitScreen(mid);

	// These assignments replace the menuFont field initializer, which runs before the constructor
	// body.
	if (screenHeight <= 240) {
	    topOffset = 20;
	    itemGap = 0;
	    menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
	} else {
	    topOffset = 0;
	    itemGap = 2;
	    menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	}

	midlet = mid;

// Creating ad manager
	adManager = new unnamed.AdView(midlet, AppConfig.appId, getWidth(), getHeight(), this, AppConfig.appStore, "false");

	adManager.fetchAd();

	helpScreen = new HelpScreen(this);
	aboutScreen = new DisclaimerScreen(this);
	disclaimerScreen = new HelpScreen2(this);

	// Must run before the following lines, since it sets placeholderAd and the item images whose
	// height becomes itemHeight.
	loadImages();
	topAd = bottomAd = placeholderAd;
	bottomAdUrl = "https://www.studio.example";
	topAdUrl = "https://www.studio.example";
	itemHeight = itemImages[0].getHeight();
	// The menu column begins at 57% of the width and, with items 40% wide, ends at 97%.
	itemX = (int) (screenWidth * 0.57);
	itemStartY = 50 - topOffset;



	if (timer == null) {
	    timer = new Timer();
	    timer.schedule(new AdRefreshTask(this), 5000L, 500L);
	}
	if (itemEnabled[0]) {
	    minIndex = 0;
	} else {
	    minIndex = 1;
	}
	// maxIndex 6 lets the selection reach the bottom ad after the five entries, and minIndex 0
	// lets it reach the top ad.
	if (itemEnabled[1]) {
	    maxIndex = itemCount + 1;
	} else {
	    maxIndex = itemCount;
	}


    }

    public final void refreshAds() {
	adManager.fetchAd();
    }

    /**
     * Every entry shares one normal and one selected image, scaled to 40% width and 12.5% height,
     * for example 96x40 on a 240x320 screen; load errors are printed and leave the fields unset.
     */
    private void loadImages() {
	try {
	    placeholderAd = scaleImage(Image.createImage("/res/add.png"), screenWidth, 50);

	    Image image = scaleImage(Image.createImage("/res/menu/1" + ".png"), (int) (screenWidth * .4), (int) (screenHeight * .125));
	    Image sel = scaleImage(Image.createImage("/res/menu/1" + "s.png"), (int) (screenWidth * .4), (int) (screenHeight * .125));
	    for (int i = 0; i < itemCount; i++) {
		System.out.println("Loading " + i);
		itemImages[i] = image;
		selectedItemImages[i] = sel;
	    }
	    backgroundImage = scaleImage(Image.createImage("/res/background.png"), screenWidth, screenHeight);
	} catch (Exception e) {
	    System.out.println(e.toString());
	}
    }

    private static Image scaleImage(Image src, int width, int height) {
	return SplashCanvas.scaleImage(src, width, height);
    }
    private Font menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private String[][] menuItems = {{"Start", "Disclaimer", "Help", "About", "Exit"}};

    public final void paint(Graphics g) {

	if (orientationOk == false) {
	    // The warning uses the live canvas size because it no longer matches the stored one.
	    int sw = getWidth();
	    int sh = getHeight();
	    g.setColor(25, 25, 25);
	    g.fillRect(0, 0, sw, sh);
	    String text1 = "screen orientation change";
	    String text2 = "is not supported";
	    String text3 = "Please switch back to";
	    String text4 = "previous screen orientation";
	    g.setColor(255, 255, 255);
	    g.drawString(text1, sw / 2, 55, Graphics.HCENTER | Graphics.TOP);
	    g.drawString(text2, sw / 2, 75, Graphics.HCENTER | Graphics.TOP);
	    g.drawString(text3, sw / 2, 95, Graphics.HCENTER | Graphics.TOP);
	    g.drawString(text4, sw / 2, 115, Graphics.HCENTER | Graphics.TOP);

	} else {
	    g.setColor(255, 255, 255);
	    g.fillRect(0, 0, screenWidth, screenHeight);
	    g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

	    try {

		// Highlight strips are drawn first, so the ad images are painted over them; any drawing
		// error in this block is swallowed so the menu below still paints.
		if (selectedIndex == 0) {
		    g.setColor(246, 234, 46);
		    g.fillRect(0, 0 - topOffset, topAd.getWidth(), 32);
		}
		if (selectedIndex == itemCount + 1) {
		    g.setColor(246, 234, 46);
		    g.fillRect(0, screenHeight - 40 - 2 + topOffset, bottomAd.getWidth(), 30);
		}

		// Anchor 0 is treated as top-left; the top ad is anchored at its bottom, so it ends at y =
		// 40 - topOffset.
		g.drawImage(bottomAd, 0, screenHeight - 40 + topOffset, 0);

		g.drawImage(topAd, 0, 40 - topOffset, Graphics.BOTTOM | Graphics.LEFT);
	    } catch (Exception e) {
	    }
	    // Each entry is drawn at y, starting at itemStartY and stepping by itemHeight plus
	    // itemGap. With height 40, gap 2 and offset 0 the rows start at 50, 92, 134, 176 and 218.
	    // Entry i is highlighted when selectedIndex is i+1, because index 0 is the top ad.
	    int y = 0;
	    if (state == STATE_MENU) {
		y = itemStartY;

		for (int i = 0; i < itemCount; i++) {
		    //Set the highlihgting
		    if (selectedIndex == i + 1) {
			g.drawImage(selectedItemImages[i], itemX, y, Graphics.TOP | Graphics.LEFT);
		    } else {
			g.drawImage(itemImages[i], itemX, y, Graphics.TOP | Graphics.LEFT);
		    }

		    g.setFont(menuFont);
		    g.setColor(255, 255, 255);
		    //Set the text
		    g.drawString(menuItems[0][i], itemX + itemImages[i].getWidth() / 2,
			    y + itemImages[0].getHeight() / 2 - menuFont.getHeight() / 2,
			    Graphics.HCENTER | Graphics.TOP);
		    y = y + itemGap + (itemHeight);
		}
	    } else if (state == STATE_HELP) {
		helpScreen.paint(g);
	    } else if (state == STATE_ABOUT) {
		aboutScreen.paint(g);
	    } else if (state == STATE_DISCLAIMER) {
		disclaimerScreen.drawScreen(g);
	    }
	}
    }

    /**
     * serviceRepaints makes the queued repaint finish before returning, so the new frame is drawn
     * before the caller continues.
     */
    public final void repaintNow() {
	repaint();
	serviceRepaints();
    }

    /**
     * Keys are ignored while the size is unsupported; otherwise the current state picks the
     * handler, and a synchronous repaint follows.
     */
    protected final void keyPressed(int keyCode) {
	if (orientationOk == true) {
	    if (state == STATE_MENU) {
		switch (keyCode) {
		    // Moving up from 0 wraps to 6, and moving down from 6 wraps to 0.
		    case -1:
			System.out.println("selectedMenu =" + selectedIndex);
			selectedIndex--;
			if (selectedIndex < minIndex) {
			    selectedIndex = maxIndex;
			}
			break;
		    case -2:
			System.out.println("selectedMenu =" + selectedIndex);
			selectedIndex++;
			if (selectedIndex > maxIndex) {
			    selectedIndex = minIndex;
			}
			break;
		    case -5:
			// Ad slots open their link through the midlet and entries 2 to 4 switch state. Entry 1
			// calls the midlet's StartLevelScreen, and entry 5 shows the exit screen prepared with
			// false.
			if (selectedIndex == 0) {
			    try {
				midlet.platformRequest(topAdUrl);
			    } catch (Exception e) {
				System.out.println("Add");
			    }
			} else if (selectedIndex == 1) {
			    midlet.StartLevelScreen();
			} else if (selectedIndex == 2) {
			    state = STATE_DISCLAIMER;
			} else if (selectedIndex == 3) {
			    state = STATE_HELP;
			}
			else if (selectedIndex == 4) {
			    state = STATE_ABOUT;
			}
			else if (selectedIndex == 5) {
			    exitScreen.prepare(false);
			    Display.getDisplay(midlet).setCurrent(exitScreen);
			} else if (selectedIndex == 6) {
			    try {
				midlet.platformRequest(bottomAdUrl);
			    } catch (Exception e) {
				System.out.println("Add");
			    }
			}
			break;
		}
	    } else if (state == STATE_HELP) {
		helpScreen.keyPressed(keyCode);
	    }
	    else if (state == STATE_ABOUT) {
		aboutScreen.handleKey(keyCode);
	    } else if (state == STATE_DISCLAIMER) {
		disclaimerScreen.handleKey(keyCode);
	    }
	    repaintNow();
	}
    }

    /**
     * In the menu a tap selects and activates at once through keyPressed(-5). On the About screen
     * it only selects, and activation waits for pointerReleased.
     */
    protected final void pointerPressed(int x, int y) {
	if (orientationOk == true) {
	    System.out.println("menu X = " + x + " y = " + y);
	    if (state == STATE_MENU) {
		if (y < (40 - topOffset)) {
		    System.out.println("Top ADS");
		    selectedIndex = 0;
		} else if (y >= (screenHeight - 40 + topOffset)) {
		    System.out.println("Bottum ADS");
		    selectedIndex = itemCount + 1;
		} else {
		    // Maps y to a menu index; for example with itemHeight 40, gap 2, topOffset 0 and y 102
		    // this gives (102-50)/42+1 = 2. Values outside 1..5 match no action.
		    selectedIndex = ((y - itemStartY) / (itemHeight + itemGap)) + 1;
		    System.out.println("selectedMenu = " + selectedIndex);
		}
		keyPressed(-5);
	    } else if (state == STATE_HELP) {
		if (y < 50) {
		    System.out.println("Top ADS");
		} else if (y >= helpScreen.bottomY - 50) {
		    System.out.println("Bottum ADS");
		}
	    }
	    else if (state == STATE_ABOUT) {
		if (y < 50) {
		    System.out.println("Top ADS");
		    aboutScreen.selectedIndex = 0;
		} else if (y >= aboutScreen.bottomY - 50) {
		    System.out.println("Bottum ADS");
		    aboutScreen.selectedIndex = 2;
		} else if (y >= aboutScreen.bottomY - 50 - ((aboutScreen.font.getHeight() + 5)) && y < aboutScreen.bottomY - 50) {
		    System.out.println("HyperLink");
		    aboutScreen.selectedIndex = 1;
		}
	    } else if (state == STATE_DISCLAIMER) {
		if (y < 50) {
		    System.out.println("Top ADS");
		} else if (y >= disclaimerScreen.bottomY - 50) {
		    System.out.println("Bottum ADS");
		}
	    }
	    repaintNow();
	}
    }

    protected final void pointerDragged(int x, int y) {
    }

    protected final void pointerReleased(int x, int y) {
	if (orientationOk == true) {
	    // Menu taps were already handled on press, so release does nothing there.
	    if (state == STATE_MENU) {
	    } else if (state == STATE_HELP) {
		helpScreen.pointerPressed(x, y);
	    }
	    else if (state == STATE_ABOUT) {
		aboutScreen.handlePointer(x, y);
	    } else if (state == STATE_DISCLAIMER) {
		disclaimerScreen.handlePointer(x, y);
	    }
	    repaintNow();
	}
    }

    /**
     * Element 0 is taken as the image and element 1 as its link URL; a null image falls back to
     * the placeholder and default URL.
     */
    public final void adsReceived(Vector imageInfo) {
	topAd = (Image) imageInfo.elementAt(0);
	topAdUrl = (String) imageInfo.elementAt(1);
	bottomAd = (Image) imageInfo.elementAt(0);
	bottomAdUrl = (String) imageInfo.elementAt(1);
	if (topAd == null) {
	    topAd = placeholderAd;
	    topAdUrl = "https://www.studio.example";
	}
	if (bottomAd == null) {
	    bottomAd = placeholderAd;
	    bottomAdUrl = "https://www.studio.example";
	}

	this.repaintNow();
    }

    public final void adsReceivedError(int errorCode) {
	// Resets both slots to the placeholder without repainting; the timer task repaints within 500
	// ms.
	try {
	    bottomAd = topAd = placeholderAd;
	    topAdUrl = "https://www.studio.example";
	    bottomAdUrl = "https://www.studio.example";
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
