/*
 * Edit command recording text removed after commit and the cursor side it was removed from. Two
 * commands are equal only when both the text and the side match.
 */
package unnamed;

public final class DeleteCommittedText implements EditCommand {
    public final String deletedText;
    public final CursorSide direction;

    public DeleteCommittedText(String deletedText, CursorSide direction) {
        this.deletedText = deletedText;
        this.direction = direction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteCommittedText)) {
            return false;
        }
        DeleteCommittedText deleteCommittedText = (DeleteCommittedText) other;
        return ObjectEquality.areEqual(this.deletedText, deleteCommittedText.deletedText) && this.direction == deleteCommittedText.direction;
    }

    @Override
    public final int hashCode() {
        // Equality compares the text through a null-tolerant helper, but hashCode calls hashCode
        // on both fields, so neither may be null once the command is hashed. The side's hash is
        // added after the text hash is multiplied by 31.
        return this.direction.hashCode() + (this.deletedText.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String str = this.deletedText;
        CursorSide cursorSide = this.direction;
        StringBuilder sb = new StringBuilder("DeleteCommittedText(deletedText=");
        sb.append(str);
        sb.append(", direction=");
        sb.append(cursorSide);
        sb.append(")");
        return sb.toString();
    }
}
