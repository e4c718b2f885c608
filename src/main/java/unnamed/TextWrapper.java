package unnamed;

import java.util.Vector;

/**
 * Breaks text into lines and reads KEY=value entries.
 */
public final class TextWrapper {

    /**
     * Adds to into the lines of text that fit width in font, broken at spaces; a word wider than
     * width stands alone on its line. A null into makes a new Vector.
     */
    public static Vector wrap(Vector into, String text, int width, Font font) {
        if (into == null) {
            into = new Vector();
        }
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end == -1) {
                end = text.length();
            }
            String word = text.substring(start, end);
            if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
                into.addElement(line);
                line = word;
            } else {
                line = line.length() > 0 ? line + " " + word : word;
            }
            start = end + 1;
        }
        into.addElement(line);
        return into;
    }

    /**
     * The values of the entries KEY=value in lines, in order.
     */
    public static Vector parse(String key, Vector lines) {
        Vector values = new Vector();
        String prefix = key + "=";
        for (int i = 0; i < lines.size(); ++i) {
            String line = (String)lines.elementAt(i);
            if (line.startsWith(prefix)) {
                values.addElement(line.substring(prefix.length()));
            }
        }
        return values;
    }
}
