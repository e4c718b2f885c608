package unnamed;

import java.lang.reflect.Field;

import org.microemu.app.Headless;

import sports.goalenglizi.Main;

/**
 * Starts the game once in MicroEmulator's headless host, and reaches into it. Callers hold the
 * Display's lock so that its own tick thread waits meanwhile.
 */
final class Game {

    static Display boot() {
        if (Main.getInstance() == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", Main.class.getName()});
        }
        return Display.getInstance();
    }

    static MenuScreen screen() {
        return (MenuScreen)get(Display.getInstance(), "screen");
    }

    /**
     * Ticks the Display until the tournament shows in this phase.
     */
    static void tickToPhase(int phase) {
        for (int i = 0; i < 20000; ++i) {
            if (screen() == TournamentMenu.getInstance() && (Integer)get(TournamentMenu.getInstance(), "phase") == phase) {
                return;
            }
            Display.getInstance().tick();
        }
        throw new AssertionError("phase never reached");
    }

    static Object get(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        }
        catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
