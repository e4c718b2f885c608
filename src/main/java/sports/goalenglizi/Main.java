package sports.goalenglizi;

import javax.microedition.midlet.MIDlet;

import unnamed.Display;
import unnamed.Graphics;
import unnamed.MatchScreen;
import unnamed.MenuScreen;
import unnamed.RootMenu;
import unnamed.Team;
import unnamed.TournamentMenu;

/**
 * The MIDlet. It starts on the root menu and joins the screens.
 */
public final class Main extends MIDlet {

    private static Main instance;
    private RootMenu rootMenu;

    public Main() {
        instance = this;
    }

    public static Main getInstance() {
        return instance;
    }

    protected final void startApp() {
        this.rootMenu = new RootMenu();
        Display.getInstance().setScreen(this.rootMenu);
        Display.getInstance().start(this);
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    public final void drawMenuBackground(Graphics graphics) {
        graphics.setColor(0x1E5A1E);
        graphics.fillRect(0, 0, Display.getWidth(), Display.getHeight());
    }

    public final void showRootMenu(MenuScreen from) {
        from.onExit();
        Display.getInstance().setScreen(this.rootMenu);
    }

    /**
     * Leaves the caller's screen for a match between team and opponent at the stadium of the
     * team whose code is stadiumCode. The match reports to the caller's onResult and shows it
     * again.
     */
    public final void startStadiumMatch(Team team, Team opponent, String stadiumCode, int minutes, int level, TournamentMenu caller, boolean neutralGround) {
        caller.onExit();
        Display.getInstance().setScreen(new MatchScreen(team, opponent, stadiumCode, minutes, level, caller, neutralGround));
    }
}
