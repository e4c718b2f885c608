/*
 * Holds a team's name, code, kit, badge frame and its attack, defence and speed ratings, built
 * either from a saved record's bytes or from a comma-separated config entry.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class Team {
    public String name;
    public String code;
    public String kit;
    /**
     * The team's frame in the badge strip.
     */
    public int number;
    public int attack;
    public int defence;
    public int speed;

    /**
     * Reads a team in the order TournamentMenu.saveRecord writes it.
     */
    public Team(byte[] data) throws IOException {
        // A record shorter than the seven fields makes DataInputStream throw an EOFException.
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
        this.name = input.readUTF();
        this.code = input.readUTF();
        this.kit = input.readUTF();
        this.number = input.readInt();
        this.attack = input.readInt();
        this.defence = input.readInt();
        this.speed = input.readInt();
    }

    /**
     * Parses a config entry "attack,defence,speed[,name,code,kit,number]".
     */
    public Team(String entry) {
        String[] values = new String[7];
        int start = 0;
        // The entry is split at commas into at most seven trimmed pieces; "70, 60, 65" fills
        // values 0 to 2 and leaves the rest null.
        for (int i = 0; i < values.length && start <= entry.length(); ++i) {
            int end = entry.indexOf(',', start);
            if (end == -1) {
                end = entry.length();
            }
            values[i] = entry.substring(start, end).trim();
            start = end + 1;
        }
        this.attack = Integer.parseInt(values[0]);
        this.defence = Integer.parseInt(values[1]);
        this.speed = Integer.parseInt(values[2]);
        // With only the three ratings given, name, code and kit stay null and number stays 0.
        if (values[3] != null) {
            this.name = values[3];
            this.code = values[4];
            this.kit = values[5];
            this.number = Integer.parseInt(values[6]);
        }
    }
}
