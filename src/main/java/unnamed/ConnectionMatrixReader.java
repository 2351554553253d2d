package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the bundled compact connection matrix: the index stream gives the side n, the data stream
 * n×n big-endian shorts, row by row.
 */
public final class ConnectionMatrixReader {
    private ConnectionMatrixReader() {
    }

    public static IntCombiner readMatrix(InputStream stream, InputStream indexStream) throws IOException {
        int size = new DataInputStream(indexStream).readInt();
        DataInputStream input = new DataInputStream(new BufferedInputStream(stream));
        short[] data = new short[size * size];
        for (int i = 0; i < data.length; i++) {
            data[i] = input.readShort();
        }
        return new SortedShortLookup(data, size);
    }
}
