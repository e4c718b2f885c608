package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Frames of equal size side by side in one image.
 */
public final class Sprite {
    public final Image image;
    private final int frameWidth;

    public Sprite(Image image, int frames) {
        this.image = image;
        this.frameWidth = image.getWidth() / frames;
    }

    public final int getHeight() {
        return this.image.getHeight();
    }

    public final int getHeight(int frame) {
        return this.image.getHeight();
    }

    public final int getWidth(int frame) {
        return this.frameWidth;
    }

    /**
     * Draws the frame with its top-left corner at x, y, clipped to the frame within the current
     * clip, and restores the clip.
     */
    public final void draw(Graphics graphics, int x, int y, int frame) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        graphics.clipRect(x, y, this.frameWidth, this.image.getHeight());
        graphics.drawImage(this.image, x - frame * this.frameWidth, y, 0);
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}
