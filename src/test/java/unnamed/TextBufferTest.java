/*
 * Exercises a length-limited text input: characters beyond the maximum are dropped, a delete
 * removes the last matching character and ignores absent ones, and lowering the maximum to the
 * current length makes the input full.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextBufferTest {

    @Test
    public void fillsUpToItsMaximumAndDeletesTheLastMatch() {
        TextInput text = new TextBuffer(3);
        assertTrue(text.isEmpty());
        text.appendChar('a');
        text.appendChar('b');
        text.appendChar('a');
        text.appendChar('c');
        assertEquals("aba", text.getText());
        assertTrue(text.isFull());
        text.deleteChar('a');
        text.deleteChar('x');
        assertEquals("ab", text.getText());
        assertFalse(text.isFull());
        text.setMaxLength(2);
        assertTrue(text.isFull());
        text.deleteChar('b');
        text.deleteChar('a');
        assertTrue(text.isEmpty());
    }
}
