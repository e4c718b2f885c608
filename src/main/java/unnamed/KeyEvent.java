package unnamed;

/**
 * A key press, carrying the code from KeyMapper.toGameAction.
 */
public final class KeyEvent {
    private final int keyCode;

    public KeyEvent(int keyCode) {
        this.keyCode = keyCode;
    }

    public final int getKeyCode() {
        return this.keyCode;
    }
}
