package unnamed;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.text.Normalizer;
import com.google.gson.reflect.TypeToken;
import android.content.Context;
import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

/**
 * Rounding with Kotlin's semantics, reading normalization for kana matching, and small helpers of
 * the list views, renderers and flows.
 */
public final class RoundingUtils {
    /** Marks an absent segment. */
    public static final Object SENTINEL = new Object();
    /** Marks a flow value that has not been set yet. */
    public static final Object UNINITIALIZED = new Object();

    private RoundingUtils() {
    }

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static int round(float value) {
        return roundToInt(value);
    }

    public static int hashLong(long value) {
        return Long.hashCode(value);
    }

    public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /** A direct buffer in native order holding the values, positioned at 0. */
    public static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }

    public static Class<?> rawTypeOf(Type type) {
        return TypeToken.get(type).getRawType();
    }

    /** True unless position falls between the two halves of a surrogate pair. */
    public static boolean isBoundary(int position, String text) {
        if (position <= 0 || position >= text.length()) {
            return true;
        }
        return !(Character.isHighSurrogate(text.charAt(position - 1)) && Character.isLowSurrogate(text.charAt(position)));
    }

    /** NFKC form with katakana folded to hiragana, so readings match either script. */
    public static String normalize(String text) {
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFKC);
        StringBuilder builder = new StringBuilder(normalized.length());
        for (int i = 0; i < normalized.length(); i++) {
            char c = normalized.charAt(i);
            builder.append(c >= '\u30a1' && c <= '\u30f6' ? (char) (c - 0x60) : c);
        }
        return builder.toString();
    }

    public static String normalizeText(String text) {
        return normalize(text);
    }

    /** The name a keyboard type is listed under. */
    public static String label(Context context, KeyboardType type) {
        switch (type) {
            case TENKEY:
                return context.getString(R.string.keyboard_layout_tenkey);
            case QWERTY:
                return context.getString(R.string.keyboard_layout_qwerty);
            case ROMAJI:
                return context.getString(R.string.keyboard_layout_romaji);
            case SUMIRE:
                return context.getString(R.string.keyboard_layout_sumire);
            case GOJUON:
                return context.getString(R.string.keyboard_layout_gojuon);
            case CUSTOM:
                return context.getString(R.string.keyboard_layout_custom);
            case MORSE:
                return context.getString(R.string.keyboard_layout_morse);
            case SPLIT:
                return context.getString(R.string.split_keyboard_title);
            default:
                return type.name();
        }
    }
}
