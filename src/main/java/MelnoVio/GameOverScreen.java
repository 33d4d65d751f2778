/*
 * Shows the menu background for one second after the level picker, then asks the MIDlet to start
 * play. prepare arms a one-shot Timer whose task cancels its own timer before handing on.
 */
package MelnoVio;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Screen 3, opened by the level picker: shows the background for a moment, then starts play for
 * GameCanvas.chosenLevel.
 */
public final class GameOverScreen extends Canvas {

    private ApplicationMidlet midlet;
    private Timer timer;

    public GameOverScreen(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
    }

    final void prepare() {
        // Cancelling an earlier timer first means a second prepare restarts the one-second wait,
        // so play is not started twice.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public final void run() {
                timer.cancel();
                midlet.showPlay();
            }
        }, 1000L);
    }

    public final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(MainCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
