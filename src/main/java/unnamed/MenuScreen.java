package unnamed;

/**
 * A screen shown by Display. Display calls onEnter when it switches to the screen, then update
 * every getTickInterval() ms, paint, and handleKey for each key press. The one who leaves a screen
 * calls its onExit.
 */
public abstract class MenuScreen {

    public void onEnter() {
    }

    public long getTickInterval() {
        return 50L;
    }

    public void update() {
    }

    public abstract void paint(Graphics graphics);

    public abstract void handleKey(int keyCode);

    public void onExit() {
    }
}
