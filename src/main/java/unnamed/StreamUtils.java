package unnamed;

import android.content.Context;
import android.util.TypedValue;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stream closing and copying, the theme's motion durations and the joining of formula rows;
 * also the base of the shapes' corner treatments.
 */
public class StreamUtils {
    /**
     * Draws a shape's corner into path, in the corner's own frame, for a corner of size scaled by
     * interpolation. The plain corner treatment draws nothing; RoundedCornerPath and CutCornerPath
     * draw an arc and a straight cut.
     */
    public void buildCorner(PathBuilder path, float interpolation, float size) {
    }

    /** Drops the icon space of every preference on the fragment's screen, as the screens that build their own do. */
    public static void sync(androidx.preference.PreferenceFragmentCompat fragment) {
        androidx.preference.PreferenceGroup screen = fragment.getPreferenceScreen();
        if (screen != null) {
            clearIconSpace(screen);
        }
    }

    private static void clearIconSpace(androidx.preference.PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            androidx.preference.Preference preference = group.getPreference(i);
            preference.setIconSpaceReserved(false);
            if (preference instanceof androidx.preference.PreferenceGroup) {
                clearIconSpace((androidx.preference.PreferenceGroup) preference);
            }
        }
    }

    /** Closes the resource; a failure while closing is added to cause as suppressed. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            try {
                resource.close();
            } catch (Exception e) {
                throw ObjectEquality.<RuntimeException>sneakyThrow(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    public static void closeSuppressed(AutoCloseable resource, Throwable cause) {
        closeFinally(resource, cause);
    }

    public static void closeSuppressing(AutoCloseable resource, Throwable cause) {
        closeFinally(resource, cause);
    }

    public static void closeWithSuppressed(AutoCloseable resource, Throwable cause) {
        closeFinally(resource, cause);
    }

    public static void j(AutoCloseable resource, Throwable cause) {
        closeFinally(resource, cause);
    }

    public static long copy(InputStream input, OutputStream output) {
        return ObjectEquality.copyTo(input, output);
    }

    /** The theme's integer value of the duration attribute, or defaultDuration when it has none. */
    public static int resolveDuration(Context context, int attr, int defaultDuration) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.type != TypedValue.TYPE_INT_DEC) {
            return defaultDuration;
        }
        return value.data;
    }

    /** One row of the nodes in order, with the children of a nested row spliced in its place. */
    public static Row concat(List nodes) {
        ArrayList children = new ArrayList(nodes.size());
        for (Object node : nodes) {
            if (node instanceof Row) {
                children.addAll(((Row) node).children);
            } else {
                children.add(node);
            }
        }
        return new Row(children);
    }

    /**
     * Reads the bundled Mozc segmenter: the left and right element counts, then the left table, the
     * right table, the bit array and the boundary data, each as a length followed by its values.
     * Numbers are little-endian 32-bit integers. A stream that ends early throws an IOException.
     */
    public static MozcSegmenterData readSegmenter(InputStream stream) throws IOException {
        java.io.DataInputStream in = new java.io.DataInputStream(stream);
        int lNumElements = Integer.reverseBytes(in.readInt());
        int rNumElements = Integer.reverseBytes(in.readInt());
        int[] lTable = readIntArray(in);
        int[] rTable = readIntArray(in);
        byte[] bitArrayData = new byte[Integer.reverseBytes(in.readInt())];
        in.readFully(bitArrayData);
        int[] boundaryData = readIntArray(in);
        return new MozcSegmenterData(lNumElements, rNumElements, lTable, rTable, bitArrayData, boundaryData);
    }

    private static int[] readIntArray(java.io.DataInputStream in) throws IOException {
        int[] values = new int[Integer.reverseBytes(in.readInt())];
        for (int i = 0; i < values.length; i++) {
            values[i] = Integer.reverseBytes(in.readInt());
        }
        return values;
    }
}
