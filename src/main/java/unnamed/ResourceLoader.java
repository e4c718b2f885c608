/*
 * One lazily made shared instance reads a jar resource as UTF-8 into a Vector of lines;
 * StringTable and TeamRepository read /skills.cfg through it on every call.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Reads text resources from the application's jar.
 */
public final class ResourceLoader {

    private static ResourceLoader instance;

    public static ResourceLoader getInstance() {
        if (instance == null) {
            instance = new ResourceLoader();
        }
        return instance;
    }

    /**
     * The resource's lines, read as UTF-8, without their line ends.
     */
    public final Vector readLines(String path) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        try {
            InputStreamReader reader = new InputStreamReader(this.getClass().getResourceAsStream(path), "UTF-8");
            // Only '\n' ends a line and every '\r' is dropped, so "A\r\nB" gives the lines A and
            // B.
            for (int ch = reader.read(); ch != -1; ch = reader.read()) {
                if (ch == '\n') {
                    lines.addElement(line.toString());
                    line.setLength(0);
                } else if (ch != '\r') {
                    line.append((char)ch);
                }
            }
            reader.close();
        }
        catch (IOException e) {
            throw new RuntimeException(path);
        }
        // The text after the last '\n' is always added, so "A\n" gives A and then an empty line.
        lines.addElement(line.toString());
        return lines;
    }
}
