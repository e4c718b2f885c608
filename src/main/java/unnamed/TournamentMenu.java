/*
 * Runs a ladder tournament: the player's team starts at the bottom of a shuffled table and climbs
 * one place per win, becoming champion at index 0. startTournament or loadRecord fill the table,
 * onEnter scrolls it in, and a key in phase 3 saves the run and starts a match against the team
 * one place above. onResult stores the outcome as direction, which the next scroll turns into a
 * sliding row and a swap in advanceRound. Two losses in a row, or a loss in last place, end the
 * run; the FSTOURNAMENT store keeps it between matches.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import sports.goalenglizi.Main;

public final class TournamentMenu
extends MenuScreen {

    private static TournamentMenu instance;
    /**
     * Table from top (index 0) to bottom; the position of currentTeam in it is the player's rank
     * and is looked up with indexOf whenever needed.
     */
    private Vector teams;
    private Team currentTeam;
    private int matchLevel;
    private int matchMinutes;
    /**
     * Height of one table row, taken from the row background in onEnter; row i sits at i times
     * this plus scrollOffset.
     */
    private int rowHeight;
    private Font font;
    /**
     * How far the current row has slid during phase 2; slideTicks grows by one per update and adds
     * half of itself to this, so the slide speeds up.
     */
    private int slideOffset = 0;
    private int slideTicks = 0;
    /**
     * Vertical position of row 0; it falls from the display height to scrollLimit during phase 1.
     */
    private int scrollOffset = 0;
    private int scrollLimit = 0;
    /**
     * 1 after a win, -1 after a loss, 0 when no result is pending; it also sets which way the
     * current row slides.
     */
    private int direction;
    /**
     * Screen state: 1 scrolls the table in, 2 slides the current row, 3 waits for a key, 5 shows
     * the final screen and 0 is idle.
     */
    private volatile int phase;
    private TeamRepository teamRepository;
    private MidiPlayer music;
    /**
     * A first loss only sets this; a second loss before any win sets eliminated.
     */
    private boolean lostLastMatch = false;
    private boolean eliminated = false;
    private boolean champion = false;
    private Vector messageLines;
    private String loseText;
    private String winText;
    /**
     * True while a saved run is taken to exist; set by the constructor's probe, saveRecord and
     * deleteRecord.
     */
    private static boolean recordStored = false;

    public static TournamentMenu getInstance() {
        if (instance == null) {
            instance = new TournamentMenu();
        }
        return instance;
    }

    private TournamentMenu() {
        this.teamRepository = TeamRepository.getInstance();
        this.loseText = StringTable.getString("TOURN_LOSE");
        this.winText = StringTable.getString("TOURN_WIN");
        this.direction = 0;
        // Opening without creating throws when no store exists, which is read as no saved run.
        recordStored = true;
        try {
            RecordStore recordStore = RecordStore.openRecordStore("FSTOURNAMENT", false);
            recordStore.closeRecordStore();
        }
        catch (Exception e) {
            recordStored = false;
        }
    }

    public final void onEnter() {
        Display.getInstance().show(5);
        GameResources.load();
        GameResources.loadTournament();
        this.rowHeight = GameResources.rowBackground.getHeight();
        try {
            // A missing or unreadable file leaves music null.
            this.music = MidiPlayer.load("/loose.mid");
        }
        catch (Exception e) {
        }
        this.font = Font.load("f1");
        // Starts phase 1 with the table below the screen.
        this.startScroll();
    }

    public final long getTickInterval() {
        return 50L;
    }

    public final void update() {
        switch (this.phase) {
            case 1: {
                // Six pixels upward per tick; stopScroll snaps to the limit, so overshooting it
                // does no harm.
                this.scrollOffset -= 6;
                if (this.scrollOffset <= this.scrollLimit) {
                    this.stopScroll();
                    return;
                }
                break;
            }
            case 2: {
                // The check comes before the increment, so advanceRound runs one tick after the
                // offset reaches its target. Example with rowHeight 30: after successive ticks the
                // offset is 0, 0, 1, 2, 4, 6, 9, 12, 16, 20, 25, 30, and the thirteenth tick
                // advances.
                if (!this.eliminated) {
                    if (this.slideOffset >= GameResources.rowBackground.getHeight()) {
                        this.advanceRound();
                        this.slideOffset = 0;
                    }
                } else if (this.slideOffset >= GameResources.rowBackground.getHeight() * 15) {
                    this.advanceRound();
                    this.slideOffset = 0;
                }
                this.slideOffset += this.slideTicks / 2;
                this.slideTicks++;
                break;
            }
            default:
                break;
        }
    }

    public final void paint(Graphics graphics) {
        Main.getInstance().drawMenuBackground(graphics);
        // Corners are hidden while the table scrolls or slides.
        if (this.phase != 1 && this.phase != 2) {
            int leftHeight = GameResources.corners.getHeight(0);
            GameResources.corners.draw(graphics, 0, Display.getHeight() - leftHeight, 0);
            int rightHeight = GameResources.corners.getHeight(1);
            int rightWidth = GameResources.corners.getWidth(1);
            GameResources.corners.draw(graphics, Display.getWidth() - rightWidth, Display.getHeight() - rightHeight, 1);
        }
        if (this.phase == 5) {
            // The team image is loaded once and kept in GameResources.loadedImage; the
            // repository's copy is released right after.
            if (GameResources.loadedImage == null) {
                this.teamRepository.load(this.currentTeam.code, true);
                GameResources.loadedImage = this.teamRepository.loadedImage;
                this.teamRepository.release();
            }
            graphics.drawImage(GameResources.loadedImage, 0, 0, 0);
            if (this.champion) {
                graphics.drawImage(GameResources.championImage, Display.getWidth() / 2, 47, 17);
            } else if (this.eliminated) {
                graphics.drawImage(GameResources.loseImage, Display.getWidth() / 2, 47, 17);
            }
            if (this.messageLines != null && this.messageLines.size() > 0) {
                graphics.setColor(0xCCCCCC);
                // The box is one font height per line plus 10 pixels and sits at the bottom; lines
                // are drawn upward from the last, which sits 5 pixels above the bottom. Example
                // with three lines and font height 12: the box is 46 high and the lines sit 29, 17
                // and 5 above the bottom.
                int boxHeight = this.messageLines.size() * this.font.getHeight() + 10;
                graphics.fillRect(0, Display.getHeight() - boxHeight, Display.getWidth() - 1, boxHeight);
                graphics.setFont(this.font);
                graphics.setColor(0);
                graphics.drawRect(0, Display.getHeight() - boxHeight, Display.getWidth() - 1, boxHeight - 1);
                for (int line = this.messageLines.size() - 1; line >= 0; --line) {
                    String text = (String)this.messageLines.elementAt(line);
                    int lineY = Display.getHeight() - (this.messageLines.size() - line - 1) * this.font.getHeight() - 5;
                    graphics.drawString(text, Display.getWidth() / 2, lineY, 33);
                }
            }
        } else {
            graphics.drawImage(GameResources.title, Display.getWidth() / 2, 6, 17);
            // rows above the current team use style 1, rows below it style 2
            int rowStyle = 1;
            // Rows are clipped to the band from y 43 down to 20 above the bottom; startScroll uses
            // the same bounds.
            graphics.setClip(0, 43, Display.getWidth(), Display.getHeight() - 20 - 43);
            int currentIndex = this.teams.indexOf(this.currentTeam);
            for (int i = 0; i < this.teams.size(); ++i) {
                Team team = (Team)this.teams.elementAt(i);
                if (i == currentIndex) {
                    rowStyle = 0;
                } else {
                    int style = rowStyle != 0 ? 1 : 2;
                    int rowY = i * this.rowHeight + this.scrollOffset;
                    // Rows wholly outside the band are skipped.
                    if (rowY >= 43 - this.rowHeight && rowY <= Display.getHeight() - 20) {
                        this.drawTeamRow(graphics, 0, rowY, team, style, i + 1);
                    }
                }
            }
            // The current row is drawn last so it covers the row it passes while sliding; style 3
            // marks a pending loss.
            int currentStyle = this.lostLastMatch ? 3 : 0;
            this.drawTeamRow(graphics, 0, currentIndex * this.rowHeight + this.scrollOffset, this.currentTeam, currentStyle, currentIndex + 1);
        }
    }

    public final void handleKey(int keyCode) {
        int gameAction = KeyMapper.toGameAction(keyCode);
        if (gameAction == -6 || gameAction == -5) {
            switch (this.phase) {
                case 1: {
                    // Skips the rest of the scroll.
                    this.stopScroll();
                    break;
                }
                case 3: {
                    if (!this.eliminated && !this.champion) {
                        // The opponent is the team one place above; advanceRound sets champion
                        // when the team reaches index 0, so a team still playing sits lower.
                        int opponentIndex = this.teams.indexOf(this.currentTeam) - 1;
                        Team opponent = (Team)this.teams.elementAt(opponentIndex);
                        // After a loss the rematch is at the player's own stadium, otherwise at
                        // the opponent's.
                        String stadiumCode = this.lostLastMatch ? this.currentTeam.code : opponent.code;
                        // The run is saved with this match still unplayed.
                        this.saveRecord();
                        Main.getInstance().startStadiumMatch(this.currentTeam, opponent, stadiumCode, this.matchMinutes, this.matchLevel, this, false);
                        // Phase 0 ignores keys and updates until startScroll sets phase 1 again.
                        this.phase = 0;
                        break;
                    }
                    String message = this.champion ? this.winText : this.loseText;
                    // the team code replaces the "@...@" placeholder in the message
                    int start = message.indexOf("@");
                    int end = message.indexOf("@", start + 1);
                    message = new StringBuffer(message).delete(start, end + 1).insert(start, this.currentTeam.code).toString();
                    // Wrapped to the display width less 10 pixels, matching the message box.
                    this.messageLines = TextWrapper.wrap(null, message, Display.getWidth() - 10, this.font);
                    this.phase = 5;
                    break;
                }
                case 4: {
                    this.startScroll();
                    break;
                }
                case 5: {
                    Main.getInstance().showRootMenu(this);
                    break;
                }
                default:
                    break;
            }
        }
        // This leaves for the root menu in every phase.
        if (gameAction == -7) {
            Main.getInstance().showRootMenu(this);
        }
    }

    public final void onExit() {
        GameResources.release();
        // The music is missing when it failed to load.
        if (this.music != null) {
            this.music.close();
        }
        this.music = null;
    }

    public static boolean isRecordStored() {
        return recordStored;
    }

    public final void loadRecord() {
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.openRecordStore("FSTOURNAMENT", false);
            RecordEnumeration recordEnumeration = recordStore.enumerateRecords(null, null, false);
            // Only the first record is read; saveRecord deletes the store before writing, so it
            // holds just one.
            byte[] record = recordEnumeration.nextRecord();
            recordEnumeration.destroy();
            recordStore.closeRecordStore();
            ByteArrayInputStream input = new ByteArrayInputStream(record);
            // Layout written by saveRecord: five header bytes, then for each team a length byte
            // and that many bytes; each value reads back as 0 to 255.
            int teamCount = input.read();
            int currentIndex = input.read();
            this.lostLastMatch = input.read() == 1;
            this.matchMinutes = input.read();
            this.matchLevel = input.read();
            this.teams = new Vector(teamCount, 0);
            for (int i = 0; i < teamCount; ++i) {
                byte[] teamData = new byte[input.read()];
                input.read(teamData);
                this.teams.addElement(new Team(teamData));
            }
            // The current team is taken from the table by index, so it is the same object as its
            // table entry.
            this.currentTeam = (Team)this.teams.elementAt(currentIndex);
        }
        catch (Exception e) {
            TournamentMenu.closeRecordStore(recordStore);
        }
        // A saved run is never out: a loss that was not yet settled is played again.
        this.eliminated = false;
        this.direction = 0;
        this.phase = 0;
    }

    private void saveRecord() {
        try {
            // The old store is removed so the new one holds only this record; a missing store
            // throws and is ignored.
            RecordStore.deleteRecordStore("FSTOURNAMENT");
        }
        catch (RecordStoreException e) {
        }
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.openRecordStore("FSTOURNAMENT", true);
            ByteArrayOutputStream record = new ByteArrayOutputStream();
            // header: team count, current index, lost flag, minutes, level
            byte[] header = new byte[5];
            // Each value is cast to one byte, so it reads back unchanged only when it lies in 0 to
            // 255.
            header[0] = (byte)this.teams.size();
            header[1] = (byte)this.teams.indexOf(this.currentTeam);
            header[2] = this.lostLastMatch ? (byte)1 : (byte)0;
            header[3] = (byte)this.matchMinutes;
            header[4] = (byte)this.matchLevel;
            record.write(header);
            for (int i = 0; i < this.teams.size(); ++i) {
                Team team = (Team)this.teams.elementAt(i);
                ByteArrayOutputStream teamBytes = new ByteArrayOutputStream();
                DataOutputStream teamOutput = new DataOutputStream(teamBytes);
                // Strings are written as modified UTF-8 with a two-byte length and the ints as
                // four bytes each; loadRecord passes the whole block to Team(byte[]).
                teamOutput.writeUTF(team.name);
                teamOutput.writeUTF(team.code);
                teamOutput.writeUTF(team.kit);
                teamOutput.writeInt(team.number);
                teamOutput.writeInt(team.attack);
                teamOutput.writeInt(team.defence);
                teamOutput.writeInt(team.speed);
                byte[] teamData = teamBytes.toByteArray();
                // write(int) keeps only the low byte of the length, matching the single read() in
                // loadRecord.
                record.write(teamData.length);
                record.write(teamData);
            }
            recordStore.addRecord(record.toByteArray(), 0, record.size());
            recordStore.closeRecordStore();
            recordStored = true;
        }
        catch (Exception e) {
            e.printStackTrace();
            // A store that could not be written holds no run to resume.
            TournamentMenu.closeRecordStore(recordStore);
            TournamentMenu.deleteRecord();
        }
    }

    /**
     * Closes a store that may be missing or already closed.
     */
    private static void closeRecordStore(RecordStore recordStore) {
        try {
            recordStore.closeRecordStore();
        }
        catch (Exception e) {
        }
    }

    /**
     * Removes any saved run and clears recordStored whether or not the store existed.
     */
    private static void deleteRecord() {
        try {
            RecordStore.deleteRecordStore("FSTOURNAMENT");
        }
        catch (RecordStoreException e) {
        }
        recordStored = false;
    }

    public final void startTournament(Team team, int minutes, int level) {
        TournamentMenu.deleteRecord();
        this.lostLastMatch = false;
        this.eliminated = false;
        this.champion = false;
        this.direction = 0;
        this.matchLevel = level;
        this.matchMinutes = minutes;
        this.currentTeam = team;
        Vector allTeams = this.teamRepository.getTeams();
        Team player = this.currentTeam;
        Vector opponents = new Vector(allTeams.size(), 1);
        Team replaced = null;
        for (int i = 0; i < allTeams.size(); ++i) {
            Team other = (Team)allTeams.elementAt(i);
            // Entries with the chosen team's code are left out; the last such entry is kept as
            // replaced.
            if (other.code.compareTo(player.code) != 0) {
                opponents.addElement(other);
            } else {
                replaced = other;
            }
        }
        // opponents sharing the player's badge or kit take those of the replaced entry
        if (replaced != null) {
            for (int i = 0; i < opponents.size(); ++i) {
                Team other = (Team)opponents.elementAt(i);
                if (other.number == player.number) {
                    other.number = replaced.number;
                }
                if (other.kit.compareTo(player.kit) == 0) {
                    other.kit = replaced.kit;
                }
            }
        }
        // Each position is swapped with a random one; the remainder lies between -(size-1) and
        // size-1, so its absolute value is a valid index.
        RandomSource randomSource = new RandomSource();
        for (int i = 0; i < opponents.size(); ++i) {
            TournamentMenu.swapTeams(opponents, i, Math.abs(randomSource.nextInt() % opponents.size()));
        }
        // Skill rows are used in file order, so row i goes to whichever team was shuffled into
        // place i; the file needs at least as many TEAM rows as there are opponents.
        Vector skillRows = TextWrapper.parse("TEAM", ResourceLoader.getInstance().readLines("/skills.cfg"));
        for (int i = 0; i < opponents.size(); ++i) {
            Team skills = new Team((String)skillRows.elementAt(i));
            Team opponent = (Team)opponents.elementAt(i);
            opponent.attack = skills.attack;
            opponent.defence = skills.defence;
            opponent.speed = skills.speed;
        }
        this.teams = opponents;
        // The player starts at the bottom of the table with 60 in each skill.
        this.teams.addElement(this.currentTeam);
        this.currentTeam.speed = 60;
        this.currentTeam.defence = 60;
        this.currentTeam.attack = 60;
        this.phase = 0;
    }

    private static void swapTeams(Vector teams, int first, int second) {
        Object team = teams.elementAt(first);
        teams.setElementAt(teams.elementAt(second), first);
        teams.setElementAt(team, second);
    }

    public final void onResult(int scored, int conceded) {
        // A draw counts as a win. Example: a 1-1 result sets direction 1 and clears an earlier
        // loss.
        if (scored >= conceded) {
            this.lostLastMatch = false;
            this.direction = 1;
            return;
        }
        // A loss right after another loss, or any loss in last place, ends the run; a first loss
        // elsewhere only moves the team down one place.
        if (this.lostLastMatch || this.teams.indexOf(this.currentTeam) == this.teams.size() - 1) {
            this.eliminated = true;
        }
        this.direction = -1;
        this.lostLastMatch = true;
    }

    private void startScroll() {
        this.phase = 1;
        // Row 0 starts at the bottom edge of the display.
        this.scrollOffset = Display.getHeight();
        // Scrolling stops when the row below the current one (or the current row, if last) ends at
        // the band's lower edge, never lower than the band top at 43. Example with display height
        // 208 and rowHeight 30: index 2 gives 208-20-120 = 68, capped to 43; index 8 gives 188-300
        // = -112.
        int lastIndex = this.teams.indexOf(this.currentTeam);
        if (lastIndex < this.teams.size() - 1) {
            lastIndex++;
        }
        this.scrollLimit = Display.getHeight() - 20 - this.rowHeight * (lastIndex + 1);
        if (this.scrollLimit > 43) {
            this.scrollLimit = 43;
        }
    }

    private void stopScroll() {
        this.scrollOffset = this.scrollLimit;
        // With no pending result the screen waits for a key in phase 3.
        if (this.direction != 1 && this.direction != -1) {
            this.phase = 3;
            return;
        }
        // A loss in last place has nowhere to slide, so the round is settled at once; onResult has
        // set eliminated in that case, so the team is removed.
        if (this.direction == -1 && this.teams.indexOf(this.currentTeam) == this.teams.size() - 1) {
            this.advanceRound();
            return;
        }
        this.phase = 2;
        this.slideOffset = 0;
        this.slideTicks = 0;
        // The catch also absorbs the exception thrown when music is null.
        if (this.eliminated) {
            try {
                this.music.play();
            }
            catch (Exception e) {
            }
        }
    }

    private void advanceRound() {
        this.phase = 3;
        int index = this.teams.indexOf(this.currentTeam);
        if (this.eliminated) {
            // An eliminated team leaves the table and the saved run is deleted; champion stays
            // false, so phase 3 then shows the lose message.
            this.teams.removeElementAt(index);
            TournamentMenu.deleteRecord();
            return;
        }
        // A win swaps the team with the one above, a loss with the one below.
        if (this.direction == 1) {
            if (index > 0) {
                TournamentMenu.swapTeams(this.teams, index, index - 1);
            }
        } else if (index < this.teams.size() - 1) {
            TournamentMenu.swapTeams(this.teams, index, index + 1);
        }
        // The result is settled, so it is not applied again when the screen comes back.
        this.direction = 0;
        // Reaching index 0 wins the tournament and deletes the saved run; any other position is
        // saved for the next match.
        if (this.teams.indexOf(this.currentTeam) == 0) {
            this.champion = true;
            TournamentMenu.deleteRecord();
            return;
        }
        this.saveRecord();
    }

    private void drawTeamRow(Graphics graphics, int x, int y, Team team, int style, int position) {
        int rowY = y;
        // Only the current row (style 0 or 3) moves during the slide: up by slideOffset after a
        // win, down after a loss.
        if (this.phase == 2 && (style == 0 || style == 3)) {
            rowY = y - this.slideOffset * this.direction;
        }
        GameResources.rowBackground.draw(graphics, 0, rowY, style);
        int badgeSize = GameResources.badge.image.getHeight();
        // The badge image is treated as a strip of frames badgeSize wide, and team.number picks
        // the frame. Example with 16-pixel frames and number 3: the strip is drawn 48 pixels left
        // of badgeX, so frame 3 lands in the cell.
        int frameOffset = team.number * badgeSize;
        // The badge is centred on x 29 and 15 pixels below the row top.
        int badgeX = 29 - badgeSize / 2;
        int badgeY = rowY + 15 - badgeSize / 2;
        // draw only this team's frame of the badge strip, clipped to one cell
        if (badgeX + badgeSize >= 0 && badgeX <= Display.getWidth() && badgeY + badgeSize >= 0 && badgeY <= Display.getHeight()) {
            int clipX = graphics.getClipX();
            int clipY = graphics.getClipY();
            int clipWidth = graphics.getClipWidth();
            int clipHeight = graphics.getClipHeight();
            graphics.setClip(clipX > badgeX ? clipX : badgeX, clipY > badgeY ? clipY : badgeY,
                    badgeX + badgeSize > clipX + clipWidth ? clipX + clipWidth - badgeX : badgeSize,
                    badgeY + badgeSize > clipY + clipHeight ? clipY + clipHeight - badgeY : badgeSize);
            graphics.drawSprite(GameResources.badge, badgeX - frameOffset, badgeY, 20);
            // Restoring the clip puts back the band clip set by paint for the text and later rows.
            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        }
        // Text is centred vertically in the row; the name starts 4 pixels past the badge's right
        // edge and the rank sits at x 1.
        int textOffset = (this.rowHeight - this.font.getHeight()) / 2;
        graphics.setFont(this.font);
        graphics.drawText(0, 0xFFFFFF, team.name, badgeSize / 2 + 4 + 29, rowY + textOffset, 0, 0);
        graphics.drawText(0, 0xFFFFFF, "" + position, 1, rowY + textOffset, 0, 0);
    }
}
