/*
 * Waits until an ad replaces the placeholder, then checks that both ad strips show it with the
 * same link and that a tap near the bottom of the screen opens that link.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BannerAdTest {

    @Test
    public void aDeliveredAdShowsInBothStripsAndOpensItsUrl() throws Exception {
        Emulator.startToMenu();
        Emulator.waitFor("the ad", () -> MainCanvas.bottomAd != MainCanvas.placeholderAd);
        assertEquals(MainCanvas.bottomAd, MainCanvas.topAd);
        assertEquals("http://ads.studio.example/offer", MainCanvas.topAdUrl);
        Emulator.tap(80, 215);
        assertEquals("http://ads.studio.example/offer", Emulator.urls.lastElement());
    }
}
