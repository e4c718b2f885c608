package unnamed;

import sports.goalenglizi.Main;

/**
 * A match played as a simulation, one second of its clock a tick. In each second either side may
 * score, by its attack and speed against the other's defence, with an edge for the home side and,
 * by the level, for the opponent. The back key abandons the match to the root menu.
 */
public final class MatchScreen extends MenuScreen {

    private final Team team;
    private final Team opponent;
    private final String stadiumCode;
    private final int minutes;
    private final TournamentMenu caller;
    private final int teamEdge;
    private final int opponentEdge;
    private final RandomSource randomSource = new RandomSource();
    private int scored = 0;
    private int conceded = 0;
    private int seconds = 0;
    private Font font;

    public MatchScreen(Team team, Team opponent, String stadiumCode, int minutes, int level, TournamentMenu caller, boolean neutralGround) {
        this.team = team;
        this.opponent = opponent;
        this.stadiumCode = stadiumCode;
        this.minutes = minutes;
        this.caller = caller;
        // On neutral ground the stadium gives neither side an edge.
        int homeEdge = neutralGround ? 0 : 10;
        this.teamEdge = team.code.equals(stadiumCode) ? homeEdge : 0;
        this.opponentEdge = (opponent.code.equals(stadiumCode) ? homeEdge : 0) + (level - 1) * 10;
    }

    public final void onEnter() {
        GameResources.load();
        this.font = Font.load("f1");
    }

    public final void update() {
        if (this.scores(this.team, this.opponent, this.teamEdge)) {
            this.scored++;
        }
        if (this.scores(this.opponent, this.team, this.opponentEdge)) {
            this.conceded++;
        }
        this.seconds++;
        if (this.seconds >= this.minutes * 60) {
            this.onExit();
            this.caller.onResult(this.scored, this.conceded);
            Display.getInstance().setScreen(this.caller);
        }
    }

    /**
     * The chance in one second is attack + speed / 2 - defence / 2 + edge in 12000: equal sides
     * of 60 score about 1.5 goals each in 5 minutes.
     */
    private boolean scores(Team attacker, Team defender, int edge) {
        int chance = attacker.attack + attacker.speed / 2 - defender.defence / 2 + edge;
        return Math.abs(this.randomSource.nextInt() % 12000) < chance;
    }

    public final void paint(Graphics graphics) {
        Main.getInstance().drawMenuBackground(graphics);
        int width = Display.getWidth();
        int size = GameResources.badge.getHeight();
        GameResources.badge.draw(graphics, width / 4 - size / 2, 40, this.team.number);
        GameResources.badge.draw(graphics, width * 3 / 4 - size / 2, 40, this.opponent.number);
        graphics.setFont(this.font);
        graphics.setColor(0xFFFFFF);
        graphics.drawString("STADIUM " + this.stadiumCode, width / 2, 10, 17);
        graphics.drawString(this.team.name, width / 4, 45 + size, 17);
        graphics.drawString(this.opponent.name, width * 3 / 4, 45 + size, 17);
        graphics.drawString(this.scored + " - " + this.conceded, width / 2, 100, 17);
        int second = this.seconds % 60;
        graphics.drawString(this.seconds / 60 + (second < 10 ? ":0" : ":") + second, width / 2, 130, 17);
    }

    public final void handleKey(int keyCode) {
        if (KeyMapper.toGameAction(keyCode) == -7) {
            Main.getInstance().showRootMenu(this);
        }
    }

    public final void onExit() {
        GameResources.release();
    }
}
