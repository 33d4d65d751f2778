/*
 * Checks that the menu ignores key presses while the canvas reports a swapped size, and handles
 * them again once that size returns.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SizeChangeTest {

    @Test
    public void anotherSizeBlocksTheMenuUntilTheSizeComesBack() throws Exception {
        Emulator.startToMenu();
        MainCanvas menu = (MainCanvas) Emulator.current();
        menu.sizeChanged(220, 176);
        Emulator.press(-2);
        Emulator.press(-5);
        assertEquals("no keys taken", MainCanvas.STATE_MENU, MainCanvas.state);
        // Restoring the first size lets the same two presses reach the menu.
        menu.sizeChanged(176, 220);
        Emulator.press(-2);
        Emulator.press(-5);
        assertEquals("item 2, Disclaimer", 4, MainCanvas.state);
    }
}
