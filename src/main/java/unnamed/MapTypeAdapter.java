/*
 * Gson adapter with two modes chosen by constructor. In mode 0 it reads and writes a Map, and it
 * accepts a JSON object or an array of [key, value] pairs. In mode 1 it wraps one value adapter
 * and picks an adapter from the value's runtime class when writing. Mode-0 instances hold mode-1
 * instances for keys and values: reads go to their inner adapters, while writes go through the
 * value wrapper so runtime-type selection applies.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import com.google.gson.internal.JsonReaderInternalAccess;

public final class MapTypeAdapter extends TypeAdapter {

    /**
     * In mode 0 the key wrapper; in mode 1 the Gson used to look up runtime-type adapters.
     */
    public final Object keyAdapterOrGson;
    public final TypeAdapter valueAdapter;
    /**
     * In mode 0 the CollectionFactory that makes the empty map; in mode 1 the declared value type.
     */
    public final Object constructorOrType;
    /**
     * 0 for the map adapter, 1 for the runtime-type wrapper; read and write switch on it.
     */
    public final byte mode;

    public MapTypeAdapter(ConstructorRegistry constructorRegistry, MapTypeAdapter keyTypeAdapter, MapTypeAdapter valueTypeAdapter, CollectionFactory constructor) {
        mode = 0;
        keyAdapterOrGson = keyTypeAdapter;
        valueAdapter = valueTypeAdapter;
        constructorOrType = constructor;
    }

    public MapTypeAdapter(Gson gson, TypeAdapter delegate, Type mapType) {
        mode = 1;
        keyAdapterOrGson = gson;
        valueAdapter = delegate;
        constructorOrType = mapType;
    }

    @Override
    public final Object read(JsonReader in) throws MalformedURLException, UnknownHostException, ConfigLoadException {
        switch (mode) {
            case 0:
                int peek = in.peek();
                Map map;
                // A peek of 9 is consumed with nextNull and yields a null map.
                if (peek == 9) {
                    in.nextNull();
                    map = null;
                } else {
                    // The map is created before its contents are read, so a failure mid-read
                    // leaves nothing returned.
                    Map result = (Map) ((CollectionFactory) constructorOrType).construct();
                    // A peek of 1 means an array whose elements are two-element [key, value]
                    // arrays; anything else is read as an object.
                    if (peek == 1) {
                        in.beginArray();
                        while (in.hasNext()) {
                            in.beginArray();
                            Object key = ((MapTypeAdapter) keyAdapterOrGson).valueAdapter.read(in);
                            // put returning an earlier value means the key repeated, and the read
                            // aborts with DictionaryException.
                            if (result.put(key, ((MapTypeAdapter) valueAdapter).valueAdapter.read(in)) != null) {
                                throw new DictionaryException("duplicate key: " + key);
                            }
                            in.endArray();
                        }
                        in.endArray();
                    } else {
                        in.beginObject();
                        while (in.hasNext()) {
                            // Turn the next property name into a value so the key adapter can read it.
                            JsonReaderInternalAccess.INSTANCE.getClass();
                            // For a tree-backed reader, the next entry comes from the iterator on
                            // its stack. Its value and then a KeyNode of its name are pushed so
                            // both can be read as plain values.
                            if (in instanceof StreamingJsonReader) {
                                StreamingJsonReader jsonTreeReader = (StreamingJsonReader) in;
                                jsonTreeReader.setPeekType(5);
                                Map.Entry entry = (Map.Entry) ((Iterator) jsonTreeReader.peekStack()).next();
                                jsonTreeReader.pushValue(entry.getValue());
                                jsonTreeReader.pushValue(new KeyNode((String) entry.getKey()));
                            } else {
                                // Otherwise the pending token state is peeked if not yet known.
                                // Three name states are each rewritten to a value state, and any
                                // other state throws because no name is next.
                                int p = in.peeked;
                                if (p == 0) {
                                    p = in.doPeek();
                                }
                                if (p == 13) {
                                    in.peeked = 9;
                                } else if (p == 12) {
                                    in.peeked = 8;
                                } else if (p == 14) {
                                    in.peeked = 10;
                                } else {
                                    throw in.U("a name");
                                }
                            }
                            // Object keys go through the key adapter like any value, so non-string
                            // key types are parsed from the name text.
                            Object key2 = ((MapTypeAdapter) keyAdapterOrGson).valueAdapter.read(in);
                            if (result.put(key2, ((MapTypeAdapter) valueAdapter).valueAdapter.read(in)) != null) {
                                throw new DictionaryException("duplicate key: " + key2);
                            }
                        }
                        in.endObject();
                    }
                    map = result;
                }
                return map;
            default:
                // Mode 1 reads with the declared adapter only; runtime types matter only when
                // writing.
                return valueAdapter.read(in);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        byte mode = this.mode;
        TypeAdapter typeAdapter = valueAdapter;
        switch (mode) {
            case 0:
                Map map = (Map) obj;
                MapTypeAdapter mapTypeAdapter = (MapTypeAdapter) typeAdapter;
                // A null map is written as JSON null, not as an empty object.
                if (map == null) {
                    jsonWriter.nullValue();
                    return;
                }
                jsonWriter.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Keys are written with String.valueOf, not the key adapter, so the output is
                    // always an object even when reading accepted pairs.
                    jsonWriter.name(String.valueOf(entry.getKey()));
                    mapTypeAdapter.write(jsonWriter, entry.getValue());
                }
                jsonWriter.endObject();
                return;
            default:
                Type type = (Type) constructorOrType;
                // The runtime class is used only for a non-null value whose declared type is a
                // plain Class or a TypeVariable. Example: declared Object, value a String gives
                // String.
                Type runtimeType = obj != null && (type instanceof Class || (type instanceof TypeVariable)) ? obj.getClass() : type;

                // Use the runtime type's adapter unless it is reflective while the declared one is not.
                if (runtimeType != type) {
                    TypeAdapter adapter = ((Gson) keyAdapterOrGson).getAdapter(TypeToken.get(runtimeType));
                    // Runtime adapter is reflective: unwrap the declared adapter through its
                    // delegates, stopping when getDelegate returns itself. Use the runtime adapter
                    // only if the declared one is reflective too.
                    if (adapter instanceof ReflectiveFieldAdapter) {
                        TypeAdapter unwrapped = typeAdapter;
                        if (unwrapped instanceof DelegatingBase) {
                            do {
                                TypeAdapter delegate = ((DelegatingBase) unwrapped).getDelegate();
                                if (delegate == unwrapped) {
                                    break;
                                } else {
                                    unwrapped = delegate;
                                }
                            } while (unwrapped instanceof DelegatingBase);
                        }
                        if (unwrapped instanceof ReflectiveFieldAdapter) {
                            typeAdapter = adapter;
                        }
                    } else {
                        // A non-reflective runtime adapter always wins over the declared one.
                        typeAdapter = adapter;
                    }
                }
                typeAdapter.write(jsonWriter, obj);
                return;
        }
    }
}
