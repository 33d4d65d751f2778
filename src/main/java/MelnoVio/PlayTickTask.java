package MelnoVio;

import java.util.TimerTask;

/**
 * PlayScreen's 15 ms tick: repaints, and ends the ready message after about 1.5 s so that play
 * begins.
 */
final class PlayTickTask extends TimerTask {

    private PlayScreen screen;
    private int readyTicks = 0;

    public PlayTickTask(PlayScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // 100 ticks of 15 ms make about 1.5 s. The counter stops once showingReady is cleared.
        if (PlayScreen.showingReady && ++readyTicks >= 100) {
            PlayScreen.showingReady = false;
            PlayScreen.inputEnabled = true;
            PlayScreen.gameRunning = true;
        }
        // Repaints on every tick, whether or not the ready message is up.
        screen.refresh();
    }
}
