/*
 * Draws the disclaimer page into a Graphics supplied by MainCanvas and maps its keys and taps to
 * actions. drawScreen draws the back image in the bottom-right corner and re-wraps the text to the
 * screen width with HelpScreen.wrapText. It then draws the text one font height per line, with a
 * yellow bar at each ad edge. handlePointer turns taps into the same actions as handleKey, which
 * either sets MainCanvas.state to the menu or calls platformRequest.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The Disclaimer screen: the disclaimer text, the back image and the ad separators.
 */
public final class HelpScreen2 {

    private MainCanvas owner;
    /**
     * Bottom edge used for the back image, the lower ad bar and the lower tap strip, taken from
     * AppConfig when the object is built.
     */
    int bottomY = AppConfig.screenHeight;
    private String disclaimerText = ("This app is for fun and entertainment purpose only. The results are " +
                                     "for entertainment purposes only, and as such, they come with no " +
                                     "guarantee of accuracy or usability of the information and advice " +
                                     "contained within.") ;
    private int screenWidth = AppConfig.screenWidth;
    private String[] wrappedLines;
    private int textIndex;
    private int textY;
    private Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public HelpScreen2(MainCanvas owner) {
        this.owner = owner;
    }


    final void drawScreen(Graphics g) {
        g.setColor(0, 0, 0);
        g.drawImage(SplashCanvas.backImage, screenWidth - SplashCanvas.backImage.getWidth(), bottomY - SplashCanvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        // Wrapping and textY are redone on every call, so each repaint draws the text from the top
        // again.
        wrappedLines = HelpScreen.wrapText(this.disclaimerText, this.textFont, this.screenWidth);
        // Text starts 10 px below the top ad's 50 px strip, shifted up by MainCanvas.topOffset,
        // and anchor 0 means top-left in MIDP.
        textY = 60 - MainCanvas.topOffset;
        textIndex = 0;
        g.setFont(this.textFont);
        while (this.textIndex < this.wrappedLines.length) {
            g.drawString(this.wrappedLines[this.textIndex], 2, this.textY, 0);
            this.textY += this.textFont.getHeight();
            ++this.textIndex;
        }
        try {

            if (MainCanvas.topAd != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - MainCanvas.topOffset, screenWidth, 2);
            }

            if (MainCanvas.bottomAd != null) {
                g.setColor(246, 234, 46);
                // The lower bar sits 2 px above the bottom ad edge at bottomY - 50 + topOffset.
                g.fillRect(0, bottomY - 50 - 2 + MainCanvas.topOffset, screenWidth, 2);
            }
        } catch (Exception e) {
        }
    }


    protected final void handleKey(int key) {

        switch (key) {

            // -7 leaves the page by setting MainCanvas.state to STATE_MENU; the owning canvas is
            // left to act on it.
            case -7:
                MainCanvas.state = MainCanvas.STATE_MENU;
                break;
            case -6:
                return;
            // After the request, or its logged failure, control falls through into the -2 case and
            // returns.
            case -5:
                try {
                    owner.midlet.platformRequest(MainCanvas.bottomAdUrl);
                } catch (Exception e) {
                    System.out.println("Add");
                }
            case -2:
                return;

            case -1:
        }
    }

    protected final void handlePointer(int x, int y) {


        // These two rectangles together cover the bottom 50 px strip except the back image's
        // corner: full width above the image, and left of it down to bottomY.
        if ((x > 0 && x < screenWidth && y > bottomY - 50 && y < bottomY - SplashCanvas.backImage.getHeight())
                || (x > 0 && x < screenWidth - SplashCanvas.backImage.getWidth() && y > bottomY - 50 && y < bottomY)) {
            handleKey(-5);

        } else if (x > 0 && x < screenWidth && y > 0 && y < 50) {
            handleKey(-5);
        } else if (x > screenWidth - SplashCanvas.backImage.getWidth() && y > bottomY - SplashCanvas.backImage.getHeight()) {
            // Only the back image's corner, right of and below its top-left, returns to the menu.
            MainCanvas.state = MainCanvas.STATE_MENU;
        }
    }
}
