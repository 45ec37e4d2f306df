package component;

import game.CCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CUtility {

    private static int iRSKWidth;
    private static int iRSKHeight;

    /**
     * Wraps text into rows no wider than iWidth, breaking at spaces and at '\n'. A single word wider
     * than iWidth gets a row of its own.
     */
    public static String[] getTextRows(String strText, customFont objFont, int iWidth) {
        Vector vRows = new Vector();
        String strRow = "";
        int i = 0;
        // The extra pass at i == length lets text ending in '\n' end with an empty row. Empty text
        // gives one empty row.
        while (i <= strText.length()) {
            int iEnd = i;
            while (iEnd < strText.length() && strText.charAt(iEnd) != ' ' && strText.charAt(iEnd) != '\n') {
                iEnd++;
            }
            String strWord = strText.substring(i, iEnd);
            // Only a non-empty row is measured, so a word too wide for any row starts its own row
            // instead of leaving an empty one.
            if (strRow.length() > 0 && objFont.stringWidth(strRow + " " + strWord) > iWidth) {
                vRows.addElement(strRow);
                strRow = strWord;
            } else {
                strRow = strRow.length() > 0 ? strRow + " " + strWord : strWord;
            }
            // A '\n' always ends the row, so "a\n\nb" gives "a", "", "b".
            if (iEnd == strText.length() || strText.charAt(iEnd) == '\n') {
                vRows.addElement(strRow);
                strRow = "";
            }
            i = iEnd + 1;
        }
        String[] strRows = new String[vRows.size()];
        vRows.copyInto(strRows);
        return strRows;
    }

    public static void drawBorder(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, w, h);
    }

    /**
     * Draws the left soft-key image in the bottom-left corner and the right one in the bottom-right
     * corner; the right one's area is what isRSKPressed() tests.
     */
    public static void paintSoftKeys(Graphics g, Image imageLSK, Image imageRSK) {
        if (imageLSK != null) {
            g.drawImage(imageLSK, 0, CCanvas.iScreenH, Graphics.LEFT | Graphics.BOTTOM);
        }
        if (imageRSK != null) {
            // The size is recorded when painted, so isRSKPressed tests the last painted image.
            // Before any right soft key is painted, the area is 0 by 0 and no tap hits.
            iRSKWidth = imageRSK.getWidth();
            iRSKHeight = imageRSK.getHeight();
            g.drawImage(imageRSK, CCanvas.iScreenW, CCanvas.iScreenH, Graphics.RIGHT | Graphics.BOTTOM);
        }
    }

    public static boolean isRSKPressed(int x, int y) {
        return isPointInRect(x, y, CCanvas.iScreenW - iRSKWidth, CCanvas.iScreenH - iRSKHeight, iRSKWidth, iRSKHeight);
    }

    public static boolean isPointInRect(int px, int py, int x, int y, int w, int h) {
        // The left and top edges are inside, the right and bottom edges outside.
        return px >= x && px < x + w && py >= y && py < y + h;
    }
}
