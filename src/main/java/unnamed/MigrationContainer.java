/*
 * Wraps one LinkedHashMap that the methods fill in different ways. addMigration groups Room
 * migrations by start version into TreeMaps keyed by end version, putInitializer stores one
 * CallbackHolder per KClass, and getInitializers turns the stored values into a
 * ViewModelFactoryImpl. Iteration follows insertion order, except that the kind 2 constructor
 * builds an access-ordered map. A static chain of wrapped initializers is built once when the
 * class loads.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import kotlin.reflect.KClass;

public final class MigrationContainer {
    public final LinkedHashMap migrations;
    public static final InitializerWrapper INITIALIZERS;
    /** Keeps the entries that are character pairs. */
    public static final SingleArgFunction KEY_SELECTOR = entry -> entry instanceof CharPairEntry;

    public MigrationContainer(byte kind) {
        switch (kind) {
            case 2:
                // Access order: each get or put moves that entry to the end of the iteration
                // order.
                this.migrations = new LinkedHashMap(0, 0.75f, true);
                return;
            case 3:
                this.migrations = new LinkedHashMap();
                return;
            default:
                this.migrations = new LinkedHashMap();
                return;
        }
    }

    public ViewModelFactoryImpl getInitializers() {
        Collection values = this.migrations.values();
        values.getClass();
        // Values are copied in the map's iteration order; each must be a CallbackHolder, or
        // toArray throws ArrayStoreException.
        CallbackHolder[] callbackHolderArr = (CallbackHolder[]) values.toArray(new CallbackHolder[0]);
        return new ViewModelFactoryImpl((CallbackHolder[]) Arrays.copyOf(callbackHolderArr, callbackHolderArr.length), (byte) 2);
    }

    static {
        BaseInitializer baseInitializer = new BaseInitializer((byte) 1);
        INITIALIZERS = new InitializerWrapper(new InitializerWrapper(new InitializerWrapper(new InitializerWrapper(baseInitializer, (byte) 17), (byte) 18), (byte) 19), (byte) 20);
    }

    public MigrationContainer(LinkedHashMap linkedHashMap) {
        // The given map is kept as is, not copied, so later changes by the caller show here; each
        // value must be a List.
        this.migrations = linkedHashMap;
        Iterator it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            ((List) it.next()).size();
        }
    }

    public void putInitializer(KClass classKey, SingleArgFunction candidate) {
        Map map = this.migrations;
        // Each KClass may be registered only once; a second registration throws
        // IllegalArgumentException naming the class.
        if (!map.containsKey(classKey)) {
            map.put(classKey, new CallbackHolder(classKey, candidate));
            return;
        }
        throw new IllegalArgumentException(("A `initializer` with the same `clazz` has already been added: " + classKey.getQualifiedName() + ".").toString());
    }

    public void addMigration(androidx.room.migration.Migration migration) {
        migration.getClass();
        int startVersion = migration.startVersion;
        LinkedHashMap linkedHashMap = this.migrations;
        TreeMap treeMap = (TreeMap) linkedHashMap.get(Integer.valueOf(startVersion));
        if (treeMap == null) {
            treeMap = new TreeMap();
            linkedHashMap.put(Integer.valueOf(startVersion), treeMap);
        }
        TreeMap treeMap2 = treeMap;
        int endVersion = migration.endVersion;
        // A second migration with the same start and end versions replaces the first and logs a
        // warning. Example: migrations 1→2 and 1→3 are stored as {1: {2, 3}}.
        if (treeMap2.containsKey(Integer.valueOf(endVersion))) {
            Log.w("ROOM", "Overriding migration " + treeMap2.get(Integer.valueOf(endVersion)) + " with " + migration);
        }
        treeMap2.put(Integer.valueOf(endVersion), migration);
    }
}
