package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        // Token kind 9 is consumed with H() and yields null. Anything else is parsed as a long,
        // and parse failures become DictionaryException.
        if (jsonReader.L() != 9) {
            try {
                return Long.valueOf(jsonReader.E());
            } catch (NumberFormatException e) {
                throw new DictionaryException(e);
            }
        }
        jsonReader.H();
        return null;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        // Null is written with o(). Other numbers are written as longValue, so fractions are
        // truncated.
        if (number == null) {
            jsonWriter.o();
        } else {
            jsonWriter.C(number.longValue());
        }
    }
}
