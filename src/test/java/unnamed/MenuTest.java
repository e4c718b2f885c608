/*
 * Drives the booted game through Display.keyPressed while holding the Display's lock, so the tick
 * thread cannot run between presses, and reads private fields through Game.get. Device keys -3 and
 * -4 reach the selectors as previous and next after KeyMapper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Test;

import sports.goalenglizi.Main;

public class MenuTest {

    /**
     * Back on the root menu with the focus on TEAM.
     */
    static RootMenu rootMenu(Display display) {
        // showRootMenu calls onExit on whatever screen the last test left showing.
        Main.getInstance().showRootMenu(Game.screen());
        // Two presses of up clamp the focus to TEAM from any of the three rows.
        display.keyPressed(-1);
        display.keyPressed(-1);
        return (RootMenu)Game.screen();
    }

    static void press(Display display, int keyCode, int times) {
        for (int i = 0; i < times; ++i) {
            display.keyPressed(keyCode);
        }
    }

    @Test
    public void selectorsStepAndStopAtTheirEnds() {
        Display display = Game.boot();
        synchronized (display) {
            RootMenu menu = rootMenu(display);
            // Nine steps run past the end of the team list, so the selector stops at its first
            // entry and then at its last.
            press(display, -3, 9);
            assertEquals("LIO", ((Team)Game.get(menu, "team")).code);
            press(display, -4, 9);
            assertEquals("STA", ((Team)Game.get(menu, "team")).code);
            display.keyPressed(-2);
            press(display, -4, 3);
            assertEquals(10, Game.get(menu, "minutes"));
            press(display, -3, 3);
            assertEquals(2, Game.get(menu, "minutes"));
            // Two downs from MINUTES stop at LEVEL.
            press(display, -2, 2);
            display.keyPressed(-4);
            assertEquals(2, Game.get(menu, "level"));
            press(display, -1, 2);
            display.keyPressed(-3);
            assertEquals("TIG", ((Team)Game.get(menu, "team")).code);
        }
    }

    /**
     * Starts a tournament as Bears (the third team), 2 minutes, level 1, and skips the scroll.
     */
    static TournamentMenu startTournament(Display display) {
        rootMenu(display);
        // Nine lefts reach the first team and two rights the third; three lefts each on MINUTES
        // and LEVEL reach 2 minutes and level 1.
        press(display, -3, 9);
        press(display, -4, 2);
        display.keyPressed(-2);
        press(display, -3, 3);
        display.keyPressed(-2);
        press(display, -3, 3);
        display.keyPressed(-5);
        // The second fire skips the scroll-in, so the tournament is already in phase 3.
        display.keyPressed(-5);
        return TournamentMenu.getInstance();
    }

    @Test
    public void fireStartsATournamentThatScrollsIn() {
        Display display = Game.boot();
        synchronized (display) {
            rootMenu(display);
            display.keyPressed(-5);
            TournamentMenu tournament = TournamentMenu.getInstance();
            assertSame(tournament, Game.screen());
            assertEquals(1, Game.get(tournament, "phase"));
            Game.tickToPhase(3);
            assertEquals(Game.get(tournament, "scrollLimit"), Game.get(tournament, "scrollOffset"));

            startTournament(display);
            assertEquals(3, Game.get(tournament, "phase"));
            Vector teams = (Vector)Game.get(tournament, "teams");
            assertEquals(8, teams.size());
            assertEquals("BEA", ((Team)teams.lastElement()).code);
            Vector codes = new Vector();
            for (int i = 0; i < teams.size(); ++i) {
                String code = ((Team)teams.elementAt(i)).code;
                if (!codes.contains(code)) {
                    codes.addElement(code);
                }
            }
            // Counting distinct codes checks that none of the eight entrants appears twice.
            assertEquals(8, codes.size());
            assertEquals(2, Game.get(tournament, "matchMinutes"));
            assertEquals(1, Game.get(tournament, "matchLevel"));
            // The test expects the right soft key to leave the tournament for the root menu.
            display.keyPressed(-7);
            assertSame(RootMenu.class, Game.screen().getClass());
        }
    }
}
