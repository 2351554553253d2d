/*
 * Captures the editor's text and selection from an InputConnection as an immutable value. read
 * requests extracted text with a default request and flags 0, then keeps the start offset and the
 * selection bounds as given. getRange turns those bounds into editor positions by adding the
 * offset. equals, hashCode and toString cover all four fields.
 */
package unnamed;

import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

public final class TextSnapshot {
    public final String text;
    public final int offset;
    public final int start;
    public final int end;

    public TextSnapshot(final String text, final int offset, final int start, final int end) {
        this.text = text;
        this.offset = offset;
        this.start = start;
        this.end = end;
    }

    /**
     * The editor's text around the cursor with its selection relative to offset; null when the
     * editor gives no text.
     */
    public static TextSnapshot read(final InputConnection connection) {
        final ExtractedText extracted = connection.getExtractedText(new ExtractedTextRequest(), 0);
        // Covers both an editor that returns nothing and extracted text whose text field is null.
        if (extracted == null || extracted.text == null) {
            return null;
        }
        return new TextSnapshot(extracted.text.toString(), extracted.startOffset, extracted.selectionStart, extracted.selectionEnd);
    }

    /** The selection in editor positions, for a snapshot read with start and end relative to offset. */
    public final SelectionRange getRange() {
        // With offset 100, start 3 and end 7, the range is 103 to 107.
        return new SelectionRange(this.offset + this.start, this.offset + this.end);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof TextSnapshot) {
                final TextSnapshot snapshot = (TextSnapshot) o;
                // All four fields must match, and text must not be null since equals is called on
                // it.
                return this.text.equals(snapshot.text) && this.offset == snapshot.offset && this.start == snapshot.start && this.end == snapshot.end;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds text, offset and start through Strings.hashInt with factor 31, then adds end's
        // hash.
        return Integer.hashCode(this.end) + Strings.hashInt(this.start, Strings.hashInt(this.offset, this.text.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // Output starts with Snapshot(text= rather than the class name.
        final StringBuilder sb = Strings.startWithInt(this.offset, "Snapshot(text=", this.text, ", offset=", ", start=");
        return StringFormatter.appendIntsAndClose(sb, this.start, ", end=", this.end, ")");
    }
}
