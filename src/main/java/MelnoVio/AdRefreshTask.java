/*
 * Periodic timer job that repaints the main canvas, refills either missing ad slot with the
 * placeholder image and default link, and asks for fresh ads every 25th run. At the 5 s delay and
 * 500 ms period MainCanvas uses, the first fetch comes at 17 s and then every 12.5 s.
 */
package MelnoVio;

import java.util.TimerTask;

final class AdRefreshTask extends TimerTask {

    private MainCanvas canvas;

    /**
     * Constructor
     */
    public AdRefreshTask(MainCanvas canvas) {
        this.canvas = canvas;
    }
    private int tick = 1;

    /**
     * TimerTask's run method
     */
    public final void run() {
        canvas.repaintNow();
        if (MainCanvas.topAd == null) {
            MainCanvas.topAd = MainCanvas.placeholderAd;
            MainCanvas.topAdUrl = "https://www.studio.example";

        }
        if (MainCanvas.bottomAd == null) {
            MainCanvas.bottomAd = MainCanvas.placeholderAd;
            MainCanvas.bottomAdUrl = "https://www.studio.example";
        }
        if (tick % 25 == 0) {
            canvas.refreshAds();
            tick = 0;
        } 
        tick++;
    }
}
