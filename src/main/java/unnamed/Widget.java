/*
 * Carries a container, an id and a label; notifyChanged reports to the container's widgetChanged,
 * and this base handleKey passes every key to widgetKey, which a subclass may narrow by overriding
 * handleKey.
 */
package unnamed;

/**
 * A labelled control inside a MenuContainer.
 */
public class Widget {
    private final MenuContainer menuContainer;
    private final int id;
    private final String label;

    public Widget(MenuContainer menuContainer, int id, String label) {
        this.menuContainer = menuContainer;
        this.id = id;
        this.label = label;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void notifyChanged() {
        this.menuContainer.widgetChanged(this);
    }

    public void handleKey(KeyEvent keyEvent) {
        this.menuContainer.widgetKey(this, keyEvent);
    }
}
