package unnamed;

import java.util.Random;

/**
 * The game's source of chance.
 */
public final class RandomSource extends Random {
}
