package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.core.app.NavUtils;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.text.CharsKt;

/**
 * Argument and state checks, character tests and small helpers; also the base of the file I/O
 * helpers.
 */
public abstract class Assertions {
    /** Marks a suspend call whose outcome is not decided yet. */
    public static final Object UNDECIDED = new Object();
    /** Marks a job holder with no state left. */
    public static final Object emptyState = new Object();

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** The index when start <= index < limit, else IndexOutOfBoundsException. */
    public static int checkIndex(int index, int start, int limit) {
        if (index < start || index >= limit) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void i(boolean condition) {
        checkState(condition);
    }

    public static <T> T j(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }

    public static boolean isWhitespace(Character c) {
        return CharsKt.isWhitespace(c);
    }

    public static boolean charEquals(char first, char second, boolean ignoreCase) {
        return CharsKt.equals(first, second, ignoreCase);
    }

    public static double lerp(double start, double end, double fraction) {
        return start + (end - start) * fraction;
    }

    /** The intent of the activity's declared parent, or null when it has none. */
    public static Intent parentActivityIntent(Context context, ComponentName component) throws PackageManager.NameNotFoundException {
        return NavUtils.getParentActivityIntent(context, component);
    }

    /** A new instance made with the public no-argument constructor. */
    public static CloseableStore instantiate(Class type) {
        try {
            return (CloseableStore) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + type, e);
        }
    }

    /**
     * The next count shorts of the stream, each two bytes, high byte first; a stream that ends
     * early fails with an EOFException, passed through undeclared.
     */
    public static short[] readShorts(InputStream stream, Long count) {
        short[] values = new short[(int) count.longValue()];
        DataInputStream input = new DataInputStream(stream);
        try {
            for (int i = 0; i < values.length; i++) {
                values[i] = input.readShort();
            }
        } catch (IOException e) {
            throw ObjectEquality.<RuntimeException>sneakyThrow(e);
        }
        return values;
    }
}
