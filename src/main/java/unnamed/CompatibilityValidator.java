package unnamed;

import android.content.Context;

import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Checks the imported (external) dictionary files against what the engine can use: a file that
 * is in the override store but did not pass validation is a problem, reported as a KeyMatch for
 * its key. A check gives CompatibleMarker when it finds none, else an IncompatibleState of them.
 */
public final class CompatibilityValidator {
    public final Context context;
    public final DictionaryProvider dictionaryRepository;

    public CompatibilityValidator(Context context, DictionaryProvider dictionaryRepository) {
        this.context = context;
        this.dictionaryRepository = dictionaryRepository;
    }

    /** The problems of the imported files of one category. */
    public Object validate(DictionaryCategory category) {
        ArrayList<DictionaryKey> keys = new ArrayList<>();
        for (DictionaryFileSpec spec : CategoryRegistry.specsFor(category)) {
            keys.add(spec.key);
        }
        return validateKeys(keys);
    }

    /** The problems of the given keys' imported files, in the order of the keys. */
    public Object validateKeys(List<DictionaryKey> keys) {
        DictionaryOverrideStore store = this.dictionaryRepository.overrideStore;
        ArrayList<KeyMatch> problems = new ArrayList<>();
        for (DictionaryKey key : keys) {
            if (store.hasEntry(key) && !store.isValid(key)) {
                problems.add(new KeyMatch(key, Collections.singletonList(key), null));
            }
        }
        return problems.isEmpty() ? CompatibleMarker.INSTANCE : new IncompatibleState(problems);
    }

    /** The problems of every imported file whose key is not in excluded. */
    public Object check(Set<?> excluded) {
        ArrayList<DictionaryKey> keys = new ArrayList<>();
        for (DictionaryKey key : DictionaryKey.values()) {
            if (!excluded.contains(key)) {
                keys.add(key);
            }
        }
        return validateKeys(keys);
    }
}
