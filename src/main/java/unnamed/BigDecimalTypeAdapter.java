/*
 * Gson adapter for BigDecimal: a JSON null reads as null, any other token is parsed from its
 * string form, and writing emits the number as is.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            // Consuming the null moves the reader past it.
            jsonReader.nextNull();
            return null;
        }
        String value = jsonReader.nextString();
        try {
            return xw2.parseBigDecimal(value);
        } catch (NumberFormatException e) {
            // Bad text is rethrown with the value and its JSON path, keeping the parse error as
            // cause.
            throw new DictionaryException(StringFormatter.builderOf("Failed parsing '", value, "' as BigDecimal; at path ").append(jsonReader.getPreviousPath()).toString(), e);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.value((BigDecimal) obj);
    }
}
