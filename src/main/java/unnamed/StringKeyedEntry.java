/*
 * Fragment strict-mode Violation that passes its fragment and message straight to the superclass.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public final class StringKeyedEntry extends Violation {
    public StringKeyedEntry(Fragment fragment, String str) {
        super(fragment, str);
    }
}
