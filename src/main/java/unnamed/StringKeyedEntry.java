package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing to KeyedEntry and only passes fragment and str through.
 */
public final class StringKeyedEntry extends KeyedEntry {
    public StringKeyedEntry(Fragment fragment, String str) {
        super(fragment, str);
    }
}
