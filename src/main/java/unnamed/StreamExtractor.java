package unnamed;

import java.io.IOException;
import java.util.List;

public interface StreamExtractor {
    public default List getEmptyList() {
        // Makes sure ListSupport is initialized before the empty list is handed out.
        ListCursor emptyCursor = ListSupport.EMPTY_CURSOR;
        return FixedList.EMPTY;
    }

    boolean probe(MediaInput input);

    int read(MediaInput input, SeekPosition seekPosition) throws IOException;

    void release();

    void seek(long position, long timeUs);

    void setOutput(MediaOutput output);
}
