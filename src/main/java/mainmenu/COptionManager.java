/*
 * A lazily created singleton runs the option menu. State 15 draws the list of items and moves a
 * selection box with keys or taps, while states 16 and 17 hand everything to a CHelp or a
 * CLeaderboard built on entry. Choosing item 0 or 1 switches this manager to 16 or 17, and
 * choosing item 2 switches CMainMenuManager to its statistics state, leaving this manager in state
 * 15. Each switch unloads and drops the previous screen's objects. The large font exists only in
 * state 15, and paint, getItemY and the touch handler all depend on it.
 */
package mainmenu;

import component.CUtility;
import component.customFont;

import game.CCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Option menu states: 15 is the list of options, 16 the help screen and 17 the high scores.
 */
public class COptionManager {

    private static COptionManager objInstance;
    private int iState;
    private CHelp objHelp;
    private CLeaderboard objLeaderboard;
    private customFont objLargeFont;
    /**
     * The item order is fixed: openItem relies on index 2 being statistics and on 16 + i for the
     * others.
     */
    private String[] strItems = {"HELP", "HIGH SCORES", "STATISTICS"};
    /**
     * A switch never resets iSelected, so returning to the list keeps the last choice highlighted.
     */
    private int iSelected = 0;

    public static COptionManager getInstance() {
        if (objInstance == null) {
            objInstance = new COptionManager();
        }
        return objInstance;
    }

    public void switchToStates(int iNewState) {
        if (objHelp != null) {
            objHelp.unLoadImages();
            objHelp = null;
        }
        if (objLeaderboard != null) {
            objLeaderboard.unLoadImages();
            objLeaderboard = null;
        }
        // The font is cleared on every switch and rebuilt only for state 15, so getItemY must not
        // be called in any other state.
        objLargeFont = null;
        iState = iNewState;
        switch (iState) {
            case 15:
                objLargeFont = new customFont(1);
                break;
            case 16:
                objHelp = new CHelp();
                break;
            case 17:
                objLeaderboard = new CLeaderboard();
                break;
        }
    }

    /**
     * Item i is centred on the screen, two large-font heights below item i - 1.
     */
    private int getItemY(int i) {
        // Item 1 sits at the middle of the screen: on a 320-pixel-high screen with a 20-pixel
        // font, items 0, 1 and 2 land at y = 120, 160 and 200.
        return (CCanvas.iScreenH >> 1) + ((i - 1) * (objLargeFont.getHeight() << 1));
    }

    private void openItem(int i) {
        if (i == 2) {
            CMainMenuManager.getInstance().switchToStates(10);
        } else {
            // Item 0 opens help (state 16) and item 1 opens the high scores (state 17).
            switchToStates(16 + i);
        }
    }

    public void paint(Graphics g) {
        switch (iState) {
            case 15:
                for (int i = 0; i < strItems.length; i++) {
                    objLargeFont.drawString(strItems[i], CCanvas.iScreenW >> 1, getItemY(i), g, Graphics.HCENTER | Graphics.VCENTER);
                }
                // The box is one font height wider than the text and two font heights tall,
                // centred on the item: a 60-pixel label with a 20-pixel font gets an 80x40 box
                // running from y - 20 to y + 20.
                int iMarkW = objLargeFont.stringWidth(strItems[iSelected]) + objLargeFont.getHeight();
                CUtility.drawBorder(g, (CCanvas.iScreenW - iMarkW) >> 1, getItemY(iSelected) - objLargeFont.getHeight(), iMarkW, objLargeFont.getHeight() << 1);
                break;
            case 16:
                objHelp.paint(g);
                break;
            case 17:
                objLeaderboard.paint(g);
                break;
        }
    }

    public void update() {
        switch (iState) {
            case 16:
                objHelp.update();
                break;
            case 17:
                objLeaderboard.update();
                break;
        }
    }

    public void handleInput(int key, boolean isPressed) {
        switch (iState) {
            case 15:
                // Only presses count in the list; releases are ignored here but still reach help
                // and the high scores.
                if (isPressed) {
                    if (key == 202) {
                        // Adding length - 1 instead of subtracting 1 keeps the index non-negative:
                        // up from 0 gives (0 + 2) % 3 = 2, wrapping to the last item.
                        iSelected = (iSelected + strItems.length - 1) % strItems.length;
                    } else if (key == 208) {
                        iSelected = (iSelected + 1) % strItems.length;
                    } else if (key == 205) {
                        openItem(iSelected);
                    }
                }
                break;
            case 16:
                objHelp.handleInput(key, isPressed);
                break;
            case 17:
                objLeaderboard.handleInput(key, isPressed);
                break;
        }
    }

    public void handleTouchInput(int x, int y, int state) {
        switch (iState) {
            case 15:
                // A tap opens an item only on release. Each item's hit band spans the full screen
                // width and the same two font heights as its box, so neighbouring bands touch
                // without overlapping and at most one of them matches.
                if (state == 2) {
                    for (int i = 0; i < strItems.length; i++) {
                        if (CUtility.isPointInRect(x, y, 0, getItemY(i) - objLargeFont.getHeight(), CCanvas.iScreenW, objLargeFont.getHeight() << 1)) {
                            iSelected = i;
                            openItem(i);
                            // Returning at once matters: for items 0 and 1, openItem has switched
                            // state and dropped the font, so the loop must not call getItemY
                            // again.
                            return;
                        }
                    }
                }
                break;
            case 16:
                objHelp.handleTouchInput(x, y, state);
                break;
            case 17:
                objLeaderboard.handleTouchInput(x, y, state);
                break;
        }
    }
}
