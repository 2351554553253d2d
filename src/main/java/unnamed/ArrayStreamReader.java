package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function2;

/**
 * Reads a counted array file: an 8-byte big-endian element count, then the elements, which
 * reader reads from the stream given the count.
 */
public final class ArrayStreamReader {
    private ArrayStreamReader() {
    }

    /** The array of the named dictionary file; a stream too short for its count fails naming it. */
    public static Object readArray(InputStream input, String keyName, Function2 reader) {
        long count;
        try {
            count = new DataInputStream(input).readLong();
        } catch (IOException e) {
            throw ObjectEquality.<RuntimeException>sneakyThrow(new IOException("Cannot read " + keyName, e));
        }
        return reader.invoke(input, count);
    }
}
