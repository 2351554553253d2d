/*
 * A Gson TypeAdapter that reads a JSON object into a new instance one field at a time and writes
 * an instance back field by field. read creates the instance through createInstance and looks up
 * each name returned by in.F() in bindings.readFields. Names with no binding go to in.S() and set
 * nothing, and the finished object goes through finishRead. write asks each entry of
 * bindings.writeFields, in list order, to write itself. Reflection access failures are turned into
 * runtime errors in both directions.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

/**
 * Reflection-based adapter for the fields of an object.
 *
 * <p>
 * To customize how a field is read, override {@code readField}.
 */
public abstract class ReflectiveFieldAdapter extends TypeAdapter {
    public final FieldBindings bindings;

    public ReflectiveFieldAdapter(FieldBindings bindings) {
        this.bindings = bindings;
    }

    /**
     * Gets the value from field.f.b(reader). If the value is null and field.g is true, the target
     * is left unchanged. Otherwise, if field.h is true, a DictionaryException is thrown before
     * anything is written. With both flags set, a null value therefore returns quietly.
     */
    public void readField(Object target, JsonReader reader, ud3 field)
            throws IllegalAccessException, MalformedURLException, UnknownHostException, ConfigLoadException {
        Field fieldDecl = field.b;
        Object fieldValue = field.f.b(reader);
        if (fieldValue == null && field.g) {
            return;
        }
        if (field.h) {
            throw new DictionaryException(
                    "Cannot set value of 'static final' " + td3.d(fieldDecl, false));
        }
        fieldDecl.set(target, fieldValue);
    }

    @Override
    public final Object read(JsonReader in) throws MalformedURLException, UnknownHostException, ConfigLoadException {
        // This early return skips createInstance, so finishRead does not run either.
        if (in.L() == 9) {
            in.H();
            return null;
        }

        // The instance is created before any field is read, so createInstance cannot depend on the
        // JSON content.
        Object object = createInstance();
        Map fields = bindings.readFields;

        try {
            in.e();
            while (in.s()) {
                ud3 field = (ud3) fields.get(in.F());
                if (field == null) {
                    in.S();
                    continue;
                }
                readField(object, in, field);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the reader is rethrown wrapped in a
            // DictionaryException.
            throw new DictionaryException(e);
        } catch (IllegalAccessException unexpected) {
            ReflectionSupport support = td3.a;
            ErrorHelper.throwRuntime("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    unexpected);
            return null;
        }
        // Reached only when the loop finishes normally. finishRead then receives the filled
        // instance.
        in.k();
        return finishRead(object);
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            // A null value is written through writer.o() with no fields.
            writer.o();
            return;
        }

        writer.g();
        try {
            List<ud3> fields = (List<ud3>) bindings.writeFields;
            for (ud3 field : fields) {
                field.a(writer, value);
            }
        } catch (IllegalAccessException e) {
            ReflectionSupport support = td3.a;
            ErrorHelper.throwRuntime("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
            return;
        }
        writer.k();
    }

    /**
     * Constructs a new instance of the object that fields will be read into.
     */
    public abstract Object createInstance();

    /**
     * Runs on every instance that read fills. By default it returns the instance unchanged, and
     * subclasses can override it to return another object.
     */
    public Object finishRead(Object object) {
        return object;
    }
}
