/*
 * Checks that key presses move a selection that wraps through the top ad, the menu items and the
 * bottom ad, and that fire acts on it. A second test checks that a single tap both selects an item
 * and acts.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest {

    @Test
    public void keysWrapOverAdsAndItemsAndFireActs() throws Exception {
        Emulator.startToMenu();
        Emulator.press(-2);
        Emulator.press(-5);
        assertEquals("item 2, Disclaimer", 4, MainCanvas.state);
        Emulator.press(-7);
        assertEquals(MainCanvas.STATE_MENU, MainCanvas.state);

        Emulator.press(-1);
        Emulator.press(-1);
        Emulator.press(-5);
        assertEquals("top ad", 1, Emulator.urls.size());
        Emulator.press(-1);
        Emulator.press(-5);
        assertEquals("wrapped to the bottom ad", 2, Emulator.urls.size());
        Emulator.press(-2);
        // From the bottom ad, two -2 presses wrap through the top ad to item 1, which opens the
        // picker.
        Emulator.press(-2);
        Emulator.press(-5);
        Emulator.waitFor("wrapped to Start", () -> Emulator.current() instanceof GameCanvas);
        assertEquals(2, ApplicationMidlet.ScreenNo);
    }

    @Test
    public void tapSelectsAndActs() throws Exception {
        Emulator.startToMenu();
        Emulator.tap(150, 100);
        assertEquals("item 3, Help", 2, MainCanvas.state);
        Emulator.press(-7);
        // y 60 is the top edge of item 2 and must still count as item 2.
        Emulator.tap(150, 60);
        assertEquals("the top of item 2, Disclaimer", 4, MainCanvas.state);
    }
}
