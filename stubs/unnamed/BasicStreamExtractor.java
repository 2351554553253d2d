package unnamed;

import java.io.IOException;

/**
 * Stand-in for a container extractor of the media library (the stream parsers are not rebuilt):
 * it recognises no format, so sniffing passes over it, and a read reports the end of the input.
 */
public class BasicStreamExtractor implements StreamExtractor {
    @Override
    public boolean probe(MediaInput input) {
        return false;
    }

    @Override
    public int read(MediaInput input, ReadPosition seekPosition) throws IOException {
        return -1;
    }

    @Override
    public void release() {}

    @Override
    public void seek(long position, long timeUs) {}

    @Override
    public void setOutput(MediaOutput output) {}
}
