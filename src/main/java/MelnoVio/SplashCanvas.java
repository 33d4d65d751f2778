/*
 * Splash screen that records the display size for the rest of the app, loads shared images and
 * plays a short timed sequence before handing over to the menu. A RepaintTask fires every 500 ms,
 * and each paint advances a frame counter. Early frames fill a progress bar, the next frames show
 * a full-screen image, and frame 11 stops the timer and calls the midlet's showMenu. The static
 * scaleImage does alpha-aware bilinear resizing used here and by the menu.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {

    private TextRenderer renderer;
    private Timer timer;
    private Image logoImage;
    private static Image mainImage;
    private int screenHeight;
    private int currentHeight;
    private int screenWidth;
    private int currentWidth;
    private int barOffset = 50;
    private int progress = 0;
    private int frame = 0;
    private int barBottom = 80;
    private int progressStep = 4;
    private int textBottom = 70;
    private ApplicationMidlet midlet;
    private boolean sizeSupported = false;
    public static Image backImage;
    private int sizeChangeCount = 0;
    private int unsupportedCount = 0;

    /**
     * Only the match with the stored size matters: a different size switches paint to the
     * not-supported message drawn at the new size, and the counters are only logged.
     */
    protected final void sizeChanged(int w, int h) {
	currentHeight = h;
	currentWidth = w;
	if (screenHeight == currentHeight && screenWidth == currentWidth) {
	    sizeChangeCount++;
	    System.out.println("Hellloooooooooooooooooooooooiiiii====" + sizeChangeCount);
	    sizeSupported = true;

	} else {
	    unsupportedCount++;
	    System.out.println("Helllooooooooooooooooooooooojjjj====" + screenHeight + "hellliii" + screenWidth);
	    sizeSupported = false;
	    repaint();
	}
    }

    public SplashCanvas(ApplicationMidlet mid) {
	setFullScreenMode(true);
	sizeSupported = true;
	// These values become AppConfig's screen size, which the menu and About screen use for layout
	// and compare against.
	screenHeight = getHeight();
	screenWidth = getWidth();
	AppConfig.screenHeight = screenHeight;
	AppConfig.screenWidth = screenWidth;
	AppConfig.screenHeight = getHeight();
	AppConfig.screenWidth = getWidth();
	renderer = new TextRenderer();
	midlet = mid;
	try {
	    System.out.println("before loading");
	    logoImage = scaleImage(Image.createImage("/res/logo.png"), (int) (screenWidth * .5), (int) (screenHeight * .14375));
	    System.out.println("before loading2");
	    mainImage = Image.createImage("/res/main.png");
	    // backImage is static and shared with the About screen as its back button.
	    backImage = scaleImage(Image.createImage("/res/back.png"), (int) (screenWidth * 0.20833333333333337), (int) (screenHeight * .125));
	    Image.createImage("/res/background.png");
	    scaleImage(Image.createImage("/res/add.png"), screenWidth, 50);
	} catch (Exception e) {
	}
	if (timer == null) {
	    timer = new Timer();
	    timer.schedule(new RepaintTask(this), 10L, 500L);
	}

    }

    public final void paint(Graphics g) {
	g.setColor(255, 255, 255);
	g.fillRect(0, 0, screenWidth, screenHeight);
	if (sizeSupported) {
	    g.drawImage(logoImage, screenWidth / 2, screenHeight / 2 - 2 * logoImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
	    g.setColor(255, 0, 0);
	    // Bar fill width is progress times 5, so progress 20 fills the 100-pixel outline.
	    g.fillRect(screenWidth / 2 - barOffset, screenHeight - barBottom, progress * 5, 5);
	    g.setColor(0, 0, 0);
	    g.drawRect(screenWidth / 2 - barOffset, screenHeight - barBottom, 100, 5);
	    g.setColor(255, 0, 0);
	    renderer.drawText(g, "www.studio.example", screenWidth / 2, screenHeight - textBottom, 5, 6);
	    // Progress grows by 4 on frames 0 to 4 and reaches 20; since the bar is drawn before each
	    // step, frame 5 shows it full.
	    if (frame < 6) {
		if (progress < 20) {
		    progress += progressStep;
		}
	    } else if (frame > 5 && frame <= 10 && sizeSupported) {
		// Frames 6 to 10 cover the whole screen with the main image scaled to fit.
		g.drawImage(scaleImage(mainImage, screenWidth, screenHeight), screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
	    } else if (frame == 11) {
		// splash is over: stop the timer and open the menu
		if (frame > 6) {
		    if (sizeSupported) {
			if (timer != null) {
			    timer.cancel();
			    timer = null;
			} else {
			    repaint();
			}
		    }
		    midlet.showMenu();
		}
	    }
	    // Counting continues after frame 11, so only one paint reaches the showMenu call.
	    frame++;
	}
	else if (sizeSupported == false) {

	    g.setColor(255, 255, 255);
	    g.fillRect(0, 0, currentWidth, currentHeight);
	    g.drawImage(logoImage, currentWidth / 2, currentHeight / 2 - 2 * logoImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
	    g.setColor(0, 0, 0);
	    g.drawString("SIZE NOT SUPORTED.", currentWidth / 2, currentHeight / 2, Graphics.HCENTER | Graphics.TOP);
	}
    }

    /**
     * Resizes with bilinear interpolation in 1/16-pixel fixed point; transparent source pixels add
     * weight but no colour.
     */
    public static Image scaleImage(Image src, int width, int height) {
	int[] imData = new int[src.getHeight() * src.getWidth()];
	src.getRGB(imData, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());

	int[] backBuffer = new int[width * height];

	// positions below are fixed point with 4 fractional bits

	// source x of each output column's centre, bound by input size
	int Ws = src.getWidth();
	int[] xa = new int[width];
	// Shift binds looser than minus, so this is (Ws-1)<<4, the position of the last pixel.
	int right_limit = Ws - 1 << 4;
	for (int dx = 0; dx < width; dx++) {
	    // Equals 16 times ((dx+0.5)*Ws/width - 0.5). For Ws 100 and width 50, dx 0 gives 8 (pixel
	    // 0 plus a half) and dx 49 gives 1576 (pixel 98 plus a half).
	    xa[dx] = (((dx << 1) + 1) * Ws << 3) / width - 8;
	    if (xa[dx] < 0) {
		xa[dx] = 0;
	    } else if (xa[dx] > right_limit) {
		xa[dx] = right_limit;
	    }
	}

	// source y of each output row's centre, bound by input size
	int imHeight = src.getHeight();
	int[] ya = new int[height];
	int bottom_limit = imHeight - 1 << 4;
	for (int dy = 0; dy < height; dy++) {
	    ya[dy] = (((dy << 1) + 1) * imHeight << 3) / height - 8;
	    if (ya[dy] < 0) {
		ya[dy] = 0;
	    } else if (ya[dy] > bottom_limit) {
		ya[dy] = bottom_limit;
	    }
	}

	// temporary variables for bilinear interpolation
	int[] Q = new int[2];
	int[] P = new int[2];
	int[] s = new int[2];
	int[] t = new int[2];

	for (int y = 0; y < height; y++) {
	    // two scanlines and their weights
	    P[0] = ya[y] >>> 4;
	    t[1] = ya[y] & 0xf;
	    t[0] = 16 - t[1];
	    // The second row steps forward only when the fraction is nonzero; the clamp makes the
	    // fraction zero on the last row, so row +1 is never read past the edge; columns work the
	    // same way.
	    P[1] = t[1] == 0 ? P[0] : P[0] + 1;

	    for (int x = 0; x < width; x++) {
		// two columns and their weights
		Q[0] = xa[x] >>> 4;
		s[1] = xa[x] & 0xf;
		s[0] = 16 - s[1];
		Q[1] = s[1] == 0 ? Q[0] : Q[0] + 1;

		int w_sum = 0;
		int a_sum = 0;
		int alpha = 0;
		int r = 0;
		int g = 0;
		int b = 0;

		// loop over 2x2 input pixels to calculate interpolation
		for (int j = 0; j < 2; j++) {
		    for (int i = 0; i < 2; i++) {
			// Zero-weight neighbours are skipped; the weights s*t always total 256 over the four
			// pixels.
			if (t[j] != 0 && s[i] != 0) {
			    int w = s[i] * t[j];
			    w_sum += w;
			    int p;
			    int a;
			    // skip transparent pixels, weight colours by alpha
			    if ((a = (p = imData[Q[i] + P[j] * src.getWidth()]) >>> 24) != 0) {
				int aw = a * w;
				a_sum += aw;
				r += aw * (p >>> 16 & 0xff);
				g += aw * (p >>> 8 & 0xff);
				b += aw * (p & 0xff);
			    }
			}
		    }
		}
		// If every contributing pixel is transparent the result stays 0, which is fully
		// transparent black.
		if (a_sum > 0) {
		    alpha = a_sum / w_sum;
		    r /= a_sum;
		    g /= a_sum;
		    b /= a_sum;
		}

		backBuffer[x + y * width] = alpha << 24 | r << 16 | g << 8 | b;
	    }
	}
	// The true flag keeps the computed alpha in the new image.
	return Image.createRGBImage(backBuffer, width, height, true);
    }

    /**
     * Input is ignored; the splash advances on timing alone.
     */
    protected final void pointerPressed(int x, int y) {
    }

    protected final void keyPressed(int keyCode) {
    }
}
