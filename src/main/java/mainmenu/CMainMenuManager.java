/*
 * A lazily created singleton holds the current menu state and forwards paint, update, key and
 * touch calls to the object that runs that state. State 4 delegates to the COptionManager
 * singleton; state 10 owns a CStatistics built on entry. Every switch first unloads and drops any
 * statistics object, so its images live only while state 10 is current. Any state other than 4 or
 * 10 paints and handles nothing.
 */
package mainmenu;

import javax.microedition.lcdui.Graphics;

/**
 * Main menu states: 4 is the option menu, run by COptionManager; 10 is the statistics screen.
 */
public class CMainMenuManager {

    private static CMainMenuManager objInstance;
    private int iState;
    private CStatistics objStatistics;

    public static CMainMenuManager getInstance() {
        if (objInstance == null) {
            objInstance = new CMainMenuManager();
        }
        return objInstance;
    }

    public void switchToStates(int iNewState) {
        // This runs on every switch, even from 10 to 10, so entering statistics again always
        // builds a fresh CStatistics.
        if (objStatistics != null) {
            objStatistics.unLoadImages();
            objStatistics = null;
        }
        iState = iNewState;
        switch (iState) {
            case 4:
                // Entering state 4 always resets the option menu to its list, state 15.
                COptionManager.getInstance().switchToStates(15);
                break;
            case 10:
                objStatistics = new CStatistics();
                break;
        }
    }

    public void paint(Graphics g) {
        switch (iState) {
            case 4:
                COptionManager.getInstance().paint(g);
                break;
            case 10:
                objStatistics.paint(g);
                break;
        }
    }

    public void update() {
        switch (iState) {
            case 4:
                COptionManager.getInstance().update();
                break;
            case 10:
                objStatistics.update();
                break;
        }
    }

    public void handleInput(int key, boolean isPressed) {
        switch (iState) {
            case 4:
                COptionManager.getInstance().handleInput(key, isPressed);
                break;
            case 10:
                objStatistics.handleInput(key, isPressed);
                break;
        }
    }

    public void handleTouchInput(int x, int y, int state) {
        switch (iState) {
            case 4:
                COptionManager.getInstance().handleTouchInput(x, y, state);
                break;
            case 10:
                objStatistics.handleTouchInput(x, y, state);
                break;
        }
    }
}
