/*
 * Dictionary error type extending JsonException, with message, message-plus-cause and cause-only
 * constructors that pass straight to the superclass.
 */
package unnamed;

public final class DictionaryException extends JsonException {
    public DictionaryException(String str) {
        super(str);
    }

    public DictionaryException(String str, Throwable th) {
        super(str, th);
    }

    public DictionaryException(Throwable th) {
        super(th);
    }
}
