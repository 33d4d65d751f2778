/*
 * Timer job that only asks its canvas to repaint, driving the splash screen's frame sequence.
 */
package MelnoVio;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

final class RepaintTask extends TimerTask {

    private Canvas canvas;

    public RepaintTask(Canvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.repaint();
    }
}
