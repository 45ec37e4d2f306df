/*
 * Drives the help screen through the running emulator. It opens help from the option menu and
 * checks that every wrapped row fits inside the border with a large-font margin on each side. It
 * reads the scroll arrows from a screenshot, then scrolls down to the end and back up one step,
 * expecting iMoveFactor to change by 10 per key. Finally it leaves with key -7, expecting the help
 * object to be dropped and the list to be back.
 */
package game;

import static game.Emulator.get;
import static game.Emulator.getInt;
import static game.Emulator.key;
import static game.Emulator.pixel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import component.customFont;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import mainmenu.COptionManager;

import org.junit.Test;

public class HelpTest {

    private static Object help() throws Exception {
        return get(COptionManager.getInstance(), "objHelp");
    }

    @Test
    public void helpScrollsToItsLastRowAndReturnsToTheMenu() throws Exception {
        Emulator.start();
        Emulator.tapOption(0);
        Object help = help();
        String[] strRows = (String[]) get(help, "strTextRows");
        customFont font = (customFont) get(help, "objSmallFont");
        for (int i = 0; i < strRows.length; i++) {
            assertTrue(strRows[i], font.stringWidth(strRows[i]) <= getInt(help, "iInSideBorderWidth") - 2 * getInt(help, "iLargeFontHeight"));
        }
        Image screen = Emulator.screenshot();
        int iArrowX = getInt(help, "iUpArrowX");
        // A zero pixel two rows below an arrow's position means that arrow isn't drawn, since the
        // canvas clears to black before each paint.
        assertEquals("no up arrow at the top", 0, pixel(screen, iArrowX, getInt(help, "iUpArrowY") + 2));
        assertNotEquals("down arrow", 0, pixel(screen, iArrowX, getInt(help, "iDownArrowY") + 2));

        key(-1);
        assertEquals("Up at the top does nothing", 0, getInt(help, "iMoveFactor"));
        key(Canvas.KEY_NUM8);
        assertEquals(-10, getInt(help, "iMoveFactor"));
        int iLast;
        // This scrolls until a key stops changing iMoveFactor, capped at -1000 so that a screen
        // that never stops scrolling can't loop forever.
        do {
            iLast = getInt(help, "iMoveFactor");
            key(-2);
        } while (getInt(help, "iMoveFactor") != iLast && iLast > -1000);
        screen = Emulator.screenshot();
        assertNotEquals("up arrow", 0, pixel(screen, iArrowX, getInt(help, "iUpArrowY") + 2));
        assertEquals("no down arrow at the end", 0, pixel(screen, iArrowX, getInt(help, "iDownArrowY") + 2));
        key(Canvas.KEY_NUM2);
        assertEquals(iLast + 10, getInt(help, "iMoveFactor"));

        key(-7);
        assertNull(help());
        assertEquals(15, getInt(COptionManager.getInstance(), "iState"));
        key(-5);
        // Key -5 goes through getGameAction; the test expects it to select the still-highlighted
        // Help item, which builds a new help screen starting at the top.
        assertEquals("Help opens again at the top", 0, getInt(help(), "iMoveFactor"));
        key(-7);
    }
}
