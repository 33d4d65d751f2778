/*
 * Moves from item 1 to item 5, as MenuScreensTest.open does, and fires it. The test then expects
 * the logo screen and, after it, a current MIDlet that is no longer the game's.
 */
package MelnoVio;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitPlaysTheLogoThenDestroysTheMidlet() throws Exception {
        Emulator.startToMenu();
        for (int i = 1; i < 5; i++) {
            Emulator.press(-2);
        }
        Emulator.press(-5);
        Emulator.waitFor("the logo screen", () -> Emulator.current() instanceof ExitScreen);
        Emulator.waitFor("the MIDlet destroyed",
                () -> MIDletBridge.getCurrentMIDlet() != ApplicationMidlet.Jigsaw);
    }
}
