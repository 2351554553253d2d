package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The glyphs drawn for the names of large operators. A name with no glyph is drawn as it is.
 */
public final class SymbolTable {
    public static final Map SYMBOLS = new LinkedHashMap();

    static {
        SYMBOLS.put("sum", "\u2211");
        SYMBOLS.put("prod", "\u220f");
        SYMBOLS.put("coprod", "\u2210");
        SYMBOLS.put("int", "\u222b");
        SYMBOLS.put("iint", "\u222c");
        SYMBOLS.put("iiint", "\u222d");
        SYMBOLS.put("oint", "\u222e");
        SYMBOLS.put("bigcup", "\u22c3");
        SYMBOLS.put("bigcap", "\u22c2");
    }

    private SymbolTable() {
    }

    public static String lookup(String name) {
        Object symbol = SYMBOLS.get(name);
        return symbol != null ? (String) symbol : name;
    }
}
