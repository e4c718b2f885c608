package unnamed;

/**
 * The game's texts, the entries KEY=text of /skills.cfg.
 */
public final class StringTable {

    public static String getString(String key) {
        return (String)TextWrapper.parse(key, ResourceLoader.getInstance().readLines("/skills.cfg")).elementAt(0);
    }
}
