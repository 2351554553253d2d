package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The ends of the preference keys stored for each keyboard part and orientation, after
 * HiltUtils.keyPrefix (CallbackHolder2 kind 1 removes them on a reset). The first commit names
 * none, so the list is empty.
 */
public final class PreferenceKeySuffixes {
    public static final List<String> keys = Collections.emptyList();

    private PreferenceKeySuffixes() {
    }
}
