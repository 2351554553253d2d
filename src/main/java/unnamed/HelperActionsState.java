/*
 * Immutable value object holding two flags (paste enabled, clipboard description shown) and three
 * texts (clipboard, undo, redo). The constructor rejects null texts. Equality and hashing use all
 * five fields. toString also prints fixed false undo, redo and reconvert flags and null bitmap and
 * icon entries, none of which are stored.
 */
package unnamed;

public final class HelperActionsState {

    public final String clipboardText;

    public final String undoText;

    public final String redoText;

    public final boolean pasteEnabled;

    public final boolean clipboardDescriptionShown;

    @Override
    public final boolean equals(Object v) {

        if (this == v) {

            return true;

        } else {

            if (v instanceof HelperActionsState) {

                HelperActionsState helperActionsState = (HelperActionsState)v;

                // Booleans are compared before strings, and the first mismatch returns false; the
                // strings are never null because the constructor checks them.
                if ((pasteEnabled != helperActionsState.pasteEnabled) || (clipboardDescriptionShown != helperActionsState.clipboardDescriptionShown) || (!clipboardText.equals(helperActionsState.clipboardText)) || (!undoText.equals(helperActionsState.undoText)) || (!redoText.equals(helperActionsState.redoText))) {
                    return false;
                } else {
                    return true;
                }

            } else {
                return false;
            }

        }

    }

    @Override
    public final int hashCode() {
        // Three constant false values go into the HashCombiner chain ahead of the stored flags,
        // and 961 (31 × 31) is used as the step before clipboardText. The constants add only a
        // fixed contribution, so the five fields are the only varying inputs.
        return (HashCombiner.combineString(HashCombiner.combineString(HashCombiner.combineString(HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineBoolean((Boolean.hashCode(false)) * 31, 31, false), 31, false), 31, pasteEnabled), 31, clipboardDescriptionShown), 961, clipboardText), 31, undoText), 31, redoText));
    }

    @Override
    public final String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("HelperActionsState(undoEnabled=");
        // These printed flags are literals, so every instance reports false for undo, redo and
        // reconvert whatever its fields hold.
        sb.append(false);
        sb.append(", redoEnabled=");
        sb.append(false);
        sb.append(", reconvertEnabled=");
        sb.append(false);
        sb.append(", pasteEnabled=");
        sb.append(pasteEnabled);
        sb.append(", clipboardDescriptionShown=");
        sb.append(clipboardDescriptionShown);
        sb.append(", clipboardText=");
        StringFormatter.appendAll(sb, clipboardText, ", clipboardBitmap=null, undoText=", undoText, ", redoText=");
        return StringFormatter.appendAndBuild(sb, redoText, ", incognitoIconDrawable=null)");

    }

    public HelperActionsState(boolean pasteEnabled, boolean clipboardDescriptionShown, String clipboardText, String undoText, String redoText) {

        // null checks
        clipboardText.getClass();
        // Each getClass call throws NullPointerException on a null argument before any field is
        // assigned.
        undoText.getClass();
        redoText.getClass();

        this.pasteEnabled = pasteEnabled;
        this.clipboardDescriptionShown = clipboardDescriptionShown;
        this.clipboardText = clipboardText;
        this.undoText = undoText;
        this.redoText = redoText;

    }

}
