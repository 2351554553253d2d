package unnamed;

import java.io.IOException;
import java.util.List;

public interface StreamExtractor {
    public default List getEmptyList() {
        // Makes sure ImmutableList is initialized before the empty list is handed out.
        Logger3 emptyCursor = ImmutableList.EMPTY_ITERATOR;
        return RegularImmutableList.EMPTY;
    }

    boolean probe(MediaInput input);

    int read(MediaInput input, ReadPosition seekPosition) throws IOException;

    void release();

    void seek(long position, long timeUs);

    void setOutput(MediaOutput output);
}
