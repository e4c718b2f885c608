package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The teams listed as CLUB entries in /skills.cfg, and their pictures /CODE.png.
 */
public final class TeamRepository {

    private static TeamRepository instance;
    public Image loadedImage;

    public static TeamRepository getInstance() {
        if (instance == null) {
            instance = new TeamRepository();
        }
        return instance;
    }

    /**
     * New Team objects on every call, in the listed order.
     */
    public final Vector getTeams() {
        Vector entries = TextWrapper.parse("CLUB", ResourceLoader.getInstance().readLines("/skills.cfg"));
        Vector teams = new Vector(entries.size());
        for (int i = 0; i < entries.size(); ++i) {
            teams.addElement(new Team((String)entries.elementAt(i)));
        }
        return teams;
    }

    /**
     * Loads the picture of the team with this code into loadedImage. A missing picture leaves
     * loadedImage null, unless it is required.
     */
    public final void load(String code, boolean required) {
        try {
            this.loadedImage = Image.createImage("/" + code + ".png");
        }
        catch (IOException e) {
            if (required) {
                throw new RuntimeException(code);
            }
        }
    }

    public final void release() {
        this.loadedImage = null;
    }
}
