package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Owner of the floating panels (the PracticeModel windows): the context they are shown in and the
 * preferences their saved positions and sizes go to.
 */
public final class TranslationJob {
    public final Context context;
    public final SharedPreferences prefs;
    /** The panels, by key; GlobalLayoutDispatcher kind 5 refreshes the active ones. */
    public final Map models = new LinkedHashMap();
    /** The editor that input goes to; touching it again calls onReselect (SwitchingTouchListener kind 4). */
    public Object current;
    public kotlin.jvm.functions.Function1 onReselect;
    /** The keyboard font that the panels' lists show their rows in. */
    public com.obvino.core.ui.font.KeyboardFontSnapshot font = new com.obvino.core.ui.font.KeyboardFontSnapshot(null, 0L, null);
    /** The dictionaries that an edited entry is stored in (updateEntryTask). */
    public DictionaryRepositories repositories;

    public TranslationJob(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    /** Truncates, like the other panels: 200 dp at density 2.625 gives 525 px. */
    public final int dpToPx(int dp) {
        return (int) (dp * this.context.getResources().getDisplayMetrics().density);
    }

    /** Makes the touched editor the current one. */
    public final void select(SelectionAwareEditText editText) {
        this.current = editText;
        editText.requestFocus();
    }
}
