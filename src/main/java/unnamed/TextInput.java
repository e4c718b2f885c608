/*
 * Declares a text buffer with a maximum length, edited one character at a time.
 */
package unnamed;

public interface TextInput {

    public void appendChar(char ch);

    public void deleteChar(char ch);

    public String getText();

    public int getLength();

    public boolean isFull();
    
    public int getMaxLength();

    void setMaxLength(int maxLength);

    public boolean isEmpty();

}
