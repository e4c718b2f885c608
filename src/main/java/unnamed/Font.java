package unnamed;

/**
 * A font for Graphics.setFont and TextWrapper. Every name gives the device's small bold system
 * font.
 */
public final class Font {
    final javax.microedition.lcdui.Font font;

    private Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    public static Font load(String name) {
        return new Font(javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, javax.microedition.lcdui.Font.STYLE_BOLD, javax.microedition.lcdui.Font.SIZE_SMALL));
    }

    public final int getHeight() {
        return this.font.getHeight();
    }

    public final int stringWidth(String text) {
        return this.font.stringWidth(text);
    }
}
