package unnamed;

import android.content.SharedPreferences;

/**
 * The lab screen's sample: the draft (source text and cursor), the results of the last request as
 * a JSON array, and its kind ("translation" or "correction"), kept in preferences under the keys
 * prefix + "_source", "_selection", "_results" and "_kind" so a draft survives the screen.
 */
public final class SampleAdapter {
    public final Object store;
    public final Object prefix;

    public SampleAdapter(SharedPreferences store, String prefix) {
        this.store = store;
        this.prefix = prefix;
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) this.store;
    }

    private String key(String name) {
        return ((String) this.prefix).concat(name);
    }

    public final String getSource() {
        return prefs().getString(key("_source"), "");
    }

    public final void setText(String text) {
        prefs().edit().putString(key("_source"), text).apply();
    }

    public final int getSelection() {
        return prefs().getInt(key("_selection"), 0);
    }

    public final void setSelection(int selection) {
        prefs().edit().putInt(key("_selection"), selection).apply();
    }

    /** The last results, "[]" when there are none. */
    public final String getResultJson() {
        return prefs().getString(key("_results"), "[]");
    }

    /** The results belong to the draft they came from: an edited draft clears them (""). */
    public final void setSecondaryText(String json) {
        prefs().edit().putString(key("_results"), json).apply();
    }

    /** "translation" or "correction": what the stored results answer. */
    public final void setKind(String kind) {
        prefs().edit().putString(key("_kind"), kind).apply();
    }
}
