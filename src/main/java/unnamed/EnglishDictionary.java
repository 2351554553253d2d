package unnamed;

import android.content.res.AssetFileDescriptor;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * The combined English dictionary file (english/english.compact.kdict, read by parse):
 * the reading, word and token indexes with their bit vectors.
 */
public final class EnglishDictionary {
    public final EnglishReadingIndex readingIndex;
    public final EnglishWordIndex wordIndex;
    public final RangeIndex tokenIndex;
    public final SuccinctBitVector readingStartBits;
    public final SuccinctBitVector readingEndBits;
    public final SuccinctBitVector wordBits;
    public final SuccinctBitVector tokenBits;

    public EnglishDictionary(EnglishReadingIndex readingIndex, EnglishWordIndex wordIndex, RangeIndex tokenIndex) {
        this.readingIndex = readingIndex;
        this.wordIndex = wordIndex;
        this.tokenIndex = tokenIndex;
        this.readingStartBits = new SuccinctBitVector(readingIndex.startBits);
        this.readingEndBits = new SuccinctBitVector(readingIndex.endBits);
        this.wordBits = new SuccinctBitVector(wordIndex.bits);
        this.tokenBits = new SuccinctBitVector(tokenIndex.bits, null);
    }

    /**
     * Reads the combined English dictionary (english.compact.kdict): an object stream with the
     * reading index (start bits, end bits, labels, values), the word index (bits, labels) and the
     * token index (elements, targets, bits).
     */
    public static EnglishDictionary parse(AssetFileDescriptor afd) throws IOException, ClassNotFoundException {
        ObjectInputStream input = new ObjectInputStream(new BufferedInputStream(afd.createInputStream()));
        EnglishReadingIndex readingIndex = new EnglishReadingIndex().read(input);
        EnglishWordIndex wordIndex = new EnglishWordIndex().read(input);
        RangeIndex tokenIndex = new RangeIndex();
        // RangeIndex.readFrom reads the last part and closes the stream.
        tokenIndex.readFrom(input);
        return new EnglishDictionary(readingIndex, wordIndex, tokenIndex);
    }
}
