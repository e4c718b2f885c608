/*
 * Collects up to maxLength characters: appendChar drops characters once the buffer is full, and
 * deleteChar removes the last occurrence of the given character, not simply the final one.
 */
package unnamed;

/**
 * A TextInput holding its text in a StringBuffer.
 */
public final class TextBuffer implements TextInput {
    private final StringBuffer text = new StringBuffer();
    private int maxLength;

    public TextBuffer(int maxLength) {
        this.maxLength = maxLength;
    }

    public final void appendChar(char ch) {
        if (!this.isFull()) {
            this.text.append(ch);
        }
    }

    /**
     * Removes the last ch in the text, if there is one.
     */
    public final void deleteChar(char ch) {
        // In "abca", deleteChar('a') removes index 3 and leaves "abc"; a character that is not
        // present changes nothing.
        int index = this.text.toString().lastIndexOf(ch);
        if (index >= 0) {
            this.text.deleteCharAt(index);
        }
    }

    public final String getText() {
        return this.text.toString();
    }

    public final int getLength() {
        return this.text.length();
    }

    public final boolean isFull() {
        // Lowering maxLength below the current length makes the buffer full without trimming its
        // text.
        return this.text.length() >= this.maxLength;
    }

    public final int getMaxLength() {
        return this.maxLength;
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public final boolean isEmpty() {
        return this.text.length() == 0;
    }
}
