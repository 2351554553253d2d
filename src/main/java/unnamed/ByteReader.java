package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

/** A byte array read from a position up to a limit. Multi-byte values are big-endian. */
public class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    public ByteReader() {
        this.data = new byte[0];
    }

    public ByteReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /** Reads data[0, limit) from the start. */
    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /** Grows the array to at least capacity bytes, keeping its contents. */
    public void ensureCapacity(int capacity) {
        if (capacity > data.length) {
            data = Arrays.copyOf(data, capacity);
        }
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setLimit(int limit) {
        if (limit < 0 || limit > data.length) {
            throw new IllegalArgumentException();
        }
        this.limit = limit;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        return data[position++] & 255;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public long readLong() {
        return ((readInt() & 0xFFFFFFFFL) << 32) | (readInt() & 0xFFFFFFFFL);
    }

    public String readString(int length, Charset charset) {
        String string = new String(data, position, length, charset);
        position += length;
        return string;
    }

    /** A little-endian unsigned 32-bit value, as the Vorbis comment header stores its lengths. */
    public long readVarint() {
        return (readUnsignedByte() & 0xFFL) | ((readUnsignedByte() & 0xFFL) << 8) | ((readUnsignedByte() & 0xFFL) << 16)
                | ((readUnsignedByte() & 0xFFL) << 24);
    }

    /** A script-data value type: one byte. */
    public int readType() {
        return readUnsignedByte();
    }

    /** A script-data element count: an unsigned 32-bit value that must fit an int. */
    public int readCount() {
        int count = readInt();
        if (count < 0) {
            throw new IllegalStateException("Top bit not zero: " + count);
        }
        return count;
    }

    /** A script-data string length: two bytes. */
    public int readLength() {
        return readUnsignedShort();
    }
}
