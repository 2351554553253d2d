package unnamed;

import android.media.AudioFormat;
import android.os.Build;
import java.util.Arrays;

/**
 * Platform and number helpers of the media code: SDK level, bundle field keys, clamping,
 * sorted-array searches and audio formats.
 */
public final class PlatformUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final int PLATFORM_VALUE = 0;

    private PlatformUtil() {
    }

    /** A bundle key for a field: its number in radix 36. */
    public static String fieldKey(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    public static String register(int field) {
        return fieldKey(field);
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * The index of the first element above value (or equal to it when inclusive); array.length
     * when there is none. Among equal elements the last one counts.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = ~index;
        } else {
            while (++index < array.length && array[index] == value) {
            }
            if (inclusive) {
                index--;
            }
        }
        return index;
    }

    public static int channelMaskForCount(int channelCount) {
        return AndroidUtil.n(channelCount);
    }

    public static AudioFormat getAudioFormat(int sampleRate, int channelMask, int encoding) {
        return new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build();
    }
}
