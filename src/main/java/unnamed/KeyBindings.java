/*
 * Wraps a keyboard settings store and holds static defaults that map four key identifiers each to
 * 0.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;

public final class KeyBindings {

    public static final Map defaultKeys;

    public final KeyboardSettings keyStore;

    static {
        Pair[] pairArr = {new Pair("enter_key", 0), new Pair("dakuten_toggle_key", 0), new Pair("katakana_toggle_key", 0), new Pair("space_convert_key", 0)};
        defaultKeys = MapUtils.mapOf(pairArr);
    }

    public KeyBindings(KeyboardSettings keyStore) {
        this.keyStore = keyStore;
    }
}
