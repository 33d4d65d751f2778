package MelnoVio;

import java.util.TimerTask;

/**
 * Timer task that asks the game canvas to repaint on each tick.
 */
final class RepaintTask extends TimerTask {

    private GameCanvas canvas;

    public RepaintTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.repaint();
    }
}
