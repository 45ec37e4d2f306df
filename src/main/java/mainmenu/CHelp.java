/*
 * Shows a fixed help text as word-wrapped rows that scroll inside a bordered box under a two-part
 * header, with a back soft key. The constructor loads the fonts and images, then initialize()
 * derives every position from the screen size and image sizes, so images must load before layout
 * runs. The key and touch handlers change iMoveFactor, the vertical offset that paint adds to
 * every row. The same two bounds decide whether scrolling is allowed and whether paint draws each
 * arrow. The back key or right soft key switches the option manager to state 15.
 */
package mainmenu;

import component.CUtility;
import component.customFont;

import game.CCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CHelp {

    private Image imageD3Header;
    private Image imageOptionMenuHeaderBar;
    private Image imageOptionMenuHeader;
    private Image imageUPArrow;
    private Image imageDownArrow;
    private Image imageBack;
    private int iHeaderD3X;
    private int iHeaderD3Y;
    private int iOptionMenuHeaderX;
    private int iOptionMenuHeaderY;
    private int iUpArrowX;
    private int iUpArrowY;
    private int iDownArrowX;
    private int iDownArrowY;
    /**
     * Pixel offsets that nudge each arrow image outward by 5 while its press is held; a press
     * subtracts or adds 5 and the matching release undoes it, so both rest at zero between
     * presses.
     */
    private int iArrowMoveFacUp;
    private int iArrowMoveFacDown;
    private int iOutSideBorderX;
    private int iOutSideBorderY;
    private int iOutSideBorderWidth;
    private int iOutSideBorderHeight;
    private int iInSideBorderX;
    private int iInSideBorderY;
    private int iInSideBorderWidth;
    private int iInSideBorderHeight;
    private int iMoveSpeed;
    /**
     * Vertical offset added to every text row; it starts at 0, changes only in steps of
     * iMoveSpeed, and the scroll-up bound keeps it at 0 or below.
     */
    private int iMoveFactor;
    private int iAdjustFactor;
    private int iLargeFontHeight;
    private int iHelpStartX;
    private int iHelpStartY;
    /**
     * Record that an arrow is currently nudged, so that a release restores its offset exactly
     * once.
     */
    private boolean isUpPressed = false;
    private boolean isDownPressed = false;
    /**
     * Wrapped rows of the help text, built once by initialize and read by paint and by both scroll
     * bounds.
     */
    String[] strTextRows = null;
    private customFont objSmallFont;
    private customFont objLargeFont;

    public CHelp() {
        objSmallFont = new customFont(0);
        objLargeFont = new customFont(1);
        loadImages();
        initialize();

    }

    private void loadImages() {
        try {
            imageD3Header = Image.createImage("/header_3.png");
            imageOptionMenuHeaderBar = Image.createImage("/header_bar.png");
            imageOptionMenuHeader = Image.createImage("/header_help.png");
            imageUPArrow = Image.createImage("/arrow.png");
            imageBack = Image.createImage("/next.png");
            // The back image is the next image mirrored, and the down arrow is the up arrow turned
            // 180 degrees, so neither needs its own file.
            imageBack = Image.createImage(imageBack, 0, 0, imageBack.getWidth(), imageBack.getHeight(), Sprite.TRANS_MIRROR);
            imageDownArrow = Image.createImage(imageUPArrow, 0, 0, imageUPArrow.getWidth(), imageUPArrow.getHeight(), Sprite.TRANS_ROT180);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void initialize() {
        iLargeFontHeight = objLargeFont.getHeight();
        // Six percent of the header bar width, e.g. 12 for a 200 px bar; paint shifts the title
        // left by it, and half of it is the top margin.
        iAdjustFactor = (imageOptionMenuHeaderBar.getWidth() * 6) / 100;
        int iTotalHeaderWidth = imageD3Header.getWidth() + imageOptionMenuHeaderBar.getWidth();
        // Centers the logo and bar as one strip: on a 240 px screen with a total width of 180, the
        // logo starts at 120 - 90 = 30.
        iHeaderD3X = (CCanvas.iScreenW >> 1) - (iTotalHeaderWidth >> 1);
        iHeaderD3Y = iAdjustFactor >> 1;
        iOptionMenuHeaderX = iHeaderD3X + imageD3Header.getWidth();
        // The bar and the outer border's top sit at the logo's vertical middle, raised 4 px.
        iOptionMenuHeaderY = iHeaderD3Y + (imageD3Header.getHeight() >> 1) - 4;
        iOutSideBorderX = (CCanvas.iScreenW * 4) / 100;
        iOutSideBorderY = iOptionMenuHeaderY;
        iOutSideBorderWidth = CCanvas.iScreenW - (iOutSideBorderX << 1);
        // The outer border ends 63 px above the screen bottom.
        iOutSideBorderHeight = CCanvas.iScreenH - (iOutSideBorderY + 63);
        iUpArrowX = CCanvas.iScreenW >> 1;
        iUpArrowY = iHeaderD3Y + imageD3Header.getHeight();
        iDownArrowX = iUpArrowX;
        // The down arrow sits two arrow heights above the outer border's bottom. The inner box
        // starts one and a half arrow heights below the up arrow's top and ends half an arrow
        // height above the down arrow.
        iDownArrowY = iOutSideBorderY + iOutSideBorderHeight - (imageDownArrow.getHeight() << 1);
        iArrowMoveFacUp = 0;
        iArrowMoveFacDown = 0;
        // A 12 percent margin on each side, e.g. 28 px on a 240 px screen, which leaves an inner
        // width of 184.
        iInSideBorderX = (CCanvas.iScreenW * 12) / 100;
        iInSideBorderY = iUpArrowY + ((imageUPArrow.getHeight() * 3) >> 1);
        iInSideBorderWidth = CCanvas.iScreenW - (iInSideBorderX << 1);
        iInSideBorderHeight = iDownArrowY - ((imageDownArrow.getHeight() >> 1) + iInSideBorderY);
        iMoveSpeed = 10;
        iMoveFactor = 0;
        iHelpStartX = CCanvas.iScreenW >> 1;
        // Text starts at the inner box top, so the up bound iMoveFactor + iHelpStartY <
        // iInSideBorderY reduces to iMoveFactor < 0.
        iHelpStartY = iInSideBorderY;
        final String strText = "Tap Left/Left Arrow/Numpad 4 to move Left.\n"
                + "Tap Right/Right Arrow/Numpad 6 to move Right.\n"
                + "Tap on Bike/Centre Key/Numpad 5 to shoot Bullets/Missiles when equipped.\n"
                + "Avoid hitting obstacles and colliding with other vehicles.\n"
                + "Use PowerUps to survive longer and to collect more coins.\n"
                + "Use collected Coins to upgrade PowerUps in Shop.";
        if (strTextRows == null) {
            // Rows are wrapped to the inner width less one large-font height on each side, the
            // same width paint clips to.
            strTextRows = CUtility.getTextRows(strText, objSmallFont, iInSideBorderWidth - (iLargeFontHeight << 1));
        }
    }

    public void paint(Graphics g) {
        CUtility.drawBorder(g, iOutSideBorderX, iOutSideBorderY, iOutSideBorderWidth, iOutSideBorderHeight);
        CUtility.paintSoftKeys(g, null, imageBack);
        g.drawImage(imageOptionMenuHeaderBar, iOptionMenuHeaderX, iOptionMenuHeaderY, Graphics.LEFT | Graphics.VCENTER);
        g.drawImage(imageOptionMenuHeader, iOptionMenuHeaderX + (imageOptionMenuHeaderBar.getWidth() >> 1) - iAdjustFactor, iOptionMenuHeaderY, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(imageD3Header, iHeaderD3X, iHeaderD3Y, Graphics.LEFT | Graphics.TOP);

        // The up arrow appears only while the text is scrolled, which is the same test that lets
        // key 202 scroll back.
        if ((iMoveFactor + iHelpStartY) < iInSideBorderY) {
            g.drawImage(imageUPArrow, iUpArrowX, iUpArrowY + iArrowMoveFacUp, Graphics.HCENTER | Graphics.TOP);
        }
        // The text extent is two small-font heights per row, matching the row spacing below.
        // Example: heights 10 and 14, 12 rows, box top 60 and height 200. Then 60 + 240 = 300
        // exceeds 236, so the arrow shows until iMoveFactor reaches -70.
        if ((iMoveFactor + (iHelpStartY + (objSmallFont.getHeight() * (strTextRows.length << 1)))) > (iInSideBorderY + iInSideBorderHeight - iLargeFontHeight - objSmallFont.getHeight())) {
            g.drawImage(imageDownArrow, iDownArrowX, iDownArrowY + iArrowMoveFacDown, Graphics.HCENTER | Graphics.TOP);
        }
        CUtility.drawBorder(g, iInSideBorderX, iInSideBorderY, iInSideBorderWidth, iInSideBorderHeight);
        // Clip to the inner box inset by one large-font height, so rows scrolled outside it are
        // hidden.
        g.setClip(iInSideBorderX + iLargeFontHeight, iInSideBorderY + iLargeFontHeight, iInSideBorderWidth - (iLargeFontHeight << 1), iInSideBorderHeight - (iLargeFontHeight << 1));
        if (strTextRows != null) {
            for (int i = 0; i < strTextRows.length; i++) {
                // Row i is centered 2h*(i+1) below the start, so the last row lands at start +
                // 2h*n, the extent the down bound uses.
                objSmallFont.drawString(strTextRows[i], iHelpStartX, iMoveFactor + ((iHelpStartY) + ((objSmallFont.getHeight() << 1) * (i + 1))), g, Graphics.HCENTER | Graphics.VCENTER);
            }

        }
        // Restore the full-screen clip so later painting is not cut off.
        g.setClip(0, 0, CCanvas.iScreenW, CCanvas.iScreenH);
    }

    public void update() {
    }

    /**
     * Key 202 raises iMoveFactor and 208 lowers it, each only within the bounds paint uses for the
     * arrows, and 212 leaves for state 15. Scrolling happens on the press itself; a call with
     * isPressed false only restores any nudged arrow.
     */
    public void handleInput(int key, boolean isPressed) {
        if (isPressed) {

            switch (key) {
                case 202:
                    if ((iMoveFactor + iHelpStartY) < iInSideBorderY) {
                        iArrowMoveFacUp -= 5;
                        isUpPressed = true;
                        iMoveFactor += iMoveSpeed;
                    }
                    break;

                case 208:
                    if ((iMoveFactor + (iHelpStartY + (objSmallFont.getHeight() * (strTextRows.length << 1)))) > (iInSideBorderY + iInSideBorderHeight - iLargeFontHeight - objSmallFont.getHeight())) {
                        iArrowMoveFacDown += 5;
                        isDownPressed = true;
                        iMoveFactor -= iMoveSpeed;
                    }
                    break;

                case 212:
                    COptionManager.getInstance().switchToStates(15);
                    break;
            }
        } else {

            if (isUpPressed) {
                iArrowMoveFacUp += 5;
                isUpPressed = false;
            }
            if (isDownPressed) {
                iArrowMoveFacDown -= 5;
                isDownPressed = false;
            }
        }

    }

    /**
     * Touch state 0 outside the right soft key only arms an arrow, by nudging it when scrolling
     * that way is allowed. The up band runs from the screen top to the up arrow's bottom, and the
     * down band starts at the down arrow's top. Touch state 2 either leaves through the right soft
     * key, or, in the band of an armed arrow, scrolls once by iMoveSpeed and restores the arrow.
     */
    public void handleTouchInput(int pointerX, int pointerY, int iTouchState) {
        if ((iTouchState == 0) && (!CUtility.isRSKPressed(pointerX, pointerY))) {
            if (CUtility.isPointInRect(pointerX, pointerY, iInSideBorderX, 0, iInSideBorderWidth, iUpArrowY + imageUPArrow.getHeight())) {
                if ((iMoveFactor + iHelpStartY) < iInSideBorderY) {
                    iArrowMoveFacUp -= 5;
                    isUpPressed = true;
                }
            } else if (CUtility.isPointInRect(pointerX, pointerY, iInSideBorderX, iDownArrowY, iInSideBorderWidth, CCanvas.iScreenH - (iDownArrowY + imageDownArrow.getHeight()))) {
                if ((iMoveFactor + (iHelpStartY + (objSmallFont.getHeight() * (strTextRows.length << 1)))) > (iInSideBorderY + iInSideBorderHeight - iLargeFontHeight - objSmallFont.getHeight())) {
                    iArrowMoveFacDown += 5;
                    isDownPressed = true;
                }
            }

        }
        if (iTouchState == 2) {
            if (CUtility.isRSKPressed(pointerX, pointerY)) {
                COptionManager.getInstance().switchToStates(15);
            } else if (CUtility.isPointInRect(pointerX, pointerY, iInSideBorderX, 0, iInSideBorderWidth, iUpArrowY + imageUPArrow.getHeight())) {
                if (isUpPressed) {
                    iMoveFactor += iMoveSpeed;
                    iArrowMoveFacUp += 5;
                    isUpPressed = false;
                }
            } else if (CUtility.isPointInRect(pointerX, pointerY, iInSideBorderX, iDownArrowY, iInSideBorderWidth, CCanvas.iScreenH - (iDownArrowY + imageDownArrow.getHeight()))) {
                if (isDownPressed) {
                    iMoveFactor -= iMoveSpeed;
                    iArrowMoveFacDown -= 5;
                    isDownPressed = false;
                }
            }
            // A press released anywhere else puts its arrow back without scrolling.
            handleInput(0, false);
        }
    }

    /**
     * Drops the image and font references while keeping strTextRows; paint and the touch handler
     * read these fields.
     */
    public void unLoadImages() {
        imageD3Header = null;
        imageOptionMenuHeaderBar = null;
        imageOptionMenuHeader = null;
        imageUPArrow = null;
        imageDownArrow = null;
        objSmallFont = null;
        objLargeFont = null;
        imageBack = null;
    }
}
