package unnamed;

import android.view.inputmethod.InputConnection;

/** A snapshot of romanized text, committed to the editor in one piece. */
public final class IndicRomanizerExtension {
    public final String text;

    public IndicRomanizerExtension(String text) {
        this.text = text;
    }

    /** Commits the text; false when the editor refused it. */
    public boolean commitTo(InputConnection connection) {
        return connection.commitText(text, 1);
    }
}
