package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.BitSet;

/** The English reading index (ENGLISH_READING): the bits that mark where readings start and end. */
public final class EnglishReadingIndex {
    public BitSet startBits = new BitSet();
    public BitSet endBits = new BitSet();

    /** Reads startBits then endBits; leaves the stream open. */
    public final EnglishReadingIndex read(ObjectInputStream input) throws IOException, ClassNotFoundException {
        this.startBits = (BitSet) input.readObject();
        this.endBits = (BitSet) input.readObject();
        return this;
    }
}
