package unnamed;

import java.util.Map;

/**
 * What the external dictionary screen found incompatible at its last load: the problems of each
 * dictionary category and of each imported file, only those that have any.
 */
public final class DictionaryLoadResult {
    public final Map byCategory;
    public final Map byKey;

    public DictionaryLoadResult(Map byCategory, Map byKey) {
        this.byCategory = byCategory;
        this.byKey = byKey;
    }
}
