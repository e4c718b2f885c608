/*
 * Keeps a selected index inside a range of count entries and steps it one place forward or back.
 * Each step that moves the index calls the inherited notifyChanged. Key code 6 steps forward, 7
 * steps back, and any other key goes to Widget's handleKey.
 */
package unnamed;

public final class SelectorMenu extends Widget {
    private int selected;
    private int count;

    public SelectorMenu(MenuContainer menuContainer, int id, String label) {
        super(menuContainer, id, label);
        this.selected = 0;
        this.count = 0;
    }

    /**
     * Neither value is checked and no change is reported; with count 0 both moves return false.
     */
    public final void setRange(int count, int selected) {
        this.count = count;
        this.selected = selected;
    }

    public final boolean moveNext() {
        if (this.selected < this.count - 1) {
            this.selected++;
            this.notifyChanged();
            return true;
        }
        return false;
    }

    public final boolean movePrevious() {
        if (this.selected > 0) {
            this.selected--;
            this.notifyChanged();
            return true;
        }
        return false;
    }

    public final int getSelected() {
        return this.selected;
    }

    public final int getCount() {
        return this.count;
    }

    public final void handleKey(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case 6: {
                this.moveNext();
                break;
            }
            case 7: {
                this.movePrevious();
                break;
            }
            default: {
                super.handleKey(keyEvent);
            }
        }
    }
}
