package unnamed;

import android.media.AudioFormat;
import android.os.Build;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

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

    /**
     * Inflates the bytes left in input into output, growing output as needed. Returns false when
     * input is empty or the data is not a complete zlib stream; output's limit is then unchanged.
     */
    public static boolean inflate(ByteReader input, ByteReader output, Inflater inflater) {
        if (input.bytesLeft() <= 0) {
            return false;
        }
        if (output.data.length < input.bytesLeft()) {
            output.ensureCapacity(input.bytesLeft() * 2);
        }
        inflater.setInput(input.data, input.position, input.bytesLeft());
        try {
            int outputSize = 0;
            while (true) {
                outputSize += inflater.inflate(output.data, outputSize, output.data.length - outputSize);
                if (inflater.finished()) {
                    output.reset(outputSize, output.data);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (outputSize == output.data.length) {
                    output.ensureCapacity(output.data.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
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
        return AndroidUtil.channelMaskForCount(channelCount);
    }

    public static AudioFormat getAudioFormat(int sampleRate, int channelMask, int encoding) {
        return new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build();
    }
}
