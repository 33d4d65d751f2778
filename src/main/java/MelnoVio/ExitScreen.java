package MelnoVio;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Logo screen shown at start and on Exit. GameTickTask moves the logo up and, after 30 ticks,
 * hands on to the screen that was showing (finished) or exits the MIDlet.
 */
public final class ExitScreen extends Canvas {

    Sprite sprite;
    int frame;
    int yOffset;
    int speed = 36;
    boolean finished;
    ApplicationMidlet midlet;
    private Timer timer;

    public ExitScreen(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        try {
            sprite = new Sprite(Image.createImage("/res/logo.png"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The timer restarts on every call, so one ExitScreen can be shown again.
     */
    final void prepare(boolean finished) {
        this.finished = finished;
        frame = 0;
        // The logo starts 45 px below the middle. On a 220 px screen that is 110 + 45 = 155.
        yOffset = getHeight() / 2 + 45;
        // Cancels any timer left from an earlier prepare, so two tickers never move the logo at
        // once.
        showNext();
        timer = new Timer();
        // The first tick comes after 100 ms, then one every 100 ms, so 30 ticks take about 3 s.
        timer.schedule(new GameTickTask(this), 100L, 100L);
    }

    final void showNext() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Centres the sprite across the screen and on yOffset vertically.
        sprite.setPosition(getWidth() / 2 - sprite.getWidth() / 2, yOffset - sprite.getHeight() / 2);
        sprite.paint(g);
    }
}
