package component;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's text font, drawn white. Types 0 and 4 are small, 1 and 5 large.
 */
public class customFont {

    private Font font;

    public customFont(int iType) {
        // Only the lowest bit of iType picks the size, so 2 acts as 0 and 3 as 1.
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, (iType & 1) == 0 ? Font.SIZE_SMALL : Font.SIZE_LARGE);
    }

    public int getHeight() {
        return font.getHeight();
    }

    public int stringWidth(String str) {
        return font.stringWidth(str);
    }

    /**
     * Draws like Graphics.drawString, but also takes VCENTER: the text is centred on y.
     */
    public void drawString(String str, int x, int y, Graphics g, int anchor) {
        if ((anchor & Graphics.VCENTER) != 0) {
            // MIDP drawString rejects VCENTER with IllegalArgumentException, so TOP is used and y
            // is raised half a height: height 20 at y 50 puts the top at 40.
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
            y -= font.getHeight() >> 1;
        }
        g.setFont(font);
        g.setColor(0xFFFFFF);
        g.drawString(str, x, y, anchor);
    }
}
