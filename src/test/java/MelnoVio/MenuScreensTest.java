/*
 * Opens each info screen from the menu by its item number and checks MainCanvas.state. The tests
 * then check which links keys and taps open, and that the back image or a soft key returns to the
 * menu.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Help, Disclaimer and About, each opened from the menu; the screen is 176 x 220. */
public class MenuScreensTest {

    /**
     * item - 1 presses step down from item 1 to the wanted item. The URLs are cleared after
     * firing, so only the screen's own links are counted.
     */
    private static void open(int item) throws InterruptedException {
        Emulator.startToMenu();
        for (int i = 1; i < item; i++) {
            Emulator.press(-2);
        }
        Emulator.press(-5);
        Emulator.urls.removeAllElements();
    }

    @Test
    public void helpOpensTheAdAndGoesBack() throws Exception {
        open(3);
        assertEquals("STATE_HELP shows HelpScreen", 2, MainCanvas.state);
        // Fire and each of the two taps record one URL, three in all.
        Emulator.press(-5);
        Emulator.tap(80, 200);
        Emulator.tap(80, 10);
        assertEquals(3, Emulator.urls.size());
        assertEquals(MainCanvas.bottomAdUrl, Emulator.urls.elementAt(2));
        // 170, 215 is the bottom-right corner, where the back image is.
        Emulator.tap(170, 215);
        assertEquals("the back image", MainCanvas.STATE_MENU, MainCanvas.state);
        Emulator.press(-5);
        Emulator.press(-7);
        assertEquals(MainCanvas.STATE_MENU, MainCanvas.state);
    }

    @Test
    public void disclaimerOpensTheAdAndGoesBack() throws Exception {
        open(2);
        assertEquals("STATE_DISCLAIMER shows HelpScreen2", 4, MainCanvas.state);
        Emulator.press(-5);
        Emulator.tap(80, 10);
        assertEquals(2, Emulator.urls.size());
        Emulator.tap(170, 215);
        assertEquals("the back image", MainCanvas.STATE_MENU, MainCanvas.state);
    }

    @Test
    public void aboutMovesBetweenLinksAndOpensThem() throws Exception {
        open(4);
        assertEquals("STATE_ABOUT shows DisclaimerScreen", 3, MainCanvas.state);
        Emulator.press(-5);
        // Each -1 moves the selection up one link before the next fire; the second one wraps past
        // the top ad to the bottom ad.
        Emulator.press(-1);
        Emulator.press(-5);
        Emulator.press(-1);
        Emulator.press(-5);
        assertEquals("http://www.studio.example/privacy-policy.html", Emulator.urls.elementAt(0));
        assertEquals(MainCanvas.topAdUrl, Emulator.urls.elementAt(1));
        assertEquals("wrapped to the bottom ad", MainCanvas.bottomAdUrl, Emulator.urls.elementAt(2));
        Emulator.tap(88, 167);
        assertEquals("the policy link", "http://www.studio.example/privacy-policy.html", Emulator.urls.elementAt(3));
        Emulator.press(-7);
        assertEquals(MainCanvas.STATE_MENU, MainCanvas.state);
    }
}
