/*
 * Provides one shared instance through INSTANCE, created when the class is initialized.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapHolder2 {
    public static final EmptyMapHolder2 INSTANCE;

    static {
        EmptyMapHolder2 emptyMapHolder2 = new EmptyMapHolder2();
        Map map = Collections.EMPTY_MAP;
        INSTANCE = emptyMapHolder2;
    }
}
