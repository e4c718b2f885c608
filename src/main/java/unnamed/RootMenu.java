/*
 * Shows three selectors, each a SelectorMenu whose id 0, 1 or 2 stands for TEAM, MINUTES or LEVEL,
 * with this screen as their container. A key press is mapped by KeyMapper and handed to the
 * focused selector; selection changes come back through widgetChanged, which caches team, minutes
 * and level, and the keys a selector leaves come back through widgetKey, which moves the focus or
 * switches to the tournament screen.
 */
package unnamed;

import java.util.Vector;

import sports.goalenglizi.Main;

/**
 * The first screen: the TEAM, MINUTES and LEVEL selectors. Up and down move the focus, left and
 * right step the focused selector, fire starts a new tournament and the left soft key resumes the
 * saved one.
 */
public final class RootMenu extends MenuScreen implements MenuContainer {

    /**
     * The MINUTES selector's index picks from here, so index 1 gives 5 minutes.
     */
    private static final int[] MINUTES = {2, 5, 10};
    private final TournamentMenu tournament;
    private final Vector teams;
    private final SelectorMenu[] selectors;
    private final Font font;
    private int focus = 0;
    private Team team;
    private int minutes;
    private int level;

    public RootMenu() {
        // Made now, the tournament looks for a saved run before the menu is first shown.
        this.tournament = TournamentMenu.getInstance();
        this.selectors = new SelectorMenu[] {new SelectorMenu(this, 0, "TEAM"), new SelectorMenu(this, 1, "MINUTES"), new SelectorMenu(this, 2, "LEVEL")};
        this.teams = TeamRepository.getInstance().getTeams();
        this.selectors[0].setRange(this.teams.size(), 0);
        this.selectors[1].setRange(MINUTES.length, 1);
        this.selectors[2].setRange(3, 0);
        // Reporting each selector once fills team, minutes and level before the first paint, which
        // reads all three.
        for (int i = 0; i < this.selectors.length; ++i) {
            this.widgetChanged(this.selectors[i]);
        }
        this.font = Font.load("f1");
    }

    public final void widgetChanged(Widget widget) {
        int selected = ((SelectorMenu)widget).getSelected();
        switch (widget.getId()) {
            case 0: {
                this.team = (Team)this.teams.elementAt(selected);
                break;
            }
            case 1: {
                this.minutes = MINUTES[selected];
                break;
            }
            default: {
                // The LEVEL selector's indexes 0 to 2 become levels 1 to 3.
                this.level = selected + 1;
            }
        }
    }

    public final void widgetKey(Widget widget, KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case -1: {
                // The focus is clamped to 0 to 2, so extra presses at either end do nothing.
                if (this.focus > 0) {
                    this.focus--;
                }
                break;
            }
            case -2: {
                if (this.focus < this.selectors.length - 1) {
                    this.focus++;
                }
                break;
            }
            case -5: {
                // Fire starts a new run with the cached choices, and setScreen then calls the
                // tournament's onEnter.
                this.tournament.startTournament(this.team, this.minutes, this.level);
                Display.getInstance().setScreen(this.tournament);
                break;
            }
            case -6: {
                // The left soft key acts only while a saved run exists and is ignored otherwise.
                if (TournamentMenu.isRecordStored()) {
                    this.tournament.loadRecord();
                    Display.getInstance().setScreen(this.tournament);
                }
                break;
            }
            default:
                break;
        }
    }

    public final void handleKey(int keyCode) {
        this.selectors[this.focus].handleKey(new KeyEvent(KeyMapper.toGameAction(keyCode)));
    }

    public final void paint(Graphics graphics) {
        Main.getInstance().drawMenuBackground(graphics);
        graphics.setFont(this.font);
        int lineHeight = this.font.getHeight();
        for (int i = 0; i < this.selectors.length; ++i) {
            String value = i == 0 ? this.team.name : "" + (i == 1 ? this.minutes : this.level);
            // Each selector takes three line heights: label, value and a gap. With a height of 320
            // and a 12-pixel font the rows start at 80, 116 and 152.
            int y = Display.getHeight() / 4 + i * lineHeight * 3;
            // The focused selector is drawn in yellow.
            graphics.setColor(i == this.focus ? 0xFFFF00 : 0xFFFFFF);
            // Anchor 17 is lcdui's TOP|HCENTER; 33 below is BOTTOM|HCENTER and 36 is BOTTOM|LEFT.
            graphics.drawString(this.selectors[i].getLabel(), Display.getWidth() / 2, y, 17);
            graphics.drawString("< " + value + " >", Display.getWidth() / 2, y + lineHeight, 17);
        }
        graphics.setColor(0xFFFFFF);
        graphics.drawString("FIRE: NEW TOURNAMENT", Display.getWidth() / 2, Display.getHeight() - lineHeight - 4, 33);
        if (TournamentMenu.isRecordStored()) {
            graphics.drawString("CONTINUE", 2, Display.getHeight() - 2, 36);
        }
    }
}
