/*
 * Checks how one match result moves the player's team on the ladder. Its place is its index in the
 * team list, and play starts at the bottom, place 7. A win or a draw lifts the team one place, and
 * a loss drops it one and sets the flag. A second loss in a row, a loss at the bottom or reaching
 * place 0 ends the run, clears the stored record and shows a message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class RoundTest {

    /**
     * Starts the next match from the waiting ladder and ends it as the match does, with this score.
     */
    static MatchScreen play(Display display, int scored, int conceded) {
        // The match is left through onExit before the result is reported, and the ladder is ticked
        // to phase 3 so the place read afterwards includes the result.
        display.keyPressed(-5);
        MatchScreen match = (MatchScreen)Game.screen();
        match.onExit();
        TournamentMenu.getInstance().onResult(scored, conceded);
        display.setScreen(TournamentMenu.getInstance());
        Game.tickToPhase(3);
        return match;
    }

    static int place(TournamentMenu tournament) {
        // Place 0 is the top. Once the team is out it is missing from the list, and this returns
        // -1.
        return ((Vector)Game.get(tournament, "teams")).indexOf(Game.get(tournament, "currentTeam"));
    }

    static String message(Display display) {
        display.keyPressed(-5);
        Vector lines = (Vector)Game.get(TournamentMenu.getInstance(), "messageLines");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); ++i) {
            // Each line is followed by a space, so the text ends in one whenever there are lines.
            text.append(lines.elementAt(i)).append(' ');
        }
        return text.toString();
    }

    @Test
    public void aMatchRunsToItsEndAndMovesTheLadder() {
        Display display = Game.boot();
        synchronized (display) {
            TournamentMenu tournament = MenuTest.startTournament(display);
            display.keyPressed(-5);
            MatchScreen match = (MatchScreen)Game.screen();
            assertEquals("BEA", ((Team)Game.get(match, "team")).code);
            Game.tickToPhase(3);
            // The match plays itself out, so the score is unknown: a win or a draw takes place 7
            // to 6, and a loss there ends the run.
            if ((Integer)Game.get(match, "scored") >= (Integer)Game.get(match, "conceded")) {
                assertEquals(6, place(tournament));
            } else {
                assertTrue(message(display).indexOf("BEA is out") >= 0);
            }
        }
    }

    @Test
    public void winUpLossDownSecondLossOut() {
        Display display = Game.boot();
        synchronized (display) {
            TournamentMenu tournament = MenuTest.startTournament(display);
            play(display, 2, 2);
            assertEquals(6, place(tournament));
            Team opponent = (Team)((Vector)Game.get(tournament, "teams")).elementAt(5);
            // After the draw the match is played at the stadium of the team at index 5, just
            // above.
            assertEquals(opponent.code, Game.get(play(display, 0, 1), "stadiumCode"));
            assertEquals(7, place(tournament));
            assertEquals(true, Game.get(tournament, "lostLastMatch"));
            // Right after a loss the match is at the player's own stadium, and losing it too puts
            // the team out.
            assertEquals("BEA", Game.get(play(display, 1, 3), "stadiumCode"));
            assertFalse(((Vector)Game.get(tournament, "teams")).contains(Game.get(tournament, "currentTeam")));
            assertFalse(TournamentMenu.isRecordStored());
            assertTrue(message(display).startsWith("Team BEA is out"));
            display.keyPressed(-5);
            assertSame(RootMenu.class, Game.screen().getClass());
        }
    }

    @Test
    public void lossAtTheBottomIsOut() {
        Display display = Game.boot();
        synchronized (display) {
            MenuTest.startTournament(display);
            play(display, 0, 1);
            assertFalse(TournamentMenu.isRecordStored());
            assertTrue(message(display).startsWith("Team BEA is out"));
        }
    }

    @Test
    public void placeOneIsChampion() {
        Display display = Game.boot();
        synchronized (display) {
            TournamentMenu tournament = MenuTest.startTournament(display);
            for (int i = 0; i < 7; ++i) {
                // A record is stored before every match but the first, and seven wins take the
                // team from place 7 to 0.
                assertTrue(TournamentMenu.isRecordStored() || i == 0);
                play(display, 1, 0);
            }
            assertEquals(0, place(tournament));
            assertFalse(TournamentMenu.isRecordStored());
            assertTrue(message(display).startsWith("Team BEA wins"));
        }
    }
}
