package unnamed;

import java.nio.ByteBuffer;

/**
 * A table of a flat buffer (the emoji metadata): buffer holds the data, bufferPos the table's
 * start, whose first int points back to its vtable of 16-bit field offsets.
 */
public abstract class IndexedIteratorBase {
    public ByteBuffer buffer;
    public int bufferPos;

    /** The offset of field vtableOffset within the table, or 0 when the table lacks it. */
    public int fieldOffset(int vtableOffset) {
        int vtable = bufferPos - buffer.getInt(bufferPos);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
