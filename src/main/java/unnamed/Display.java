package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * Owns the full-screen Canvas and the current MenuScreen. Key presses, ticks and painting are
 * taken one at a time, under this object's lock.
 */
public final class Display implements Runnable {

    private static Display instance;
    private final Canvas canvas;
    private MenuScreen screen;
    private int blankTicks;

    public static Display getInstance() {
        if (instance == null) {
            instance = new Display();
        }
        return instance;
    }

    private Display() {
        this.canvas = new Canvas() {
            protected void paint(javax.microedition.lcdui.Graphics graphics) {
                Display.this.paint(new Graphics(graphics));
            }

            protected void keyPressed(int keyCode) {
                Display.this.keyPressed(keyCode);
            }
        };
        this.canvas.setFullScreenMode(true);
    }

    public static int getWidth() {
        return getInstance().canvas.getWidth();
    }

    public static int getHeight() {
        return getInstance().canvas.getHeight();
    }

    public final void start(MIDlet midlet) {
        javax.microedition.lcdui.Display.getDisplay(midlet).setCurrent(this.canvas);
        new Thread(this).start();
    }

    /**
     * Switches to the screen, which enters before it is painted.
     */
    public final synchronized void setScreen(MenuScreen screen) {
        screen.onEnter();
        this.screen = screen;
    }

    /**
     * Holds the current screen for the given number of ticks: it is neither updated nor painted,
     * and the display shows black meanwhile, a pause while a screen loads.
     */
    public final synchronized void show(int ticks) {
        this.blankTicks = ticks;
    }

    private synchronized void paint(Graphics graphics) {
        if (this.blankTicks > 0) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, getWidth(), getHeight());
        } else {
            this.screen.paint(graphics);
        }
    }

    synchronized void keyPressed(int keyCode) {
        this.screen.handleKey(keyCode);
        this.canvas.repaint();
    }

    synchronized long tick() {
        if (this.blankTicks > 0) {
            this.blankTicks--;
        } else {
            this.screen.update();
        }
        this.canvas.repaint();
        return this.screen.getTickInterval();
    }

    public final void run() {
        while (true) {
            try {
                Thread.sleep(this.tick());
            }
            catch (InterruptedException e) {
                return;
            }
        }
    }
}
