/*
 * Checks text wrapping and vertical centring with the emulator's fonts.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import component.CUtility;
import component.customFont;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TextTest {

    @Test
    public void rowsBreakAtSpacesAndNewlines() throws Exception {
        Emulator.start();
        customFont font = new customFont(0);
        int iWidth = font.stringWidth("aaa bbb");
        assertArrayEquals(new String[] {"aaa bbb", "ccc"}, CUtility.getTextRows("aaa bbb\nccc", font, iWidth));
        // One pixel narrower than "aaa bbb" forces each word onto its own row; the ten-letter word
        // is wider than the limit but still gets a row of its own.
        assertArrayEquals(new String[] {"aaa", "bbb", "ccc", "dddddddddd", "e"}, CUtility.getTextRows("aaa bbb ccc\ndddddddddd e", font, iWidth - 1));
    }

    @Test
    public void vcenterCentresTheTextOnY() throws Exception {
        Emulator.start();
        Image image = Image.createImage(40, 40);
        Graphics g = image.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 40, 40);
        new customFont(1).drawString("H", 20, 20, g, Graphics.HCENTER | Graphics.VCENTER);
        boolean isAbove = false;
        boolean isBelow = false;
        for (int x = 0; x < 40; x++) {
            // The large H drawn centred on y = 20 must light pixels at both y = 17 and y = 23, so
            // it reaches both above and below the centre line.
            isAbove |= Emulator.pixel(image, x, 17) != 0;
            isBelow |= Emulator.pixel(image, x, 23) != 0;
        }
        assertTrue(isAbove && isBelow);
    }
}
