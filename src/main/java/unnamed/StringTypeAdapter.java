/*
 * Reads any JSON value as a String: null stays null, a boolean becomes "true" or "false", and
 * everything else goes through nextString. Writing casts the value to String and passes it to
 * value.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // 9 is a null token, 8 a boolean token.
        int token = jsonReader.peek().ordinal() + 1;
        if (token == 9) {
            jsonReader.nextNull();
            return null;
        }
        if (token == 8) {
            return Boolean.toString(jsonReader.nextBoolean());
        }
        return jsonReader.nextString();
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.value((String) obj);
    }
}
