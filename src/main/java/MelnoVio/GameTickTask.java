package MelnoVio;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {
    private ExitScreen owner;
    public GameTickTask (ExitScreen splash){
        owner = splash;
    }
    public final void run() {
        owner.sprite.nextFrame();
        owner.frame ++;
        // Integer division: speeds below 12 leave yOffset unchanged, and speed 36 moves it 3 px
        // per tick.
        owner.yOffset -= owner.speed / 12;
        // frame is never reset here; showNext stops the timer, so the hand-off runs once.
        if (owner.frame>=30) {
            if(owner.finished)
               owner.midlet.restoreScreen();
            else
               owner.midlet.exitApp();
            owner.showNext();
        }
        owner.repaint();
        owner.serviceRepaints();
    }
}
