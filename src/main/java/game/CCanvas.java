/*
 * Drives the game from one thread: run() repaints, waits for the paint to finish, then updates the
 * current state through CMainMenuManager, aiming at one frame every 50 ms. Key and pointer
 * callbacks translate their input and pass it to the same manager. Paint, update and input
 * handling all lock the canvas, so a state switch made by input never interleaves with a frame's
 * paint or update. The screen size is read once into static fields that other classes use for
 * layout.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import mainmenu.CMainMenuManager;

/**
 * Full-screen canvas: runs the frame loop and hands keys and touches to the current state with the
 * game's own key codes.
 */
public class CCanvas extends Canvas implements Runnable {

    public static int iScreenW;
    public static int iScreenH;
    private static final int FRAME_TIME = 50;

    public CCanvas() {
        setFullScreenMode(true);
        // These are read after full-screen mode is set so that they cover the whole display;
        // CUtility and COptionManager lay out from these statics, which hold 0 until a canvas is
        // built.
        iScreenW = getWidth();
        iScreenH = getHeight();
    }

    public void start() {
        new Thread(this).start();
    }

    public void run() {
        while (true) {
            long lStart = System.currentTimeMillis();
            repaint();
            // serviceRepaints blocks until the queued paint has run, so each frame is painted
            // before its update changes the state.
            serviceRepaints();
            synchronized (this) {
                CMainMenuManager.getInstance().update();
            }
            // The sleep fills the rest of the 50 ms frame: a frame that took 30 ms sleeps 20 ms,
            // and one that took 50 ms or more still sleeps 1 ms, because Thread.sleep rejects a
            // negative time.
            long lSleep = FRAME_TIME - (System.currentTimeMillis() - lStart);
            try {
                Thread.sleep(lSleep > 0 ? lSleep : 1);
            } catch (InterruptedException ex) {
                // An interrupt ends the loop and with it the frame thread.
                return;
            }
        }
    }

    protected synchronized void paint(Graphics g) {
        // The black fill clears the previous frame before the state draws on top.
        g.setColor(0x000000);
        g.fillRect(0, 0, iScreenW, iScreenH);
        CMainMenuManager.getInstance().paint(g);
    }

    /**
     * Maps a device key to the game's code: 202 up, 208 down, 205 fire, 212 right soft key; 0 for
     * any other key.
     */
    private int getGameKey(int keyCode) {
        // Number keys are checked before game actions, so 2, 8 and 5 map the same on any device;
        // -7 is matched as a raw code and becomes 212.
        switch (keyCode) {
            case KEY_NUM2:
                return 202;
            case KEY_NUM8:
                return 208;
            case KEY_NUM5:
                return 205;
            case -7:
                return 212;
        }
        switch (getGameAction(keyCode)) {
            case UP:
                return 202;
            case DOWN:
                return 208;
            case FIRE:
                return 205;
        }
        return 0;
    }

    private synchronized void handleKey(int keyCode, boolean isPressed) {
        int iKey = getGameKey(keyCode);
        // Keys that map to 0 are dropped here, so states only see the four game codes.
        if (iKey != 0) {
            CMainMenuManager.getInstance().handleInput(iKey, isPressed);
        }
    }

    protected void keyPressed(int keyCode) {
        handleKey(keyCode, true);
    }

    protected void keyReleased(int keyCode) {
        handleKey(keyCode, false);
    }

    protected synchronized void pointerPressed(int x, int y) {
        // The third argument gives the phase of the touch: 0 for press, 1 for drag and 2 for
        // release.
        CMainMenuManager.getInstance().handleTouchInput(x, y, 0);
    }

    protected synchronized void pointerDragged(int x, int y) {
        CMainMenuManager.getInstance().handleTouchInput(x, y, 1);
    }

    protected synchronized void pointerReleased(int x, int y) {
        CMainMenuManager.getInstance().handleTouchInput(x, y, 2);
    }
}
