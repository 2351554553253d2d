/*
 * Declares the operations of a media extractor that probes and reads a MediaInput, seeks, writes
 * to a MediaOutput and releases resources. getEmptyList defaults to Guava's immutable empty list.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface StreamExtractor {
    public default List getEmptyList() {
        return com.google.common.collect.ImmutableList.of();
    }

    boolean probe(MediaInput input);

    int read(MediaInput input, ReadPosition seekPosition) throws IOException;

    void release();

    void seek(long position, long timeUs);

    void setOutput(MediaOutput output);
}
