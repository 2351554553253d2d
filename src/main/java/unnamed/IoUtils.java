package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Reads the bundled data files of the conversion engine. */
public final class IoUtils {
    private IoUtils() {
    }

    /**
     * Reads node_attribute_by_lid.dat: one little-endian 32-bit attribute value per left id, in id
     * order. A file whose length is not a multiple of four throws an IOException.
     */
    public static NodeAttributes readNodeAttributes(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StreamUtils.copy(stream, bytes);
        byte[] data = bytes.toByteArray();
        if (data.length % 4 != 0) {
            throw new IOException("Truncated node attribute data: " + data.length + " bytes");
        }
        int[] attributes = new int[data.length / 4];
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(attributes);
        return new NodeAttributes(attributes);
    }
}
