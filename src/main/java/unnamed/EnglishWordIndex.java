package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.BitSet;

/** The English word index (ENGLISH_WORD): the bits that mark its word nodes. */
public final class EnglishWordIndex {
    public BitSet bits = new BitSet();

    /** Reads the bits; leaves the stream open. */
    public final EnglishWordIndex read(ObjectInputStream input) throws IOException, ClassNotFoundException {
        this.bits = (BitSet) input.readObject();
        return this;
    }
}
