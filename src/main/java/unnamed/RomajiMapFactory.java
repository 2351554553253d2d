package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Builds the two maps that RomajiConverter derives from its romaji map on first use: kind 0 the
 * kana-to-romaji map (for convertKanaToRomaji), kind 1 the romaji map with half-width keys.
 */
public final class RomajiMapFactory implements Function0 {
    public final RomajiConverter converter;
    public final byte kind;

    public RomajiMapFactory(RomajiConverter converter, byte kind) {
        this.converter = converter;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Map result = new LinkedHashMap();
        for (Map.Entry entry : (Iterable<Map.Entry>) converter.romajiMap.entrySet()) {
            String romaji = toHalfWidth((String) entry.getKey());
            if (kind == 0) {
                // The first romaji listed for a kana is the one it converts back to.
                result.putIfAbsent(((Pair) entry.getValue()).getFirst(), romaji);
            } else {
                result.put(romaji, entry.getValue());
            }
        }
        return result;
    }

    /** The half-width form of full-width ASCII (U+FF01..U+FF5E) and the ideographic space. */
    private static String toHalfWidth(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            builder.append(c >= '\uff01' && c <= '\uff5e' ? (char) (c - 0xFEE0) : c == '\u3000' ? ' ' : c);
        }
        return builder.toString();
    }
}
