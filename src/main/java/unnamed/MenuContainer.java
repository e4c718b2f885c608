package unnamed;

/**
 * What a Widget reports to.
 */
public interface MenuContainer {

    public void widgetChanged(Widget widget);

    /**
     * Receives the keys the widget leaves unhandled.
     */
    public void widgetKey(Widget widget, KeyEvent keyEvent);
}
