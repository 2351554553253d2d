/*
 * Opens the given input stream as an object stream tagged ENGLISH_READING, reads an
 * EnglishReadingIndex from it, closes the stream and returns the index. Any failure during the
 * read is rethrown as an IllegalStateException that wraps the cause.
 */
package unnamed;

import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads the English reading index from its object-stream file (ENGLISH_READING) for
 * DictionaryProvider.readDictionaryFile.
 */
public final class ReadingIndexLoader implements SingleArgFunction {
    public final DictionaryProvider provider;
    public final byte kind;

    public ReadingIndexLoader(DictionaryProvider provider, byte kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object stream) {
        ObjectInputStream input = CommonHelpers.openObjectStream((InputStream) stream, "ENGLISH_READING");
        try {
            EnglishReadingIndex index = new EnglishReadingIndex().read(input);
            input.close();
            return index;
        } catch (Exception e) {
            // Wrapping lets the checked exceptions from reading pass through invoke, which
            // declares none.
            throw new IllegalStateException(e);
        }
    }
}
