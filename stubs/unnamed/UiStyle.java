package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the inline-suggestion UI style of androidx.autofill (the served 1.1.0 keeps its constructor package-private): the style bundle
 * that InlineSuggestionHelper builds and files under its version key.
 */
public final class UiStyle {
    public final Bundle bundle;

    public UiStyle(Bundle bundle) {
        this.bundle = bundle;
    }
}
