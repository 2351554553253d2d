package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import kotlin.UninitializedPropertyAccessException;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

/**
 * Equality and lateinit checks shared by the data classes, with the small stream, preference and
 * number helpers that sit beside them, and the kana modifiers (dakuten, handakuten, small kana).
 */
public final class ObjectEquality {
    // Each kana sits at the same index as its marked form.
    private static final String PLAIN_KANA = "\u304b\u304d\u304f\u3051\u3053\u3055\u3057\u3059\u305b\u305d\u305f\u3061\u3064\u3066\u3068\u306f\u3072\u3075\u3078\u307b\u3046";
    private static final String VOICED_KANA = "\u304c\u304e\u3050\u3052\u3054\u3056\u3058\u305a\u305c\u305e\u3060\u3062\u3065\u3067\u3069\u3070\u3073\u3076\u3079\u307c\u3094";
    private static final String H_ROW_KANA = "\u306f\u3072\u3075\u3078\u307b";
    private static final String SEMI_VOICED_KANA = "\u3071\u3074\u3077\u307a\u307d";
    private static final String LARGE_FORMS = "\u3042\u3044\u3046\u3048\u304a\u3064\u3084\u3086\u3088\u308f";
    private static final String SMALL_FORMS = "\u3041\u3043\u3045\u3047\u3049\u3063\u3083\u3085\u3087\u308e";
    private static Handler mainHandler;

    private ObjectEquality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The settings category of a settings search entry. */
    public static SettingsCategory categoryOf(SearchEntry entry) {
        return entry.category;
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    /**
     * The flow's latest value as state shared in scope while started allows, read-only to its
     * holders; initialValue stands until the flow's first value.
     */
    public static StateFlowHolder stateIn(Flow flow, CoroutineScope scope, SharingStarted started, Object initialValue) {
        return new StateFlowHolder(FlowKt.stateIn(flow, scope, started, initialValue));
    }

    public static boolean isActive(kotlinx.coroutines.CoroutineScope scope) {
        return kotlinx.coroutines.CoroutineScopeKt.isActive(scope);
    }

    public static int compare(int first, int second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwUninitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccess(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwNotInitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    /** An unboxed enum value is its ordinal plus one. */
    public static int behaviorIndex(int value) {
        return value - 1;
    }

    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    public static int getInt(SharedPreferences preferences, String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static boolean getBoolean(SharedPreferences preferences, String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static boolean isFinite(double value) {
        return Math.getExponent(value) <= Double.MAX_EXPONENT;
    }

    /** The significand bits with the implicit leading bit of normal numbers. */
    public static long getSignificand(double value) {
        int exponent = Math.getExponent(value);
        long bits = Double.doubleToRawLongBits(value) & 0xFFFFFFFFFFFFFL;
        return exponent == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | 0x10000000000000L;
    }

    public static String toLowerCase(String text) {
        return text == null ? null : text.toLowerCase(Locale.US);
    }

    /** Copies until the end of input; an IOException passes through undeclared. */
    public static long copyTo(InputStream input, OutputStream output) {
        byte[] buffer = new byte[8192];
        long copied = 0;
        try {
            int read;
            while ((read = input.read(buffer)) >= 0) {
                output.write(buffer, 0, read);
                copied += read;
            }
        } catch (IOException e) {
            throw ObjectEquality.<RuntimeException>sneakyThrow(e);
        }
        return copied;
    }

    public static byte[] readBytes(InputStream input) {
        int available;
        try {
            available = input.available();
        } catch (IOException e) {
            throw ObjectEquality.<RuntimeException>sneakyThrow(e);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(8192, available));
        copyTo(input, output);
        return output.toByteArray();
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> T sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * The kana with the dakuten, handakuten or small form that modifier asks for, in the kana's
     * own script; a mark the kana already carries is replaced. Null when the kana has no such
     * form or already has it, or for any other modifier.
     */
    public static String applyModifier(String kana, ModifierKind modifier) {
        if (kana.length() != 1) {
            return null;
        }
        char c = kana.charAt(0);
        boolean katakana = c >= '\u30a1' && c <= '\u30f6';
        char hiragana = katakana ? (char) (c - 0x60) : c;
        int index = VOICED_KANA.indexOf(hiragana);
        if (index >= 0) {
            hiragana = PLAIN_KANA.charAt(index);
        } else if ((index = SEMI_VOICED_KANA.indexOf(hiragana)) >= 0) {
            hiragana = H_ROW_KANA.charAt(index);
        }
        String from;
        String to;
        switch (modifier) {
            case DAKUTEN:
                from = PLAIN_KANA;
                to = VOICED_KANA;
                break;
            case HANDAKUTEN:
                from = H_ROW_KANA;
                to = SEMI_VOICED_KANA;
                break;
            case SMALL_KANA:
                from = LARGE_FORMS;
                to = SMALL_FORMS;
                break;
            default:
                return null;
        }
        index = from.indexOf(hiragana);
        if (index < 0) {
            return null;
        }
        char marked = to.charAt(index);
        if (katakana) {
            marked = (char) (marked + 0x60);
        }
        return marked == c ? null : String.valueOf(marked);
    }

    /** The text with modifier applied to its last kana, or null when that changes nothing. */
    public static String applyKanaModifier(String text, ModifierKind modifier) {
        if (text.isEmpty()) {
            return null;
        }
        String modified = applyModifier(text.substring(text.length() - 1), modifier);
        return modified == null ? null : text.substring(0, text.length() - 1) + modified;
    }
}
