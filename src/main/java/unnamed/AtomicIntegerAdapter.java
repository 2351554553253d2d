package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerAdapter extends za4 {
    @Override
    public final Object b(w02 jsonReader) {
        // Null tokens are not handled here. A NumberFormatException becomes DictionaryException.
        try {
            return new AtomicInteger(jsonReader.D());
        } catch (NumberFormatException e) {
            throw new DictionaryException(e);
        }
    }

    @Override
    public final void c(b12 jsonWriter, Object obj) throws IOException {
        // obj must be a non-null AtomicInteger, and its current value is written.
        jsonWriter.C(((AtomicInteger) obj).get());
    }
}
