/*
 * Bundles three coroutine bodies for ExternalDictionarySettingsFragment into one class, picked by
 * classId. Body 0 returns the value of the fragment's storeProvider, body 1 returns the value of
 * its compatibilityValidatorProvider, and body 2 builds a DictionaryLoadResult. That result lists
 * which dictionary categories and keys have stored override data together with their validation
 * results. invoke makes a fresh copy through create, keeping fragment and classId, and runs that
 * copy's invokeSuspend with Unit. Body 2 reads fragment.store and fragment.compatibilityValidator,
 * so those fields must be set before it runs. Any read of an unset field throws through
 * Objects2.throwUninitialized with the field name.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ExternalDictionaryLoadCoroutine extends SuspendLambdaBase implements kotlin.jvm.functions.Function1 {
    // Selects which of the merged bodies this instance runs.
    public final byte classId;
    /**
     * Source of the providers, store and validator that the bodies read; every copy made by create
     * shares it.
     */
    public final ExternalDictionarySettingsFragment fragment;

    /**
     * classId should be 0, 1 or 2. Any other value falls to the default branch of each switch and
     * so runs body 2.
     */
    public ExternalDictionaryLoadCoroutine(ExternalDictionarySettingsFragment externalDictionarySettingsFragment, Continuation continuation, byte classId) {
        super(1, continuation);
        this.classId = classId;
        this.fragment = externalDictionarySettingsFragment;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        byte classId = this.classId;
        ExternalDictionarySettingsFragment fragment = this.fragment;
        switch (classId) {
            case 0:
                return new ExternalDictionaryLoadCoroutine(fragment, continuation, (byte) 0);
            case 1:
                return new ExternalDictionaryLoadCoroutine(fragment, continuation, (byte) 1);
            default:
                return new ExternalDictionaryLoadCoroutine(fragment, continuation, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        byte classId = this.classId;
        Unit unit = Unit.INSTANCE;
        Continuation continuation = (Continuation) obj;
        switch (classId) {
            case 0:
                return ((ExternalDictionaryLoadCoroutine) create(continuation)).invokeSuspend(unit);
            case 1:
                return ((ExternalDictionaryLoadCoroutine) create(continuation)).invokeSuspend(unit);
            default:
                return ((ExternalDictionaryLoadCoroutine) create(continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte classId = this.classId;
        ExternalDictionarySettingsFragment fragment = this.fragment;
        switch (classId) {
            case 0: {
                // Checks the resumed value before any work. The provider is read from the fragment
                // on each run, so one assigned after this object was built is still used.
                ViewHelpers.throwIfFailed(obj);
                Provider valueProvider = fragment.storeProvider;
                if (valueProvider == null) {
                    Objects2.throwUninitialized("storeProvider");
                    throw null;
                }
                // The provider's value becomes the coroutine's result; this body does not store it
                // on the fragment.
                return valueProvider.get();
            }
            case 1: {
                ViewHelpers.throwIfFailed(obj);
                Provider valueProvider2 = fragment.compatibilityValidatorProvider;
                if (valueProvider2 == null) {
                    Objects2.throwUninitialized("compatibilityValidatorProvider");
                    throw null;
                }
                return valueProvider2.get();
            }
            default: {
                ViewHelpers.throwIfFailed(obj);
                int defaultIndex = ExternalDictionarySettingsFragment.$stable;
                // Every category except ENGLISH is kept, in CATEGORIES order, so ENGLISH never
                // appears in the category map.
                ArrayList categories = DictionaryCategories.CATEGORIES;
                ArrayList entries = new ArrayList<>();
                int categoryCount = categories.size();
                int categoryIndex = 0;
                while (categoryIndex < categoryCount) {
                    Object category = categories.get(categoryIndex);
                    categoryIndex++;
                    if ((DictionaryCategory) category != DictionaryCategory.ENGLISH) {
                        entries.add(category);
                    }
                }
                // The capacity comes from the filtered count through MapUtils.mapCapacity and is
                // raised to at least 16. It only presizes the map and does not limit it.
                int capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(entries, 10));
                LinkedHashMap linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                int entryCount = entries.size();
                int entryIndex = 0;
                while (entryIndex < entryCount) {
                    Object next = entries.get(entryIndex);
                    entryIndex++;
                    DictionaryCategory dictionaryCategory = (DictionaryCategory) next;
                    // Finds the category's first spec whose contentType is TOKEN_ARRAY. For
                    // example, specs [A of another type, B TOKEN_ARRAY, C TOKEN_ARRAY] give B.
                    ArrayList specs = CategoryRegistry.specsFor(dictionaryCategory);
                    int specCount = specs.size();
                    int specIndex = 0;
                    Object spec;
                    // First spec of the token type, or null when there is none.
                    do {
                        if (specIndex >= specCount) {
                            spec = null;
                            break;
                        }
                        spec = specs.get(specIndex);
                        specIndex++;
                    } while (((DictionaryFileSpec) spec).contentType != DictionaryFileType.TOKEN_ARRAY);
                    DictionaryFileSpec tokenFile = (DictionaryFileSpec) spec;
                    // A category counts as stored only when it has a TOKEN_ARRAY spec and the
                    // store holds an entry for that spec's key. A category without such a spec is
                    // never looked up in the store.
                    boolean hasTokenFile;
                    if (tokenFile != null) {
                        DictionaryOverrideStore store = fragment.store;
                        if (store == null) {
                            Objects2.throwUninitialized("store");
                            throw null;
                        }
                        hasTokenFile = store.hasEntry(tokenFile.key);
                    } else {
                        hasTokenFile = false;
                    }
                    List specList;
                    // Only stored categories are validated. The validator's result for the whole
                    // category is turned into a list by toSpecList.
                    if (hasTokenFile) {
                        CompatibilityValidator validator = fragment.compatibilityValidator;
                        if (validator == null) {
                            Objects2.throwUninitialized("compatibilityValidator");
                            throw null;
                        }
                        specList = ExternalDictionarySettingsFragment.toSpecList(validator.validate(dictionaryCategory));
                    } else {
                        // A category that is not stored gets the shared empty list, which the next
                        // pass removes.
                        specList = EmptyLists.EMPTY;
                    }
                    linkedHashMap.put(next, specList);
                }
                // Copies only the non-empty lists and keeps insertion order. For example, category
                // X with [] and category Y with [m] give a map holding only Y.
                AbstractMap nonEmptyByCategory = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    if (!((List) entry.getValue()).isEmpty()) {
                        nonEmptyByCategory.put(entry.getKey(), entry.getValue());
                    }
                }
                // Walks every DictionaryKey constant in declaration order and keeps those that
                // have an entry in the store. The store field is checked again on each iteration.
                Iterable keys = kotlin.collections.ArraysKt.asList(DictionaryKey.values());
                ArrayList storedKeys = new ArrayList<>();
                for (Object key : keys) {
                    DictionaryKey dictionaryKey = (DictionaryKey) key;
                    DictionaryOverrideStore store = fragment.store;
                    if (store == null) {
                        Objects2.throwUninitialized("store");
                        throw null;
                    }
                    if (store.hasEntry(dictionaryKey)) {
                        storedKeys.add(key);
                    }
                }
                int keyCapacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(storedKeys, 10));
                LinkedHashMap linkedHashMap3 = new LinkedHashMap<>(keyCapacity >= 16 ? keyCapacity : 16);
                int keyCount = storedKeys.size();
                int keyIndex = 0;
                while (keyIndex < keyCount) {
                    Object next4 = storedKeys.get(keyIndex);
                    keyIndex++;
                    DictionaryKey dictionaryKey = (DictionaryKey) next4;
                    CompatibilityValidator validator = fragment.compatibilityValidator;
                    if (validator == null) {
                        Objects2.throwUninitialized("compatibilityValidator");
                        throw null;
                    }
                    // Each stored key is validated on its own, as a one-element list.
                    Iterable matches = ExternalDictionarySettingsFragment.toSpecList(validator.validateKeys(kotlin.collections.CollectionsKt.listOf(dictionaryKey)));
                    ArrayList matching = new ArrayList<>();
                    for (Object next5 : matches) {
                        KeyMatch keyMatch = (KeyMatch) next5;
                        // A match is kept when it is for this very key. For POS_TABLE, a match
                        // whose keys contain POS_TABLE is also kept, even when its key field
                        // differs.
                        if (keyMatch.key == dictionaryKey || (DictionaryKey.POS_TABLE == dictionaryKey && keyMatch.keys.contains(DictionaryKey.POS_TABLE))) {
                            matching.add(next5);
                        }
                    }
                    // A key whose matches were all filtered out still gets an empty list here.
                    linkedHashMap3.put(next4, matching);
                }
                // Keys with no matching result are dropped; the remaining ones keep the order of
                // DictionaryKey.values().
                AbstractMap nonEmptyByKey = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap3.entrySet()) {
                    if (!((List) entry.getValue()).isEmpty()) {
                        nonEmptyByKey.put(entry.getKey(), entry.getValue());
                    }
                }
                // Both maps reach the result with empty entries removed. Either map may be empty
                // when nothing is stored.
                return new DictionaryLoadResult(nonEmptyByCategory, nonEmptyByKey);
            }
        }
    }
}
