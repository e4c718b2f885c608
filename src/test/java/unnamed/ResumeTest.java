/*
 * Checks that a tournament run survives being left and resumed, and each test holds the display's
 * lock throughout. One test leaves after a win and a loss, loads the stored record into a second
 * TournamentMenu and compares both runs. The other test continues the same tournament and checks
 * that a match left before its result settled is replayed from the saved place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.util.Vector;

import org.junit.Test;

public class ResumeTest {

    /**
     * The run as it would be saved: the ladder's codes, the player's code and place, the flag,
     * the minutes and the level.
     */
    static String run(TournamentMenu tournament) {
        // Each ladder code is followed by a space, but the player's code, place, flag, minutes and
        // level run together, so the string only serves for comparing runs.
        Vector teams = (Vector)Game.get(tournament, "teams");
        StringBuffer run = new StringBuffer();
        for (int i = 0; i < teams.size(); ++i) {
            run.append(((Team)teams.elementAt(i)).code).append(' ');
        }
        run.append(((Team)Game.get(tournament, "currentTeam")).code).append(RoundTest.place(tournament));
        return run.append(Game.get(tournament, "lostLastMatch")).append(Game.get(tournament, "matchMinutes")).append(Game.get(tournament, "matchLevel")).toString();
    }

    @Test
    public void aRunAbandonedInAMatchComesBackWholeAfterARestart() throws Exception {
        Display display = Game.boot();
        synchronized (display) {
            TournamentMenu tournament = MenuTest.startTournament(display);
            RoundTest.play(display, 1, 0);
            RoundTest.play(display, 0, 1);
            display.keyPressed(-5);
            display.keyPressed(-7);
            Constructor constructor = TournamentMenu.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            // This instance never played, so an equal run can only come from the loaded record.
            TournamentMenu restarted = (TournamentMenu)constructor.newInstance();
            assertTrue(TournamentMenu.isRecordStored());
            restarted.loadRecord();
            assertEquals(run(tournament), run(restarted));
            // From place 7 the win lifts the team to 6 and the loss drops it back to 7 with the
            // flag set.
            assertTrue(run(restarted).endsWith("BEA7true21"));
        }
    }

    @Test
    public void continueGoesBackToTheSavedRound() {
        Display display = Game.boot();
        synchronized (display) {
            TournamentMenu tournament = MenuTest.startTournament(display);
            RoundTest.play(display, 1, 0);
            display.keyPressed(-5);
            display.keyPressed(-7);
            display.keyPressed(-6);
            assertSame(tournament, Game.screen());
            Game.tickToPhase(3);
            assertEquals(6, RoundTest.place(tournament));
            // A second loss, left while the row slides away, is played again.
            RoundTest.play(display, 1, 0);
            RoundTest.play(display, 0, 1);
            display.keyPressed(-5);
            // The loss is reported, but the ladder is only ticked to phase 2 before leaving, so
            // after continuing the place is still 6.
            tournament.onResult(0, 1);
            display.setScreen(tournament);
            Game.tickToPhase(2);
            display.keyPressed(-7);
            display.keyPressed(-6);
            Game.tickToPhase(3);
            assertEquals(6, RoundTest.place(tournament));
            display.keyPressed(-5);
            assertSame(MatchScreen.class, Game.screen().getClass());
        }
    }
}
