/*
 * Gson type adapter that reads JSON numbers as Float and writes any Number as a float, with JSON
 * null passed through in both directions.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter {
    public FloatTypeAdapter() {

    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // 9 is the token code of a JSON null
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            // Reads a double and then narrows it, so a value beyond float range becomes infinity.
            return Float.valueOf((float) in.nextDouble());
        }
    }

    @Override
    public final void write(JsonWriter out, Object object)
            throws IOException {
        Number value = (Number) object;
        if (value == null) {
            out.nullValue();
            return;
        }

        // Numbers that are not already Float are narrowed with floatValue before writing.
        out.value(!(value instanceof Float) ? Float.valueOf(value.floatValue()) : value);
    }
}
