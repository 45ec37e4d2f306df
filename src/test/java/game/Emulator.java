package game;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import mainmenu.COptionManager;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the game's MIDlet in MicroEmulator, in this JVM and without a window, and drives it as a
 * player does: keys and taps through the emulator's display.
 */
class Emulator {

    private static boolean isStarted;

    static synchronized void start() throws Exception {
        // One emulator serves every test in the JVM. Tests share its state, so each must end back
        // on the option list.
        if (isStarted) {
            return;
        }
        // Uses the system class loader, so the MIDlet's classes and statics are the ones the tests
        // read by reflection.
        Headless.main(new String[] {"--usesystemclassloader", "game.CMidlet"});
        isStarted = true;
        waitFor("option menu", () -> getInt(COptionManager.getInstance(), "iState") == 15);
    }

    interface Condition {
        boolean met() throws Exception;
    }

    static void waitFor(String what, Condition condition) throws Exception {
        // 100 tries 50 ms apart: about 5 seconds before failing.
        for (int i = 0; i < 100; i++) {
            if (condition.met()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Waits until the emulator has handed on every event sent so far. */
    private static void flush() throws InterruptedException {
        final Object done = new Object();
        // The lock is held before callSerially, so the notify cannot come before wait starts.
        synchronized (done) {
            Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
                synchronized (done) {
                    done.notify();
                }
            });
            // Capped at 5 seconds, and it returns silently on timeout.
            done.wait(5000);
        }
    }

    static void key(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        // Press and release both pass to the states, as a real key does.
        display().keyReleased(keyCode);
        flush();
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        flush();
    }

    /** Taps option i of the option menu, laid out as COptionManager draws it. */
    static void tapOption(int i) throws Exception {
        Object font = get(COptionManager.getInstance(), "objLargeFont");
        int iHeight = ((component.customFont) font).getHeight();
        // Same formula as getItemY. Needs state 15, since objLargeFont is null otherwise.
        tap(CCanvas.iScreenW >> 1, (CCanvas.iScreenH >> 1) + (i - 1) * (iHeight << 1));
    }

    /** The screen as the canvas paints it now. */
    static Image screenshot() {
        Image image = Image.createImage(CCanvas.iScreenW, CCanvas.iScreenH);
        CCanvas canvas = (CCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
        // Paints straight into an offscreen image, taking the canvas lock, so it shows what paint
        // draws now.
        canvas.paint(image.getGraphics());
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops alpha, so the black background reads as 0.
        return rgb[0] & 0xFFFFFF;
    }

    static Object get(Object object, String name) throws Exception {
        // getDeclaredField finds only fields declared by the object's own class, not inherited
        // ones.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    static int getInt(Object object, String name) throws Exception {
        return ((Integer) get(object, name)).intValue();
    }
}
