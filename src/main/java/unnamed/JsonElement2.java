/*
 * Base of a JSON tree. The scalar accessors throw UnsupportedOperationException naming the
 * concrete subclass unless overridden, and each asJson* cast returns this when the type matches.
 * toString serialises the element through a Gson JsonWriter into a string.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement2 {
    public boolean asBoolean() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public int asInt() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public final JsonArray2 asJsonArray() {
        if (this instanceof JsonArray2) {
            return (JsonArray2) this;
        }
        // On a mismatch, MultiTypeCallback.throwIllegalStateForObject receives the element and a
        // message prefix.
        MultiTypeCallback.throwIllegalStateForObject(this, "Not a JSON Array: ");
        return null;
    }

    public final JsonObject2 asJsonObject() {
        if (this instanceof JsonObject2) {
            return (JsonObject2) this;
        }
        MultiTypeCallback.throwIllegalStateForObject(this, "Not a JSON Object: ");
        return null;
    }

    public final JsonPrimitive2 asJsonPrimitive() {
        if (this instanceof JsonPrimitive2) {
            return (JsonPrimitive2) this;
        }
        MultiTypeCallback.throwIllegalStateForObject(this, "Not a JSON Primitive: ");
        return null;
    }

    public String asString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.strictness = 1;
            ProtoRuntime.DEFAULT.getClass();
            JsonStreams.write(this, jsonWriter);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
