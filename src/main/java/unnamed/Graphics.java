/*
 * Forwards drawing calls to the wrapped lcdui Graphics, which Display wraps afresh for each paint,
 * and unwraps this package's Font and Sprite on the way. Only drawText adds behaviour of its own,
 * drawing outlined text in five passes.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Drawing on the screen, over the lcdui Graphics. Anchors are lcdui's.
 */
public final class Graphics {
    private final javax.microedition.lcdui.Graphics graphics;

    public Graphics(javax.microedition.lcdui.Graphics graphics) {
        this.graphics = graphics;
    }

    public final void drawImage(Image image, int x, int y, int anchor) {
        this.graphics.drawImage(image, x, y, anchor);
    }

    /**
     * Draws the sprite's whole strip image.
     */
    public final void drawSprite(Sprite sprite, int x, int y, int anchor) {
        // Unlike Sprite.draw, nothing here clips to one frame, so a multi-frame strip shows all
        // its frames side by side.
        this.graphics.drawImage(sprite.image, x, y, anchor);
    }

    /**
     * Draws the text in color over an outline of the given width in outlineColor; width 0 draws no
     * visible outline.
     */
    public final void drawText(int outlineColor, int color, String text, int x, int y, int anchor, int outline) {
        // The four offset copies go down first in outlineColor so the last pass in color lands on
        // top, and color stays set afterwards. With outline 2 at x 50, y 20 the outline copies sit
        // at x 48 and 52 and at y 18 and 22.
        this.graphics.setColor(outlineColor);
        this.graphics.drawString(text, x - outline, y, anchor);
        this.graphics.drawString(text, x + outline, y, anchor);
        this.graphics.drawString(text, x, y - outline, anchor);
        this.graphics.drawString(text, x, y + outline, anchor);
        this.graphics.setColor(color);
        this.graphics.drawString(text, x, y, anchor);
    }

    public final void drawString(String text, int x, int y, int anchor) {
        this.graphics.drawString(text, x, y, anchor);
    }

    public final void setColor(int color) {
        this.graphics.setColor(color);
    }

    public final void setFont(Font font) {
        this.graphics.setFont(font.font);
    }

    public final void fillRect(int x, int y, int width, int height) {
        this.graphics.fillRect(x, y, width, height);
    }

    public final void drawRect(int x, int y, int width, int height) {
        this.graphics.drawRect(x, y, width, height);
    }

    public final void setClip(int x, int y, int width, int height) {
        this.graphics.setClip(x, y, width, height);
    }

    public final void clipRect(int x, int y, int width, int height) {
        this.graphics.clipRect(x, y, width, height);
    }

    /**
     * Sprite.draw reads the clip through these four getters so it can restore it after narrowing
     * to one frame.
     */
    public final int getClipX() {
        return this.graphics.getClipX();
    }

    public final int getClipY() {
        return this.graphics.getClipY();
    }

    public final int getClipWidth() {
        return this.graphics.getClipWidth();
    }

    public final int getClipHeight() {
        return this.graphics.getClipHeight();
    }
}
