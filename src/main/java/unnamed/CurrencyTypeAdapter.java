/*
 * Gson adapter that reads a JSON string as a java.util.Currency looked up by its currency code,
 * and writes a Currency back as that code. A string that Currency.getInstance rejects becomes a
 * DictionaryException carrying the bad value and the reader's current JSON path, with the original
 * exception as its cause.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Currency;

public class CurrencyTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        String value = reader.nextString();
        try {
            return Currency.getInstance(value);
        } catch (IllegalArgumentException e) {
            throw new DictionaryException(StringBuilderUtils.concat("Failed parsing '", value, "' as Currency; at path ").append(reader.getPath()).toString(), e);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // The value must be a Currency; anything else fails the cast with ClassCastException.
        writer.value(((Currency) value).getCurrencyCode());
    }
}
