/*
 * Builds the canvas only on the first startApp, so a later startApp keeps the running game. The
 * option menu state is set before the frame thread starts, so the first frame already has a state
 * to paint.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import mainmenu.CMainMenuManager;

/**
 * The game's MIDlet: shows the canvas and opens the option menu.
 */
public class CMidlet extends MIDlet {

    private CCanvas objCanvas;

    protected void startApp() {
        if (objCanvas == null) {
            objCanvas = new CCanvas();
            Display.getDisplay(this).setCurrent(objCanvas);
            CMainMenuManager.getInstance().switchToStates(4);
            objCanvas.start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
