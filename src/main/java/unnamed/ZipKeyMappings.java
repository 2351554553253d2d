package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Maps the entries of an imported dictionary ZIP to the keys they override: byDirectory by the
 * file's bundled path (as "system/yomi.dat"), byFileName by its file name alone, kept only for a
 * name that a single key uses. Both are lowercased, in key order.
 */
public final class ZipKeyMappings {
    public static final LinkedHashMap<String, DictionaryKey> byDirectory = new LinkedHashMap<>();
    public static final LinkedHashMap<String, DictionaryKey> byFileName = new LinkedHashMap<>();

    static {
        HashSet<String> shared = new HashSet<>();
        for (Object item : CategoryRegistry.specs) {
            DictionaryFileSpec spec = (DictionaryFileSpec) item;
            String path = spec.bundledAssetPath.toLowerCase(Locale.ROOT);
            byDirectory.put(path, spec.key);
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (byFileName.put(name, spec.key) != null) {
                shared.add(name);
            }
        }
        byFileName.keySet().removeAll(shared);
    }

    private ZipKeyMappings() {
    }
}
