/*
 * Pairs a Room database with an insertion adapter built over this object, and converts stored
 * strings back into SymbolMode values.
 */
package unnamed;

import androidx.room.RoomDatabase;

import com.obvino.core.data.clicked_symbol.SymbolMode;

public final class SymbolModeConverter {

    public final RoomDatabase store;
    public final MultiEntityInsertionAdapter insertionAdapter;

    public SymbolModeConverter(RoomDatabase store) {
        this.store = store;
        // The adapter receives this converter at construction, so it can reach the store above.
        this.insertionAdapter = new MultiEntityInsertionAdapter(this, (byte) 1);
    }

    /**
     * Matching is exact and case-sensitive over four names. A null string throws
     * NullPointerException in the switch, and any other value goes to
     * Preconditions.illegalArgument with the value in its message.
     */
    public static SymbolMode toSymbolMode(String string) {
        switch (string) {
            case "SYMBOL":
                return SymbolMode.SYMBOL;
            case "EMOJI":
                return SymbolMode.EMOJI;
            case "CLIPBOARD":
                return SymbolMode.CLIPBOARD;
            case "EMOTICON":
                return SymbolMode.EMOTICON;
            default:
                Preconditions.illegalArgument("Can't convert value to enum, unknown value: ".concat(string));
                return null;
        }
    }
}
