/*
 * Starts the program and waits for an ExitScreen, then the splash canvas, then the menu canvas in
 * turn, before checking the recorded screen number.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void showsLogoThenSplashThenMenu() throws Exception {
        Emulator.start();
        Emulator.waitFor("logo", () -> Emulator.current() instanceof ExitScreen);
        Emulator.waitFor("splash", () -> Emulator.current() instanceof SplashCanvas);
        Emulator.waitFor("menu", () -> Emulator.current() instanceof MainCanvas);
        assertEquals(1, ApplicationMidlet.ScreenNo);
    }
}
