/*
 * An immutable value pairing an InputConnection with a selection start and end, compared and
 * hashed by all three fields.
 */
package unnamed;

import android.view.inputmethod.InputConnection;

public final class EditorSelection {
    public final InputConnection connection;
    public final int selectionEnd;
    public final int selectionStart;

    public EditorSelection(InputConnection inputConnection, int selectionStart, int selectionEnd) {
        this.connection = inputConnection;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorSelection)) {
            return false;
        }
        EditorSelection editorSelection = (EditorSelection) obj;
        // connection is compared with equals, so it must be non-null; the two ints must match
        // exactly.
        return this.connection.equals(editorSelection.connection) && this.selectionStart == editorSelection.selectionStart && this.selectionEnd == editorSelection.selectionEnd;
    }

    @Override
    public final int hashCode() {
        // The hash uses exactly the three fields equals compares, so equal selections hash alike.
        return Integer.hashCode(this.selectionEnd) + HashUtil.combine(this.selectionStart, this.connection.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // The printed label is CustomToggleEditorSelection, not this class's name, followed by the
        // three fields in the order connection, selectionStart, selectionEnd.
        StringBuilder builder = new StringBuilder("CustomToggleEditorSelection(connection=");
        builder.append(this.connection);
        builder.append(", selectionStart=");
        builder.append(this.selectionStart);
        builder.append(", selectionEnd=");
        return StringFormatter.appendValue(builder, this.selectionEnd, ")");
    }
}
