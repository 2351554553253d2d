/*
 * Static helpers in several groups. The Parcel readers decode a field header through
 * readFieldSize, which yields the field's byte length and may consume an extra int. They then
 * either check a fixed 4-byte value with enforceSize, or read a value and jump to the field's end
 * so the next header is read at the right offset. readObjectHeader and enforceFullyRead bound a
 * whole object. The other helpers copy resources and streams into files, create temp font files,
 * map a content Uri into memory, load n-gram assets, parse size-limited numbers, read
 * little-endian integers and format strings leniently.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StringFormat {

    /**
     * Bytes are signed, so -65 is 0xBF: continuation bytes 0x80 to 0xBF (-128 to -65) give false,
     * and every other byte, such as 0xC3 (-61) or any ASCII byte, gives true.
     */
    public static boolean isUtf8CharStart(byte b) {
        return b > -65;
    }

    public static void checkNonNullReturn(Object obj) {
        if (obj != null) {
            return;
        }
        ErrorReporter.fail("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Caps the input at 10000 characters before parsing; the message quotes only the first 30,
     * which always exist once the cap is exceeded.
     */
    public static void checkNumberLength(String str) {
        if (str.length() <= 10000) {
            return;
        }
        throw new NumberFormatException("Number string too large: " + str.substring(0, 30) + "...");
    }

    public static Field reflectedFontField;
    public static boolean reflectedFontFlag;
    public static Class reflectedFontClass;
    public static boolean reflectedClassFlag;
    public static Field reflectedFieldTwo;
    public static boolean reflectedFieldTwoFlag;
    public static Field reflectedFieldThree;
    public static boolean reflectedFieldThreeFlag;

    /**
     * Returns an item size rather than a count. The usable width is spanWidth minus two insets,
     * and the span count is how many minimumSize-wide items fit in it, at least one. The result is
     * the per-span width less a 4×targetHeight gap, capped at minimumSize and floored at 1. With
     * targetHeight 2, spanWidth 1000 and itemCount 100: inset 16, usable 968, minimumSize max(128,
     * 168) = 168, count 5, 968/5 - 8 = 185, capped to 168.
     */
    public static int computeSpanCount(float targetHeight, int spanWidth, float itemCount) {
        int spanWidth2 = spanWidth - computeInset(spanWidth, targetHeight) * 2;
        if (spanWidth2 < 0) {
            spanWidth2 = 0;
        }
        float targetWidth = targetHeight * 64.0F;
        float targetHeight2 = itemCount * 1.2F + targetHeight * 24.0F;
        float minimumSize = Math.max(targetWidth, Math.max(targetHeight2, 1.0F));
        int availableWidth = spanWidth - computeInset(spanWidth, targetHeight) * 2;
        
        int availableWidth2 = availableWidth >= 0 ? availableWidth : 0;
        // At least one span fits
        int spanCount = (int) Math.max((availableWidth2 / minimumSize), 1.0F);
        int computedSpanSize = RoundingUtils.roundToInt(targetHeight * 4.0F);
        float maxWidth = Math.max(targetWidth, Math.max(targetHeight2, 1.0F));
        int minAttempt = Math.min((int) maxWidth, (spanWidth2 / spanCount) - computedSpanSize);
        int result = (minAttempt >= 1) ? minAttempt : 1;
        return result;
    }

    /**
     * Exceptions from openRawResource propagate; a failed copy returns false, and the stream is
     * closed either way with close errors ignored.
     */
    public static boolean copyResourceToFile(File file, Resources resources, int rawResId) {
        InputStream inputStream = null;
        boolean result;
        try {
            inputStream = resources.openRawResource(rawResId);
            result = copyStreamToFile(file, inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // StrictMode disk writes are allowed only for this copy; the finally block restores the
        // caller's policy even on failure.
        StrictMode.ThreadPolicy allowDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        boolean success = false;
        try {
            // Opens without append, so an existing file is truncated and overwritten.
            outputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1; an IOException is logged and makes
            // the method return false.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            success = true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            StrictMode.setThreadPolicy(allowDiskWrites);
        }
        return success;
    }

    /**
     * A size of 0 means the field is absent, and null is returned without reading. Otherwise the
     * position is moved to the field's end after the creator runs, so a creator that reads fewer
     * bytes cannot misalign the next field.
     */
    public static Parcelable readParcelable(Parcel parcel, int i, Parcelable.Creator creator) {
        int size = readFieldSize(parcel, i);
        int position = parcel.dataPosition();
        Object result = null;
        if (size != 0) {
            result = creator.createFromParcel(parcel);
            parcel.setDataPosition(position + size);
        }
        return (Parcelable) result;
    }

    /**
     * Same absent-field and skip-to-end handling as readParcelable.
     */
    public static String readString(Parcel parcel, int i) {
        int size = readFieldSize(parcel, i);
        int position = parcel.dataPosition();
        if (size == 0) return null;
        String result = parcel.readString();
        parcel.setDataPosition(position + size);
        return result;
    }

    public static Object[] readTypedArray(Parcel parcel, int i, Parcelable.Creator creator) {
        int size = readFieldSize(parcel, i);
        int position = parcel.dataPosition();
        if (size == 0) return null;
        Object[] array = parcel.createTypedArray(creator);
        parcel.setDataPosition(position + size);
        return array;
    }

    /**
     * Any mismatch throws, whether the reader stopped short of expected or ran past it.
     */
    public static void enforceFullyRead(Parcel parcel, int expected) {
        int position = parcel.dataPosition();
        if (position != expected) {
            String str = "Overread allowed size end=" + expected;
            throw new JsonException(str, parcel);
        }
    }

    /**
     * Only the children are searched, never root itself. Each child's findViewById covers that
     * child and its descendants, and the first match in child order wins.
     */
    public static View findViewByIdRecursive(int id, View root) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup vg = (ViewGroup) root;
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = vg.getChildAt(i);
            View result = child.findViewById(id);
            if (result != null) return result;
        }
        return null;
    }

    // Tries up to 100 unique names in the cache directory
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) return null;
        // The process and thread ids in the prefix keep concurrent callers from competing for the
        // same names.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, HashUtil.indexedName(i, prefix));
            try {
                // createNewFile returns false when the name is taken, so the loop moves to the
                // next index; an IOException also skips the index. Null is returned when the cache
                // dir is missing or all attempts fail.
                if (file.createNewFile()) return file;
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Maps a single-bit flag 1<<n, for n from 0 to 9, to n, so 64 gives 6. Any other value is
     * reported through ErrorReporter.reportError, and 0 is returned if that call returns.
     */
    public static int bitToIndex(int bit) {
        if (bit == 1) return 0;
        if (bit == 2) return 1;
        if (bit == 4) return 2;
        if (bit == 8) return 3;
        if (bit == 16) return 4;
        if (bit == 32) return 5;
        if (bit == 64) return 6;
        if (bit == 128) return 7;
        if (bit == 256) return 8;
        if (bit == 512) return 9;
        ErrorReporter.reportError(HashUtil.indexedName(bit, "type needs to be >= FIRST and <= LAST, type="));
        return 0;
    }

    /**
     * A negative minCapacity, as from an overflowed size, is reported. Otherwise the capacity
     * grows by half plus one (10 becomes 16). If that is still short, it jumps to the smallest
     * power of two at least minCapacity (100 becomes 128). A result that overflowed to a negative
     * value becomes Integer.MAX_VALUE.
     */
    public static int growCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity >= 0) {
            if (minCapacity <= oldCapacity) return oldCapacity;
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1);
                newCapacity += newCapacity;
            }
            return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
        }
        ErrorReporter.reportError("cannot store more than Integer.MAX_VALUE elements");
        return 0;
    }

    /**
     * The inset is half the space left after a 48×scale item, capped at 8×scale and 0 when the
     * item does not fit. Size 1000 with scale 2 gives min(16, 452) = 16; size 100 gives min(16, 2)
     * = 2.
     */
    public static int computeInset(int size, float scale) {
        int dimension = (int) (48.0F * scale);
        int remainder = size - dimension;
        int offset = remainder / 2;
        int half = (remainder >= 0) ? offset : 0;
        return Math.min((int) (8.0F * scale), half);
    }

    public static Thread fontLoaderThread;

    /**
     * Throws JsonException naming both sizes unless the header's size equals expectedSize; a
     * header with all upper bits set consumes the following int first.
     */
    public static void enforceSize(Parcel parcel, int pos, int expectedSize) {
        int size = readFieldSize(parcel, pos);
        if (size == expectedSize) return;
        String sizeHex = Integer.toHexString(size);
        StringBuilder sb = new StringBuilder(String.valueOf(sizeHex).length() + (String.valueOf(expectedSize).length() + 19 + String.valueOf(size).length() + 4) + 1);
        sb.append("Expected size ");
        sb.append(expectedSize);
        sb.append(" got ");
        sb.append(size);
        sb.append("");
        sb.append(sizeHex);
        sb.append(")");
        throw new JsonException(sb.toString(), parcel);
    }

    /**
     * Turns every argument into a string in place, so the caller's args array is overwritten. Null
     * becomes "null", and a toString that throws is logged as a warning and replaced by a marker
     * built from errorString and the exception's class name. Placeholders are then filled left to
     * right until placeholders or arguments run out.
     */
    public static String formatWithArgs(String template, Object... args) {
        int i = 0;
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String errorString = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String message = "Exception during lenientFormat for ".concat(errorString);
                    logger.log(level, message, e);
                    arg = StringFormatter.startBuilder("<", errorString, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            args[argIndex] = arg;
        }
        // The capacity is only a size hint: the template length plus 16 characters per argument.
        StringBuilder sb = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;
        while (i < args.length) {
            int placeholderIndex = template.indexOf("", templateStart);
            if (placeholderIndex == -1) break;
            sb.append(template, templateStart, placeholderIndex);
            sb.append(args[i]);
            templateStart = placeholderIndex + 2;
            i++;
        }
        sb.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in brackets
        if (i < args.length) {
            sb.append(" [");
            sb.append(args[i]);
            for (int i2 = i + 1; i2 < args.length; i2++) {
                sb.append(", ");
                sb.append(args[i2]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Reads the whole asset into memory and uses available() as its length. A size of zero or
     * less, a short read, or any byte past that length throws IllegalArgumentException. Only the
     * standalone unigram asset name sets the NgramDictionary flag to true.
     */
    public static NgramDictionary loadNgramAsset(Context context, String assetName) throws IOException {
        AssetManager assets = context.getAssets();
        InputStream inputStream;
        inputStream = assets.open(assetName);
        NgramDictionary dictionary;
        try {
            int fileSize = inputStream.available();
            if (fileSize <= 0) {
                String msg = "Empty system n-gram asset: ".concat(assetName);
                throw new IllegalArgumentException(msg.toString());
            }
            byte[] data = new byte[fileSize];
            int offset = 0;
            while (offset < fileSize) {
                int read = inputStream.read(data, offset, fileSize - offset);
                if (read <= 0) {
                    String msg = "Truncated system n-gram asset: " + assetName;
                    throw new IllegalArgumentException(msg.toString());
                }
                offset += read;
            }
            if (inputStream.read() != -1) {
                String msg = "System n-gram asset size changed while reading: " + assetName;
                throw new IllegalArgumentException(msg.toString());
            }
            if (assetName.equals("ngram/system_ngram_standalone_unigram.dat")) {
                dictionary = new NgramDictionary(data, true);
            } else {
                dictionary = new NgramDictionary(data, false);
            }
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                StreamUtils.closeWithSuppressed(inputStream, t);
            }
        }
        inputStream.close();
        return dictionary;
    }

    /**
     * Maps the whole file behind the Uri read-only; the mapping stays valid after the stream and
     * descriptor are closed here. A null descriptor or any IOException, including a failed open,
     * map or close, yields null. Other throwables propagate after both are closed, with close
     * errors attached as suppressed.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        try {
            ContentResolver resolver = context.getContentResolver();
            ParcelFileDescriptor descriptor;
            descriptor = resolver.openFileDescriptor(uri, "", null);
            if (descriptor == null) {
                if (descriptor != null) {
                    descriptor.close();
                }
                return null;
            }
            ParcelFileDescriptor descriptor2;
            descriptor2 = descriptor;
            MappedByteBuffer buffer;
            try {
                FileInputStream inputStream = new FileInputStream(descriptor.getFileDescriptor());
                try {
                    FileChannel channel = inputStream.getChannel();
                    long size = channel.size();
                    buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                } catch (Throwable t) {
                    try {
                        throw t;
                    } finally {
                        try {
                            inputStream.close();
                        } catch (Throwable t2) {
                            t.addSuppressed(t2);
                        }
                    }
                }
                inputStream.close();
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    try {
                        descriptor2.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                }
            }
            descriptor2.close();
            return buffer;
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * The length is checked before construction, so BigDecimal never parses oversized strings. The
     * scale magnitude is then capped, so "1E-10000" (scale 10000) is rejected while "1E9999"
     * (scale -9999) passes.
     */
    public static BigDecimal parseBigDecimal(String str) {
        checkNumberLength(str);
        BigDecimal decimal = new BigDecimal(str);
        if (Math.abs((long) decimal.scale()) >= 10000L) {
            throw new NumberFormatException("Number has unsupported scale: ".concat(str));
        }
        return decimal;
    }

    /**
     * The field must be exactly 4 bytes; any nonzero int reads as true.
     */
    public static boolean readBoolean(Parcel parcel, int i) {
        enforceSize(parcel, i, 4);
        return parcel.readInt() != 0;
    }

    public static int readInt(Parcel parcel, int i) {
        enforceSize(parcel, i, 4);
        return parcel.readInt();
    }

    // The size sits in the header's upper 16 bits unless they are all set; then it follows as an int
    public static int readFieldSize(Parcel parcel, int i) {
        int upper = i & 0xffff0000;
        // Header 0x00080003 gives size 8 without reading, while header 0xFFFF0003 takes its size
        // from the next 4 bytes and advances the parcel. The (char) cast keeps the upper half
        // unsigned.
        if (upper != -65536) return (char) (i >> 16);
        return parcel.readInt();
    }

    /**
     * Little-endian: bytes 0x34, 0x12 at pos give 0x1234 (4660). An out-of-range pos goes to
     * ThrowHelper.throwIllegalArgument, and 0 is returned only if that call returns.
     */
    public static final int readUint16(int pos, byte[] buffer) {
        if (pos < 0 || pos + 2 > buffer.length) {
            String msg = HashCombiner.format(pos, "uint16 read out of range: offset=", buffer.length, ", file size=");
            ThrowHelper.throwIllegalArgument(msg);
            return 0;
        }
        return (buffer[pos] & 0xFF) | ((buffer[pos + 1] & 0xFF) << 8);
    }

    public static final long readUint32(int pos, byte[] buffer) {
        if (pos < 0 || pos + 4 > buffer.length) {
            String msg = HashCombiner.format(pos, "uint32 read out of range: offset=", buffer.length, ", file size=");
            ThrowHelper.throwIllegalArgument(msg);
            return 0L;
        }
        // Masking with 0xFFL stops sign extension, and the long result keeps values above
        // Integer.MAX_VALUE positive: four 0xFF bytes give 4294967295.
        return (buffer[pos] & 0xFFL) | ((buffer[pos + 1] & 0xFFL) << 8) | ((buffer[pos + 2] & 0xFFL) << 16) | ((buffer[pos + 3] & 0xFFL) << 24);
    }

    public static void skipField(Parcel parcel, int pos) {
        int size = readFieldSize(parcel, pos);
        int current = parcel.dataPosition();
        parcel.setDataPosition(current + size);
    }

    /**
     * Reads a header int whose low 16 bits must equal 0x4F45 and returns the absolute end offset
     * of the object's payload. The end >= start test catches int overflow of start + size, and the
     * dataSize test rejects sizes that run past the parcel.
     */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readFieldSize(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header == 0x4F45) {
            int end = start + size;
            if (end >= start && end <= parcel.dataSize()) {
                return end;
            }
            StringBuilder sb = new StringBuilder(String.valueOf(start).length() + 32 + String.valueOf(end).length());
            sb.append("Size read is invalid start=");
            sb.append(start);
            sb.append(" end=");
            sb.append(end);
            throw new JsonException(sb.toString(), parcel);
        }
        String header_hex = Integer.toHexString(header);
        String message = "Expected object header. Got 0x".concat(String.valueOf(header_hex));
        throw new JsonException(message, parcel);
    }

    public static final int NONE_FLAG = 0;
    public static final int DEFAULT_FLAG = 0;
}
