package unnamed;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;

/**
 * Keeps a map in a file as one serialized object; DispatchTask kind 3 writes it.
 */
public final class MapFileStore {
    /** The map goes into the stream whole, its entries in insertion order. */
    public static void writeMap(ObjectOutputStream out, LinkedHashMap map) throws IOException {
        out.writeObject(map);
    }
}
