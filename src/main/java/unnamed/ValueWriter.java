package unnamed;

import java.io.IOException;

/**
 * Both methods return a writer, so calls can be chained.
 */
public interface ValueWriter {
    ValueWriter writeValue(FieldKey field, Object value) throws IOException;
    ValueWriter writeLong(FieldKey field, long value) throws IOException;
}
