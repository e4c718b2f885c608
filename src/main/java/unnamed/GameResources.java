package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Art shared by the screens. load() gives the badges and corners, loadTournament() the ladder's
 * art; release() drops them all.
 */
public final class GameResources {

    /**
     * One square frame per Team.number.
     */
    public static Sprite badge;
    /**
     * Frame 0 bottom-left, frame 1 bottom-right.
     */
    public static Sprite corners;
    /**
     * Frames 0 to 3 are the ladder's row styles.
     */
    public static Sprite rowBackground;
    public static Image title;
    public static Image championImage;
    public static Image loseImage;
    public static Image loadedImage;

    public static void load() {
        Image image = GameResources.image("/badge.png");
        badge = new Sprite(image, image.getWidth() / image.getHeight());
        corners = new Sprite(GameResources.image("/corners.png"), 2);
    }

    public static void loadTournament() {
        rowBackground = new Sprite(GameResources.image("/rows.png"), 4);
        title = GameResources.image("/title.png");
        championImage = GameResources.image("/champion.png");
        loseImage = GameResources.image("/lose.png");
    }

    public static void release() {
        badge = null;
        corners = null;
        rowBackground = null;
        title = null;
        championImage = null;
        loseImage = null;
        loadedImage = null;
    }

    private static Image image(String path) {
        try {
            return Image.createImage(path);
        }
        catch (IOException e) {
            throw new RuntimeException(path);
        }
    }
}
