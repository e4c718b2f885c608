package unnamed;

/**
 * Maps device key codes to the codes the screens read: -5 fire, -6 and -7 the left and right soft
 * keys, -1 up, -2 down, 6 next (right) and 7 previous (left).
 */
public final class KeyMapper {

    public static int toGameAction(int keyCode) {
        switch (keyCode) {
            case -3: {
                return 7;
            }
            case -4: {
                return 6;
            }
            default:
                return keyCode;
        }
    }
}
