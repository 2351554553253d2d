package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Which keys a lookup takes, found by its stored key; ANY takes every key. */
public enum KeyFilter {
    ANY("any");

    public static final EnumEntries<KeyFilter> entries = EnumEntriesKt.enumEntries(values());

    public final String key;

    KeyFilter(String key) {
        this.key = key;
    }
}
