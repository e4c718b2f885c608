/*
 * Wraps a Media API Player made from a jar resource as audio/midi: load builds it, play starts it
 * and close releases it, with the Media API's failures passed to the caller as checked exceptions.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Plays a MIDI resource.
 */
public final class MidiPlayer {
    private final Player player;

    private MidiPlayer(Player player) {
        this.player = player;
    }

    public static MidiPlayer load(String path) throws IOException, MediaException {
        return new MidiPlayer(Manager.createPlayer(MidiPlayer.class.getResourceAsStream(path), "audio/midi"));
    }

    public final void play() throws MediaException {
        this.player.start();
    }

    public final void close() {
        this.player.close();
    }
}
