/*
 * Contract for a lookup source that reports whether it is ready and returns a connection for a
 * key.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

public interface DictionaryLookup {
    boolean isReady();

    SQLiteConnection findEntry(String key);
}
