package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        // Token kind 9 is consumed and yields null without parsing.
        if (jsonReader.L() == 9) {
            jsonReader.H();
            return null;
        }
        String value = jsonReader.J();
        try {
            return xw2.parseBigDecimal(value);
        } catch (NumberFormatException e) {
            // The raw text and the reader's path go into the message; the parse error stays as the
            // cause.
            throw new DictionaryException(StringFormatter.builderOf("Failed parsing '", value, "' as BigDecimal; at path ").append(jsonReader.r()).toString(), e);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.D((BigDecimal) obj);
    }
}
