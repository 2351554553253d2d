package unnamed;

import java.nio.ByteBuffer;

/**
 * One emoji of a MetadataRepo: its index in the repo's metadata list. The low two bits of flags
 * cache whether Paint already draws it as one glyph (see ImeKeyHandler.hasGlyph).
 */
public final class SpanOptions {
    public final MetadataRepo repo;
    public final int index;
    public int flags;

    public SpanOptions(MetadataRepo repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The index-th table of the metadata vector (field 6 of the list), or null when it has none. */
    public IndexedIteratorBase getTable() {
        EmptyState2 list = (EmptyState2) repo.source;
        int offset = list.fieldOffset(6);
        if (offset == 0) {
            return null;
        }
        ByteBuffer buffer = list.buffer;
        int pos = offset + list.bufferPos;
        int element = buffer.getInt(pos) + pos + 4 + index * 4;
        EmptyState2 item = new EmptyState2();
        item.buffer = buffer;
        item.bufferPos = element + buffer.getInt(element);
        return item;
    }

    /** The i-th codepoint of this emoji's sequence (field 16 of its table). */
    public int getCodepointAt(int i) {
        IndexedIteratorBase table = getTable();
        int offset = table.fieldOffset(16);
        if (offset == 0) {
            return 0;
        }
        int pos = offset + table.bufferPos;
        return table.buffer.getInt(table.buffer.getInt(pos) + pos + 4 + i * 4);
    }
}
