/*
 * Shows a top-scores table fetched from a remote score board service, with rank, name and score
 * columns that scroll inside a bordered box, plus a back soft key. The constructor loads the fonts
 * and images, then initialize() lays everything out from screen and image sizes. The first
 * update() call fetches the scores once and fills the two string arrays. Until then, and after a
 * failure, paint draws a status line. The key and touch handlers share iMoveFactor for scrolling,
 * and the back key or right soft key switches the option manager to state 15.
 */
package mainmenu;

import com.shephertz.app42.paas.sdk.jme.ServiceAPI;
import com.shephertz.app42.paas.sdk.jme.game.Game;
import com.shephertz.app42.paas.sdk.jme.game.Game.Score;
import com.shephertz.app42.paas.sdk.jme.game.ScoreBoardService;

import component.CUtility;
import component.customFont;

import game.CCanvas;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CLeaderboard {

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
    private int iMoveFactor;
    private int iAdjustFactor;
    /**
     * Anchor of the column headings; every score row and both scroll bounds are measured from it.
     */
    private int iLeaderboardX;
    private int iLeaderboardY;
    private int iLargeFontHeight;
    private int iSmallFontHeight;
    private boolean isUpPressed = false;
    private boolean isDownPressed = false;
    private customFont objSmallFont;
    private customFont objLargeFont;
    /**
     * Both arrays are sized from this count; connecting lowers it to the number of entries the
     * service returns, if fewer.
     */
    private int iTotalTopScores = 10;
    /**
     * Field initializers run in order, so both arrays get length 10 from the count above. Lowering
     * the count later leaves the lengths unchanged, and paint reads only the first iTotalTopScores
     * entries.
     */
    private String[] strArrTopName = new String[iTotalTopScores];
    private String[] strArrTopScore = new String[iTotalTopScores];
    /**
     * Switches paint between the table and the status line, and gates arming in the touch handler.
     */
    private boolean isScoreLoaded;
    /**
     * Makes update connect only on its first call.
     */
    private boolean isOnce = true;
    /**
     * Shown until the scores load; update replaces it with an error message, which paint then
     * shows without dots.
     */
    private String strStatus = "connecting";
    /**
     * Suffixes cycled by paint one step per call, through indexes 0 to 4 and back to 0.
     */
    private String strDots[] = {" ", " .", " ..", " ...", " ...."};
    private int iDotIndex = 0;
    private ScoreBoardService scoreBoardService = null;

    public CLeaderboard() {
        objSmallFont = new customFont(0);
        objLargeFont = new customFont(1);
        loadImages();
        initialize();
    }

    private void loadImages() {
        try {
            imageD3Header = Image.createImage("/header_3.png");
            imageOptionMenuHeaderBar = Image.createImage("/header_bar.png");
            imageOptionMenuHeader = Image.createImage("/header_highscores.png");
            imageUPArrow = Image.createImage("/arrow.png");
            imageBack = Image.createImage("/next.png");
            imageBack = Image.createImage(imageBack, 0, 0, imageBack.getWidth(), imageBack.getHeight(), Sprite.TRANS_MIRROR);
            imageDownArrow = Image.createImage(imageUPArrow, 0, 0, imageUPArrow.getWidth(), imageUPArrow.getHeight(), Sprite.TRANS_ROT180);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void initialize() {
        iLargeFontHeight = objLargeFont.getHeight();
        iSmallFontHeight = objSmallFont.getHeight();
        iAdjustFactor = (imageOptionMenuHeaderBar.getWidth() * 6) / 100;
        int iTotalHeaderWidth = imageD3Header.getWidth() + imageOptionMenuHeaderBar.getWidth();
        iHeaderD3X = (CCanvas.iScreenW >> 1) - (iTotalHeaderWidth >> 1);
        iHeaderD3Y = iAdjustFactor >> 1;
        iOptionMenuHeaderX = iHeaderD3X + imageD3Header.getWidth();
        iOptionMenuHeaderY = iHeaderD3Y + (imageD3Header.getHeight() >> 1) - 4;
        iOutSideBorderX = (CCanvas.iScreenW * 4) / 100;
        iOutSideBorderY = iOptionMenuHeaderY;
        iOutSideBorderWidth = CCanvas.iScreenW - (iOutSideBorderX << 1);
        iOutSideBorderHeight = CCanvas.iScreenH - (iOutSideBorderY + 63);
        iUpArrowX = CCanvas.iScreenW >> 1;
        iUpArrowY = iHeaderD3Y + imageD3Header.getHeight();
        iDownArrowX = iUpArrowX;
        iDownArrowY = iOutSideBorderY + iOutSideBorderHeight - (imageDownArrow.getHeight() << 1);
        iArrowMoveFacUp = 0;
        iArrowMoveFacDown = 0;
        iInSideBorderX = (CCanvas.iScreenW * 12) / 100;
        iInSideBorderY = iUpArrowY + ((imageUPArrow.getHeight() * 3) >> 1);
        iInSideBorderWidth = CCanvas.iScreenW - (iInSideBorderX << 1);
        iInSideBorderHeight = iDownArrowY - ((imageDownArrow.getHeight() >> 1) + iInSideBorderY);
        iMoveSpeed = 10;
        iMoveFactor = 0;
        iLeaderboardX = CCanvas.iScreenW >> 1;
        // The headings sit two large-font heights below the inner box top.
        iLeaderboardY = iInSideBorderY + (iLargeFontHeight * 2);
        isScoreLoaded = false;
    }

    public void paint(Graphics g) {
        CUtility.drawBorder(g, iOutSideBorderX, iOutSideBorderY, iOutSideBorderWidth, iOutSideBorderHeight);
        CUtility.paintSoftKeys(g, null, imageBack);
        g.drawImage(imageOptionMenuHeaderBar, iOptionMenuHeaderX, iOptionMenuHeaderY, Graphics.LEFT | Graphics.VCENTER);
        g.drawImage(imageOptionMenuHeader, iOptionMenuHeaderX + (imageOptionMenuHeaderBar.getWidth() >> 1) - iAdjustFactor, iOptionMenuHeaderY, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(imageD3Header, iHeaderD3X, iHeaderD3Y, Graphics.LEFT | Graphics.TOP);
        // Unlike the help screen, both arrows show whenever scores are loaded, whether or not
        // scrolling that way is possible.
        if (isScoreLoaded) {
            g.drawImage(imageUPArrow, iUpArrowX, iUpArrowY + iArrowMoveFacUp, Graphics.HCENTER | Graphics.TOP);
            g.drawImage(imageDownArrow, iDownArrowX, iDownArrowY + iArrowMoveFacDown, Graphics.HCENTER | Graphics.TOP);
        }
        // The inner box takes the outer border's x and width with the inner y and height;
        // iInSideBorderX and iInSideBorderWidth only set the touch bands.
        CUtility.drawBorder(g, iOutSideBorderX, iInSideBorderY, iOutSideBorderWidth, iInSideBorderHeight);
        // The headings are drawn before the clip is set, so they stay fixed while the rows scroll.
        objSmallFont.drawString("RANK", iOutSideBorderX + iLargeFontHeight, iLeaderboardY, g, Graphics.VCENTER | Graphics.LEFT);
        objSmallFont.drawString("NAME", (CCanvas.iScreenW >> 1) - objSmallFont.stringWidth("NAME"), iLeaderboardY, g, Graphics.VCENTER | Graphics.LEFT);
        objSmallFont.drawString("SCORE", iOutSideBorderX + iOutSideBorderWidth - (iLargeFontHeight << 1), iLeaderboardY, g, Graphics.VCENTER | Graphics.RIGHT);

        // Rows are clipped from one large-font height below the headings, over the inner height
        // less four large-font heights.
        g.setClip(iOutSideBorderX, iLeaderboardY + iLargeFontHeight, iOutSideBorderWidth, iInSideBorderHeight - (iLargeFontHeight << 2));
        if (isScoreLoaded) {
            for (int i = 0; i < iTotalTopScores; i++) {
                // Row i sits 2h*(i+1) below the headings and shows rank i + 1.
                objSmallFont.drawString("" + (i + 1), iOutSideBorderX + (iSmallFontHeight << 1), iMoveFactor + (iLeaderboardY + ((2 * iSmallFontHeight) * (i + 1))), g, Graphics.VCENTER | Graphics.LEFT);
                objSmallFont.drawString(strArrTopName[i], (CCanvas.iScreenW >> 1) - (objSmallFont.stringWidth("NAME") << 1), iMoveFactor + (iLeaderboardY + ((2 * iSmallFontHeight) * (i + 1))), g, Graphics.VCENTER | Graphics.LEFT);
                // Scores start at a fixed column sized for six digits, measured in from the right
                // edge less one large-font height, so all scores share one left edge.
                objSmallFont.drawString(strArrTopScore[i], iOutSideBorderX + iOutSideBorderWidth - (iLargeFontHeight + objSmallFont.stringWidth("999999")), iMoveFactor + (iLeaderboardY + ((2 * iSmallFontHeight) * (i + 1))), g, Graphics.VCENTER | Graphics.LEFT);
            }
        } else {
            // Matches, ignoring case, the message update sets on failure.
            if (strStatus.equalsIgnoreCase("Connection Error")) {
                objSmallFont.drawString(strStatus, CCanvas.iScreenW >> 1, CCanvas.iScreenH >> 1, g, Graphics.VCENTER | Graphics.HCENTER);
            } else {
                // Animate the trailing dots while connecting
                if (iDotIndex == strDots.length - 1) {
                    iDotIndex = 0;
                } else {
                    iDotIndex++;
                }
                // The x is centered on the status word alone, so the word stays still while the
                // dots change the text's length.
                objSmallFont.drawString(strStatus + strDots[iDotIndex], (CCanvas.iScreenW >> 1) - (objSmallFont.stringWidth(strStatus) >> 1), CCanvas.iScreenH >> 1, g, Graphics.VCENTER | Graphics.LEFT);
            }
        }
        g.setClip(0, 0, CCanvas.iScreenW, CCanvas.iScreenH);
    }

    /**
     * Builds the service client and asks for the top iTotalTopScores rankers. It copies each user
     * name and value into the arrays and then marks the scores loaded. It runs inside update, so
     * that call waits for the reply, and any exception thrown here is caught there.
     */
    private void leaderBoardConnect() {
        ServiceAPI sp = new ServiceAPI("YOUR_APP42_API_KEY", "YOUR_APP42_SECRET_KEY");
        scoreBoardService = sp.buildScoreBoardService();
        Game gameScore = scoreBoardService.getTopNRankers("Dhoom:3 The Game", new Integer(iTotalTopScores));
        Vector leaderboardlist = gameScore.getScoreList();
        // If the service returns fewer entries, e.g. 4, the count drops to 4 so the loop and paint
        // stay within the list; extra entries are ignored.
        iTotalTopScores = Math.min(iTotalTopScores, leaderboardlist.size());
        for (int i = 0; i < iTotalTopScores; i++) {
            System.out.println("leaderboard :- " + leaderboardlist);
            Score score = (Score) leaderboardlist.elementAt(i);
            strArrTopName[i] = score.getUserName();
            strArrTopScore[i] = score.getValue().toString();
            // Drop the fractional part of the score value
            int iIndexDot = strArrTopScore[i].indexOf('.');
            // For example "1530.0" becomes "1530"; a value with no dot is kept as it is.
            if (iIndexDot != -1) {
                strArrTopScore[i] = strArrTopScore[i].substring(0, iIndexDot);
            }
        }
        isScoreLoaded = true;
    }

    /**
     * Connects only on the first call; after a failure isOnce is already cleared, so the
     * connection is not tried again.
     */
    public void update() {
        if (isOnce) {
            isOnce = false;
            try {
                leaderBoardConnect();
            } catch (Exception e) {
                isScoreLoaded = false;
                System.out.println("error is " + e);
                strStatus = "Connection Error";
            }
        }
    }

    /**
     * Key 202 raises iMoveFactor while it is below 0, 208 lowers it while the rows reach past the
     * bound, and 212 leaves for state 15. Scrolling happens on the press; a call with isPressed
     * false only restores any nudged arrow.
     */
    public void handleInput(int key, boolean isPressed) {
        if (isPressed) {

            switch (key) {
                case 202:
                    // Up is allowed while the rows have been scrolled from their start, as for
                    // touch.
                    if ((iMoveFactor + iLeaderboardY) < iLeaderboardY) {
                        iArrowMoveFacUp -= 5;
                        isUpPressed = true;
                        iMoveFactor += iMoveSpeed;
                    }
                    break;

                case 208:
                    // Example: small height 10, large 14, 10 rows, headings at 88, box top 60 and
                    // height 200. Then 88 + 200 = 288 exceeds 236, so scrolling continues until
                    // iMoveFactor reaches -60.
                    if ((iMoveFactor + (iLeaderboardY + (iSmallFontHeight * (iTotalTopScores << 1)))) > (iInSideBorderY + iInSideBorderHeight - iLargeFontHeight - iSmallFontHeight)) {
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
     * Touch state 0 arms an arrow by nudging it, and touch state 2 in the same band scrolls once
     * by iMoveSpeed and restores the arrow. Touch state 2 on the right soft key leaves for state
     * 15.
     */
    public void handleTouchInput(int pointerX, int pointerY, int iTouchState) {
        if ((iTouchState == 0) && (!CUtility.isRSKPressed(pointerX, pointerY))) {
            if (CUtility.isPointInRect(pointerX, pointerY, iInSideBorderX, 0, iInSideBorderWidth, iUpArrowY + imageUPArrow.getHeight())) {
                // Arming needs loaded scores as well as room to scroll.
                if ((iMoveFactor + iLeaderboardY) < iLeaderboardY && isScoreLoaded) {
                    iArrowMoveFacUp -= 5;
                    isUpPressed = true;
                }
            } else if (CUtility.isPointInRect(pointerX, pointerY, iInSideBorderX, iDownArrowY, iInSideBorderWidth, CCanvas.iScreenH - (iDownArrowY + imageDownArrow.getHeight())) && isScoreLoaded) {
                if ((iMoveFactor + (iLeaderboardY + (iSmallFontHeight * (iTotalTopScores << 1)))) > (iInSideBorderY + iInSideBorderHeight - iLargeFontHeight - iSmallFontHeight)) {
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
     * Drops the image and font references; paint and the touch handler read these fields.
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
