/*
 * Each test wins level 1 by holding the 6 key along its corridor and waits for the ad state. It
 * then checks that keys or a tap on close reach the result state, and that the link opens only
 * when it is the selection.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Level 1 won with the ad delivered: the full-screen ad is 176 x 50, its close button 25 x 25. */
public class FullScreenAdTest {

    static void winLevelOneToTheAd() throws InterruptedException {
        PlayTest.startLevelOne();
        PlayTest.hold(54, "the door", () -> PlayTest.board().levelComplete);
        assertTrue("the level-up image", PlayTest.board().showLevelUp);
        Emulator.waitFor("the full-screen ad", () -> PlayScreen.screenState == PlayScreen.stateAd);
        // Clears the URLs so each test counts only what its own presses open.
        Emulator.urls.removeAllElements();
    }

    @Test
    public void aWonLevelShowsTheLevelUpImageThenTheAdWhoseCloseKeyCloses() throws Exception {
        winLevelOneToTheAd();
        Emulator.press(-1);
        Emulator.press(-5);
        assertEquals("the close button does not open the link", 0, Emulator.urls.size());
        assertEquals(PlayScreen.stateResult, PlayScreen.screenState);
    }

    @Test
    public void keysToggleBackToTheLinkThatOpens() throws Exception {
        winLevelOneToTheAd();
        // -1 alone lands on close in the test above, while -2 followed by -1 lands back on the
        // link; fire then acts on whichever is selected.
        Emulator.press(-2);
        Emulator.press(-1);
        Emulator.press(-5);
        assertEquals("http://ads.studio.example/offer", Emulator.urls.lastElement());
        assertEquals(PlayScreen.stateResult, PlayScreen.screenState);
    }

    @Test
    public void aTapOnCloseClosesTheAd() throws Exception {
        winLevelOneToTheAd();
        Emulator.tap(10, 70);
        assertEquals(0, Emulator.urls.size());
        assertEquals(PlayScreen.stateResult, PlayScreen.screenState);
        // Closing by tap also drops the ad image.
        assertEquals(null, FullScreenAd.adImage);
    }
}
