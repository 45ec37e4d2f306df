/*
 * Loads a strip image once and plays it as a frame animation. update() moves the current frame on
 * every iFrameDelay calls, and paint() copies that frame's region of the strip to the screen. The
 * constructor fixes the frame size from the image size and the frame count, so paint relies on
 * iCurFrame staying below iFrames.
 */
package component;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An animation over equal frames laid side by side in one image (or stacked, when isVertical);
 * each frame shows for iFrameDelay updates, and the animation loops unless isPlayOnce.
 */
public class CSpriteAnimation {

    private Image image;
    private int iFrames;
    private int iFrameDelay;
    private boolean isVertical;
    private boolean isPlayOnce;
    private int iFrameW;
    private int iFrameH;
    private int iCurFrame;
    private int iTick;

    public CSpriteAnimation(String strImage, int iFrames, int iFrameDelay, boolean isVertical, boolean isPlayOnce) throws IOException {
        image = Image.createImage(strImage);
        this.iFrames = iFrames;
        this.iFrameDelay = iFrameDelay;
        this.isVertical = isVertical;
        this.isPlayOnce = isPlayOnce;
        // Frames split the long side of the strip evenly: a 120x30 horizontal strip of 4 frames
        // gives 30x30 frames, and paint then draws frame 2 from x = 60.
        iFrameW = isVertical ? image.getWidth() : image.getWidth() / iFrames;
        iFrameH = isVertical ? image.getHeight() / iFrames : image.getHeight();
    }

    public void paint(Graphics g, int x, int y, int anchor) {
        g.drawRegion(image, isVertical ? 0 : iCurFrame * iFrameW, isVertical ? iCurFrame * iFrameH : 0, iFrameW, iFrameH, Sprite.TRANS_NONE, x, y, anchor);
    }

    public void update() {
        // iTick counts calls since the last frame change: with iFrameDelay 3 the frame moves on at
        // every third call, and a delay of 0 or 1 moves it on at every call.
        if (++iTick >= iFrameDelay) {
            iTick = 0;
            if (iCurFrame < iFrames - 1) {
                iCurFrame++;
            } else if (!isPlayOnce) {
                iCurFrame = 0;
            }
        }
    }

    public int getCurFrameHeight() {
        return iFrameH;
    }
}
