package unnamed;

import android.view.inputmethod.InputConnection;

/** Edits made on an editor's InputConnection. */
public final class EditorCommands {
    private EditorCommands() {
    }

    /**
     * Commits the request's text and leaves the cursor at its cursorOffset (clamped to the text),
     * so "ab|c" commits "abc" with the cursor after "b". Returns whether the editor took it.
     */
    public static boolean commit(InputConnection inputConnection, CommitRequest request) {
        String text = request.text;
        int cursor = Math.max(0, Math.min(request.cursorOffset, text.length()));
        boolean committed = inputConnection.commitText(text.substring(0, cursor), 1);
        if (cursor == text.length()) {
            return committed;
        }
        return committed && inputConnection.commitText(text.substring(cursor), 0);
    }
}
