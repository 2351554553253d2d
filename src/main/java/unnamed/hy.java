/*
 * Gson TypeAdapter with two modes set by the constructor used. Mode 0 reads and writes a
 * collection as a JSON array, building each collection through an ObjectConstructor and delegating
 * the elements to the adapter held in xh2's field c. Mode 1 delegates to ub4's field l, and on
 * read it rejects a non-null result that is not an instance of the stored class.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import com.google.gson.internal.ObjectConstructor;

public final class hy extends TypeAdapter {

    public final byte a;

    public final Object c;

    public final Object b;

    @Override
    public final Object read(JsonReader in) throws IOException {

        byte a = this.a;
        Object c = this.c;
        Object b = this.b;

        switch (a) {
            case 0:
                Collection<Object> collection;
                
                // token 9 is a null value
                if ((in.L()) == 9) {
                    in.H();
                    collection = null;
                } else {
                    // A fresh collection is built for every read, so results never share state.
                    collection = (Collection<Object>) ((ObjectConstructor)c).construct();
                    TypeAdapter elementAdapter = ((xh2)b).c;
                    in.a();
                    // Each element goes through the element adapter until the array ends, so
                    // nested nulls are left to that adapter.
                    while (in.s()) {
                        collection.add(elementAdapter.read(in));
                    }
                    in.j();
                }

                return collection;

            default:
                Class clazz = ((Class)b);

                Object o = ((ub4)c).l.b(in);

                // A null result passes without the type check; a wrong type throws s02 naming both
                // classes and the JSON path.
                if ((o != null) && (!clazz.isInstance(o))) {
                    throw new s02("Expected a " + clazz.getName() + " but was " + (o.getClass().getName()) + "; at path " + in.r());
                } else {
                    return o;
                }
        }

    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {

        byte a = this.a;
        Object c = this.c;

        switch (a) {
            case 0:
                Collection<Object> collection =(Collection<Object>)obj;

                if (collection == null) {
                    // A null collection is written through writer.o() instead of an empty array,
                    // so it can read back as null through the token-9 branch.
                    writer.o();
                } else {
                    writer.e();
                    // Each element is written through b, the xh2 given to the collection
                    // constructor.
                    for (Object e : collection) {
                        ((xh2) b).c(writer, e);
                    }
                    writer.j();
                }

                return;

            default:
                ((ub4)c).l.c(writer, obj);
                return;
        }

    }

    /**
     * Collection mode: b supplies the element adapter and c creates the empty collections.
     */
    public hy(xh2 b, ObjectConstructor c) {
        this.a = 0;
        this.b = b;
        this.c = c;
    }

    /**
     * Delegating mode: c supplies the delegate and b is the class that read results must match.
     */
    public hy(ub4 c, Class b) {
        this.a = 1;
        this.c = c;
        this.b = b;
    }

}
