/*
 * One-argument function that reads a resource from an input stream, with the kind byte choosing
 * the format. Kind 0 opens the stream under the name ID_DEF and returns all its bytes; any other
 * kind opens an object stream under ENGLISH_READING and parses an EnglishReadingIndex. The opened
 * stream is closed on both success and failure, and any throwable, checked ones included, is
 * rethrown unchanged.
 */
package unnamed;

import java.io.InputStream;
import java.io.ObjectInputStream;

public final class StreamReader implements SingleArgFunction {
    public final byte kind;
    public final DictionaryProvider owner;

    public StreamReader(DictionaryProvider dictionaryProvider, byte b) {
        this.kind = b;
        this.owner = dictionaryProvider;
    }

    @Override // SingleArgFunction
    public final Object invoke(Object inputStream) {
        try {
            DictionaryKey dictionaryKey = DictionaryKey.CONNECTION_ID;
            switch (this.kind) {
                case 0:
                    InputStream inputStream2 = (InputStream) inputStream;
                    // A null input throws NullPointerException before anything is opened.
                    inputStream2.getClass();
                    this.owner.getClass();
                    InputStream openStream = DictionaryStreams.openStream(inputStream2, "ID_DEF");
                    byte[] readBytes;
                    try {
                        readBytes = ObjectEquality.readBytes(openStream);
                    } catch (Throwable th) {
                        // On failure the stream is closed with the original error passed along,
                        // then that same error is rethrown.
                        CommonHelpers.closeFinally(openStream, th);
                        throw th;
                    }
                    openStream.close();
                    return readBytes;
                default:
                    InputStream inputStream3 = (InputStream) inputStream;
                    inputStream3.getClass();
                    this.owner.getClass();
                    ObjectInputStream openObjectStream = CommonHelpers.openObjectStream(inputStream3, "ENGLISH_READING");
                    EnglishReadingIndex parse;
                    try {
                        parse = new EnglishReadingIndex().read(openObjectStream);
                    } catch (Throwable th) {
                        CommonHelpers.closeFinally(openObjectStream, th);
                        throw th;
                    }
                    openObjectStream.close();
                    return parse;
            }
        } catch (Throwable th) {
            // Rethrowing through the generic helper lets checked IO errors leave a method that
            // declares none.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
