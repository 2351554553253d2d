package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the inline-suggestion UI style of androidx.autofill (not served): the style bundle
 * that InlineSuggestionHelper builds and files under its version key.
 */
public final class UiStyle {
    public final Bundle bundle;

    public UiStyle(Bundle bundle) {
        this.bundle = bundle;
    }
}
