/*
 * A CloseableStore with an added LinkedHashMap, which keeps insertion order and starts empty.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapHolder extends CloseableStore {

    public final LinkedHashMap cache = new LinkedHashMap<>();
}
