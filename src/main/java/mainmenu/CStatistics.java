/*
 * Draws the statistics screen of the main menu: a header, an outer and an inner bordered frame,
 * and a clipped column of personal-best and lifetime figures with an animated coin beside each
 * coin count. The constructor creates the fonts, loads the images, then computes every layout
 * position once from screen size, image sizes and font heights. paint draws those positions offset
 * by iMoveFactor, and update copies the six figures from gameData on its first call only, so paint
 * shows zeros until update has run once. Input on the right soft key, by key code 212 or a touch
 * with state 2, switches the menu manager to state 4. unLoadImages drops every drawing object, so
 * paint and update must not run after it.
 */
package mainmenu;

import component.CSpriteAnimation;
import component.CUtility;
import component.customFont;
import component.gameData;

import game.CCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CStatistics {

	private Image imageD3Header;
	private Image imageOptionMenuHeaderBar;
	private Image imageOptionMenuHeader;
	private Image imageBack;

	private CSpriteAnimation animCoin;

	private int iHeaderD3X;
	private int iHeaderD3Y;

	private int iOptionMenuHeaderX;
	private int iOptionMenuHeaderY;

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
	 * Added to the Y of every row in paint; being private and never reassigned after initialize,
	 * it stays 0 and the rows sit at their computed positions.
	 */
	private int iMoveFactor;

	private int iHighestScore;
	private int iLongestRun;
	private int iMostCoins;
	private int iTotalGames;
	private int iTotalDistance;
	private int iTotalCoins;

	private int iAdjustFactor;

	private int iHeaderSingleRunStartX;
	private int iHeaderSingleRunStartY;

	private int iTextHighestScoreStartX;
	private int iTextHighestScoreStartY;

	private int iHighestScoreStartX;
	private int iHighestScoreStartY;

	private int iTextLongestRunStartX;
	private int iTextLongestRunStartY;

	private int iLongestRunStartX;
	private int iLongestRunStartY;

	private int iTextMostCoinsStartX;
	private int iTextMostCoinsStartY;

	private int iMostCoinsStartX;
	private int iMostCoinsStartY;

	private int iHeaderLifeTimeStartX;
	private int iHeaderLifeTimeStartY;

	private int iTextTotalGamesStartX;
	private int iTextTotalGamesStartY;

	private int iTotalGamesStartX;
	private int iTotalGamesStartY;

	private int iTextTotalDistanceStartX;
	private int iTextTotalDistanceStartY;

	private int iTotalDistanceStartX;
	private int iTotalDistanceStartY;

	private int iTextTotalCoinsStartX;
	private int iTextTotalCoinsStartY;

	private int iTotalCoinsStartX;
	private int iTotalCoinsStartY;

	private int iSmallFontHeight;
	private int iLargeFontHeight;

	/**
	 * Set false by the first update, so the stored figures are read once per instance and later
	 * changes in gameData are not picked up.
	 */
	private boolean isFirstLoad = true;

	private customFont objSmallFont;
	private customFont objLargeFont;
	private customFont objSmallRollFont;

	/**
	 * Method that Constructs Class
	 */
	public CStatistics() {
		// Fonts must exist before initialize, which reads their heights.
		objSmallFont = new customFont(0);
		objLargeFont = new customFont(5);
		objSmallRollFont = new customFont(4);
		// loadImages must run before initialize, which reads image widths and heights; an
		// IOException is only printed, so a missing image leaves its field null and initialize
		// then throws when it reads that image's size.
		loadImages();
		initialize();
	}

	/**
	 * Load All Images
	 */
	private void loadImages() {

		try {

			imageD3Header = Image.createImage("/header_3.png");

			imageOptionMenuHeaderBar = Image.createImage("/header_bar.png");

			imageOptionMenuHeader = Image.createImage("/header_statistics.png");

			imageBack = Image.createImage("/next.png");
			// TRANS_MIRROR flips the arrow image horizontally, and the flipped copy replaces the
			// loaded one.
			imageBack = Image.createImage(imageBack, 0, 0, imageBack.getWidth(), imageBack.getHeight(),
			        Sprite.TRANS_MIRROR);

			animCoin = new CSpriteAnimation("/coin.png", 4, 2, false, false);

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Initialize layout positions.
	 */
	private void initialize() {

		iSmallFontHeight = objSmallFont.getHeight();
		iLargeFontHeight = objLargeFont.getHeight();

		// Six percent of the header bar width, e.g. a 200 px bar gives 12, which also sets the D3
		// header's top margin to 6.
		iAdjustFactor = imageOptionMenuHeaderBar.getWidth() * 6 / 100;

		int iTotalHeaderWidth = imageD3Header.getWidth() + imageOptionMenuHeaderBar.getWidth();

		// Centres the D3 header and bar together, e.g. screen 240 and combined width 200 give 120
		// - 100 = 20.
		iHeaderD3X = (CCanvas.iScreenW >> 1) - (iTotalHeaderWidth >> 1);
		iHeaderD3Y = iAdjustFactor >> 1;
		iOptionMenuHeaderX = iHeaderD3X + imageD3Header.getWidth();
		// paint draws the bar VCENTER, so this Y puts its middle at the D3 header's mid-height,
		// raised by 4 px.
		iOptionMenuHeaderY = iHeaderD3Y + (imageD3Header.getHeight() >> 1) - 4;

		// Outer frame is inset 4% on each side, e.g. 240 wide gives x 9 and width 222; its bottom
		// stops 63 px above the screen's bottom.
		iOutSideBorderX = CCanvas.iScreenW * 4 / 100;
		iOutSideBorderY = iOptionMenuHeaderY;
		iOutSideBorderWidth = CCanvas.iScreenW - (iOutSideBorderX * 2);
		iOutSideBorderHeight = (CCanvas.iScreenH - 63) - (iOutSideBorderY);

		// Inner frame is inset 12%, e.g. 240 wide gives x 28 and width 184.
		iInSideBorderX = CCanvas.iScreenW * 12 / 100;
		// One large-font height of gap below the D3 header.
		iInSideBorderY = iHeaderD3Y + imageD3Header.getHeight() + iLargeFontHeight;
		iInSideBorderWidth = CCanvas.iScreenW - (iInSideBorderX * 2);
		// Ends the inner frame two large-font heights above the outer frame's bottom.
		iInSideBorderHeight = (iOutSideBorderY + iOutSideBorderHeight) - (iLargeFontHeight * 2) - iInSideBorderY;

		iMoveSpeed = 10;
		iMoveFactor = 0;

		// Every row is centred at half the screen width; each row sits two small-font heights
		// below the one before (e.g. 10 px font gives 20 px steps), and the LIFE TIME header sits
		// three large-font heights below the most-coins value.
		iHeaderSingleRunStartX = CCanvas.iScreenW >> 1;
		iHeaderSingleRunStartY = iInSideBorderY + iLargeFontHeight;

		iTextHighestScoreStartX = CCanvas.iScreenW >> 1;
		iTextHighestScoreStartY = iHeaderSingleRunStartY + (2 * iSmallFontHeight);

		iHighestScoreStartX = CCanvas.iScreenW >> 1;
		iHighestScoreStartY = iTextHighestScoreStartY + (2 * iSmallFontHeight);

		iTextLongestRunStartX = CCanvas.iScreenW >> 1;
		iTextLongestRunStartY = iHighestScoreStartY + (2 * iSmallFontHeight);

		iLongestRunStartX = CCanvas.iScreenW >> 1;
		iLongestRunStartY = iTextLongestRunStartY + (2 * iSmallFontHeight);

		iTextMostCoinsStartX = CCanvas.iScreenW >> 1;
		iTextMostCoinsStartY = iLongestRunStartY + (2 * iSmallFontHeight);

		iMostCoinsStartX = CCanvas.iScreenW >> 1;
		iMostCoinsStartY = iTextMostCoinsStartY + (2 * iSmallFontHeight);

		iHeaderLifeTimeStartX = CCanvas.iScreenW >> 1;
		iHeaderLifeTimeStartY = iMostCoinsStartY + (3 * iLargeFontHeight);

		iTextTotalGamesStartX = CCanvas.iScreenW >> 1;
		iTextTotalGamesStartY = iHeaderLifeTimeStartY + (2 * iSmallFontHeight);

		iTotalGamesStartX = CCanvas.iScreenW >> 1;
		iTotalGamesStartY = iTextTotalGamesStartY + (2 * iSmallFontHeight);

		iTextTotalDistanceStartX = CCanvas.iScreenW >> 1;
		iTextTotalDistanceStartY = iTotalGamesStartY + (2 * iSmallFontHeight);

		iTotalDistanceStartX = CCanvas.iScreenW >> 1;
		iTotalDistanceStartY = iTextTotalDistanceStartY + (2 * iSmallFontHeight);

		iTextTotalCoinsStartX = CCanvas.iScreenW >> 1;
		iTextTotalCoinsStartY = iTotalDistanceStartY + (2 * iSmallFontHeight);

		iTotalCoinsStartX = CCanvas.iScreenW >> 1;
		iTotalCoinsStartY = iTextTotalCoinsStartY + (2 * iSmallFontHeight);
	}

	/**
	 * Paint Current UI
	 */
	public void paint(Graphics g) {

		// Order matters: the D3 header is drawn after the bar so it overlaps it, and the title
		// goes on top of the bar.
		CUtility.drawBorder(g, iOutSideBorderX, iOutSideBorderY, iOutSideBorderWidth, iOutSideBorderHeight);

		// lsk and rsk button
		CUtility.paintSoftKeys(g, null, imageBack);

		g.drawImage(imageOptionMenuHeaderBar, iOptionMenuHeaderX, iOptionMenuHeaderY, Graphics.VCENTER | Graphics.LEFT);

		g.drawImage(imageD3Header, iHeaderD3X, iHeaderD3Y, 0);

		// Centres the title on the bar's midpoint, shifted left by iAdjustFactor.
		g.drawImage(imageOptionMenuHeader, iOptionMenuHeaderX + (imageOptionMenuHeaderBar.getWidth() >> 1)
		        - (iAdjustFactor), iOptionMenuHeaderY, Graphics.VCENTER | Graphics.HCENTER);

		CUtility.drawBorder(g, iInSideBorderX, iInSideBorderY, iInSideBorderWidth, iInSideBorderHeight);

		// Clips to the inner frame inset by one large-font height on every side, so any row moved
		// outside it by iMoveFactor is hidden.
		g.setClip(iInSideBorderX + (iLargeFontHeight), iInSideBorderY + (iLargeFontHeight),
		        iInSideBorderWidth - (2 * iLargeFontHeight), iInSideBorderHeight - (2 * iLargeFontHeight));

		objLargeFont.drawString("PERSONAL BESTS", iHeaderSingleRunStartX, iMoveFactor + iHeaderSingleRunStartY, g,
		        Graphics.TOP | Graphics.HCENTER);

		objSmallRollFont.drawString("Best Score", iTextHighestScoreStartX, iMoveFactor + iTextHighestScoreStartY, g,
		        Graphics.TOP | Graphics.HCENTER);

		objSmallFont.drawString(Integer.toString(iHighestScore), iHighestScoreStartX, iMoveFactor
		        + iHighestScoreStartY, g, Graphics.TOP | Graphics.HCENTER);

		objSmallRollFont.drawString("Longest Distance", iTextLongestRunStartX, iMoveFactor + iTextLongestRunStartY, g,
		        Graphics.TOP | Graphics.HCENTER);

		objSmallFont.drawString(Integer.toString(iLongestRun), iLongestRunStartX, iMoveFactor + iLongestRunStartY, g,
		        Graphics.TOP | Graphics.HCENTER);

		objSmallRollFont.drawString("Most Coins Collected", iTextMostCoinsStartX, iMoveFactor + iTextMostCoinsStartY, g,
		        Graphics.TOP | Graphics.HCENTER);

		// Places the coin left of the value by the large-font width of the value with two leading
		// spaces, and a quarter of the frame height below the row's top.
		animCoin.paint(
		        g,
		        iMostCoinsStartX - (objLargeFont.stringWidth("  " + Integer.toString(iMostCoins))),
		        iMoveFactor + iMostCoinsStartY + (animCoin.getCurFrameHeight() >> 2),
		        Graphics.HCENTER | Graphics.VCENTER);

		objSmallFont.drawString(Integer.toString(iMostCoins), iMostCoinsStartX, iMoveFactor + iMostCoinsStartY, g,
		        Graphics.TOP | Graphics.HCENTER);

		// The colour stays set on g for any drawing that follows.
		g.setColor(0xFFFFFF);

		// White separator two large-font heights below the most-coins value, spanning the inner
		// frame's full width.
		g.drawLine(iInSideBorderX, iMoveFactor + iMostCoinsStartY + (iLargeFontHeight * 2), iInSideBorderWidth
		        + iInSideBorderX, iMoveFactor + iMostCoinsStartY + (iLargeFontHeight * 2));

		objLargeFont.drawString("LIFE TIME", iHeaderLifeTimeStartX, iMoveFactor + iHeaderLifeTimeStartY, g,
		        Graphics.TOP | Graphics.HCENTER);

		objSmallRollFont.drawString("Total Games Played", iTextTotalGamesStartX, iMoveFactor + iTextTotalGamesStartY, g,
		        Graphics.TOP | Graphics.HCENTER);

		objSmallFont.drawString(Integer.toString(iTotalGames), iTotalGamesStartX, iMoveFactor + iTotalGamesStartY, g,
		        Graphics.TOP | Graphics.HCENTER);

		objSmallRollFont.drawString("Total Distance", iTextTotalDistanceStartX, iMoveFactor + iTextTotalDistanceStartY,
		        g, Graphics.TOP | Graphics.HCENTER);

		objSmallFont.drawString(Integer.toString(iTotalDistance), iTotalDistanceStartX, iMoveFactor
		        + iTotalDistanceStartY, g, Graphics.TOP | Graphics.HCENTER);

		objSmallRollFont.drawString("Total Coins Collected", iTextTotalCoinsStartX, iMoveFactor + iTextTotalCoinsStartY,
		        g, Graphics.TOP | Graphics.HCENTER);

		animCoin.paint(
		        g,
		        iTotalCoinsStartX - (objLargeFont.stringWidth("  " + Integer.toString(iTotalCoins))),
		        iMoveFactor + iTotalCoinsStartY + (animCoin.getCurFrameHeight() >> 2),
		        Graphics.HCENTER | Graphics.VCENTER);

		objSmallFont
		        .drawString(Integer.toString(iTotalCoins), iTotalCoinsStartX, iMoveFactor + iTotalCoinsStartY, g,
		                Graphics.TOP | Graphics.HCENTER);

		// Restores a full-screen clip so drawing done after this screen is not cut to the inner
		// frame.
		g.setClip(0, 0, CCanvas.iScreenW, CCanvas.iScreenH);
	}

	/**
	 * Update Current UI
	 */
	public void update() {

		if (isFirstLoad) {

			// Copies each figure from its gameData slot; the slot numbers are used as given.
			iHighestScore = gameData.getData(12);
			iLongestRun = gameData.getData(13);
			iMostCoins = gameData.getData(14);
			iTotalGames = gameData.getData(2);
			iTotalDistance = gameData.getData(3);
			iTotalCoins = gameData.getData(15);

			isFirstLoad = false;
		}

		// The coin animation advances on every call, not just the first.
		animCoin.update();
	}

	/**
	 * Handle User Inputs Via KeyPad
	 */
	public void handleInput(int key, boolean isPressed) {
		// Only presses act; releases are ignored.
		if (isPressed) {
			switch (key) {
			// right soft key returns to the option menu
			case 212:
				CMainMenuManager.getInstance().switchToStates(4);
				break;
			}
		}
	}

	/**
	 * Handle User Input Via Touch
	 */
	public void handleTouchInput(int iPointerX, int iPointerY, int state) {

		// A touch with state 0 on the right soft key has no effect; only state 2 switches screens.
		if (state == 0) {

			if (CUtility.isRSKPressed(iPointerX, iPointerY)) {
			}
		}

		if (state == 2) {

			if (CUtility.isRSKPressed(iPointerX, iPointerY)) {
				CMainMenuManager.getInstance().switchToStates(4);
			}

		}
	}

	/**
	 * Nullify Objects
	 */
	public void unLoadImages() {
		// Clears the fonts and the coin animation as well as the images.
		imageD3Header = null;

		imageOptionMenuHeaderBar = null;

		imageOptionMenuHeader = null;

		objSmallFont = null;

		objLargeFont = null;

		objSmallRollFont = null;

		imageBack = null;

		animCoin = null;
	}
}
