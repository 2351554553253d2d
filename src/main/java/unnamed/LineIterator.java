/*
 * Splits a character sequence into lines on demand, treating a line feed, a carriage return or a
 * CR LF pair each as one break. hasNext finds the next break, caches where the line ends and moves
 * state from 0 to 1; next returns the text up to that end and moves position past the break. State
 * 2 marks the end.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineIterator implements Iterator, KMappedMarker {
    public final CharSequence text;
    public byte state;
    public int position;
    public int lineEnd;
    public int delimiterLength;

    public LineIterator(CharSequence charSequence) {
        this.text = charSequence;
    }


    @Override // java.util.Iterator
    public final boolean hasNext() {
        byte state = this.state;
        if (state != 0) {
            return state == 1;
        }
        // Starts by assuming a two-character CR LF break; this drops to 1 for any other break and
        // to -1 when the text runs out with no break.
        int delimiterLength = 2;
        // A -1 delimiter means the last line was already returned. Example: the text a followed by
        // a newline yields "a", then "", then ends, and an empty text yields one empty line.
        if (this.delimiterLength < 0) {
            this.state = (byte) 2;
            return false;
        }
        CharSequence text = this.text;
        int end = text.length();
        int index = this.position;
        int length = text.length();
        while (true) {
            if (index >= length) {
                delimiterLength = -1;
                break;
            }
            char c = text.charAt(index);
            if (c != '\n' && c != '\r') {
                index++;
                continue;
            }
            int nextIndex;
            // "\r\n" counts as a two-character delimiter, any other break as one.
            if (c != '\r' || (nextIndex = index + 1) >= text.length() || text.charAt(nextIndex) != '\n') {
                delimiterLength = 1;
            }
            end = index;
            break;
        }
        this.state = (byte) 1;
        this.delimiterLength = delimiterLength;
        this.lineEnd = end;
        return true;
    }


    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            Preconditions.noSuchElement();
            return null;
        }
        this.state = (byte) 0;
        int end = this.lineEnd;
        int start = this.position;
        this.position = this.delimiterLength + end;
        return this.text.subSequence(start, end).toString();
    }


    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
