package MelnoVio;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Runs the MIDlet in MicroEmulator as its Headless mode does, with the default device, and records
 * every URL that the MIDlet hands to platformRequest.
 */
public final class Emulator implements EmulatorContext {

    /** URLs passed to platformRequest, oldest first. */
    public static final Vector urls = new Vector();

    private final DisplayComponent displayComponent = new NoUiDisplayComponent();
    private final InputMethod inputMethod = new J2SEInputMethod();
    private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
    private final FontManager fontManager = new J2SEFontManager();
    private final Common common = new Common(this);

    /** Starts the MIDlet with the built JAD's properties, its record stores kept in memory. */
    public static Emulator start() {
        return start("target/game.jad");
    }

    public static Emulator start(String jad) {
        if (ApplicationMidlet.Jigsaw != null) {
            // An earlier test's game would otherwise go on beside this one, on the same statics.
            ApplicationMidlet.Jigsaw.playScreen.suspend();
        }
        Emulator emulator = new Emulator();
        // --rms memory keeps record stores off the disk. restart() goes on using the same ones.
        List params = new ArrayList(Arrays.asList("--rms", "memory", "--usesystemclassloader",
                "--propertiesjad", jad, "MelnoVio.ApplicationMidlet"));
        // The default device, whose 176 x 220 screen the tests' tap positions assume.
        emulator.common.initParams(params, new DeviceEntry("Default device", null,
                "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        emulator.restart();
        return emulator;
    }

    /** Starts the MIDlet (again), on the same record stores. */
    public void restart() {
        common.initMIDlet(true);
    }

    /** Starts the MIDlet and waits, past the logo and the splash, for the menu. */
    public static Emulator startToMenu() throws InterruptedException {
        Emulator emulator = start();
        // The logo and splash come first, so only a MainCanvas means the menu is up.
        waitFor("menu", () -> current() instanceof MainCanvas);
        return emulator;
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    /** Waits until the condition holds, failing after thirty seconds. */
    public static void waitFor(String what, Condition condition) throws InterruptedException {
        // 600 polls of 50 ms make the thirty seconds.
        for (int i = 0; i < 600; i++) {
            if (condition.holds()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public interface Condition {
        boolean holds();
    }

    public static void press(int key) throws InterruptedException {
        display().keyPressed(key);
        display().keyReleased(key);
        // Waits for the press and release to be handled before the test reads any state.
        settle();
    }

    public static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        settle();
    }

    /** Waits until the display's event queue has handled every event sent so far. */
    public static void settle() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // callSerially runs after the events queued before it. The latch therefore falls only once
        // the press or tap has been handled.
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        // A stuck event thread fails the test instead of hanging it.
        if (!done.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("the display's events were not handled");
        }
    }

    public DisplayComponent getDisplayComponent() {
        return displayComponent;
    }

    public InputMethod getDeviceInputMethod() {
        return inputMethod;
    }

    public DeviceDisplay getDeviceDisplay() {
        return deviceDisplay;
    }

    public FontManager getDeviceFontManager() {
        return fontManager;
    }

    public InputStream getResourceAsStream(String name) {
        // Resources are looked up on the MIDlet's own class.
        return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
    }

    public boolean platformRequest(String url) {
        // Returning false tells the MIDlet it need not exit for the request to be served.
        urls.addElement(url);
        return false;
    }
}
