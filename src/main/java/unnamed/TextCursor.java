/*
 * Holds a dictionary version, an iterator and a text value.
 */
package unnamed;

import java.util.Iterator;

public final class TextCursor {
    public final Iterator iterator;
    public final DictionaryVersion version;
    public final String text;

    public TextCursor(DictionaryVersion version, Iterator iterator, String text) {
        this.version = version;
        this.iterator = iterator;
        // Only the text is normalized at construction; the version and the iterator are stored as
        // given.
        this.text = RoundingUtils.normalizeText(text);
    }
}
