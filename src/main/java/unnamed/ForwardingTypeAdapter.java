/*
 * A Gson adapter placeholder that passes reading, writing and delegate lookup on to a delegate
 * assigned later. This lets an adapter for a type that depends on itself be handed out before its
 * real adapter exists. Each of the three methods checks delegate first and reports an illegal
 * state while it is still null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public class ForwardingTypeAdapter extends DelegatingBase {
    /**
     * Starts as null and is assigned from outside; it must be set before read, write or
     * getDelegate is called.
     */
    public TypeAdapter delegate = null;

    @Override
    public final Object read(JsonReader in) throws IOException {
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter != null) {
            return typeAdapter.read(in);
        }
        ErrorReporter.throwIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        return null;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter != null) {
            typeAdapter.write(out, value);
        } else {
            ErrorReporter.throwIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
    }

    @Override
    public final TypeAdapter getDelegate() {
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter != null) {
            return typeAdapter;
        }
        ErrorReporter.throwIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        return null;
    }
}
