package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Helpers for the expected table shapes that SchemaDelegate.onValidateSchema builds.
 */
public final class SchemaUtils {
    private SchemaUtils() {
    }

    /**
     * Puts the table's last column and starts its foreign-key set, which the caller fills.
     */
    public static LinkedHashSet putColumn(LinkedHashMap columns, String name, Object column) {
        columns.put(name, column);
        return new LinkedHashSet();
    }

    public static String concat(String head, Object expected, String middle, Object found) {
        return head + expected + middle + found;
    }
}
