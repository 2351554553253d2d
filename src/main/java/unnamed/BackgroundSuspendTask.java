/*
 * Runs one of three background jobs as a single-argument suspend lambda, choosing the job from the
 * kind byte and the type of target. Kind 0 loads a dictionary store into a
 * DictionaryPreferenceFragment and maps each registered category to its compatibility problems.
 * Kind 1 gathers the installed model files for a GemmaPreferenceFragment and builds a status
 * summary. Any other kind simply calls a stored Function0. invoke first makes a fresh instance
 * through create with the given continuation, then runs invokeSuspend on that copy, which carries
 * the same kind and target. Kind 0 writes its results into fields of the fragment and returns
 * Unit, while kind 1 returns a Triple.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

import android.content.Context;
import android.content.SharedPreferences;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.DictionaryPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import javax.inject.Provider;

public final class BackgroundSuspendTask extends SuspendLambdaBase implements SingleArgFunction {
    /**
     * Selects the job: 0 for the dictionary fragment, 1 for the model fragment, any other value
     * for a plain Function0; create and invokeSuspend both switch on it, so a new kind must be
     * added to both.
     */
    public final byte kind;
    /**
     * Receiver of the job; its runtime type must match kind, because each branch casts it without
     * checking.
     */
    public final Object target;

    public BackgroundSuspendTask(byte b, Continuation continuation, Object obj) {
        super(1, continuation);
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Copies this task with a new continuation; the casts check target against kind, so a
        // mismatched target fails here with ClassCastException.
        switch (this.kind) {
            case 0:
                return new BackgroundSuspendTask((byte) 0, continuation, (DictionaryPreferenceFragment) this.target);
            case 1:
                return new BackgroundSuspendTask((byte) 1, continuation, (GemmaPreferenceFragment) this.target);
            default:
                // Any kind other than 0 or 1 is rebuilt as kind 2, so the copy always lands in the
                // Function0 branch.
                return new BackgroundSuspendTask((byte) 2, continuation, (Function0) this.target);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // For kind 0 the value of invokeSuspend is not passed on and Unit is returned;
                // kinds 1 and 2 return whatever invokeSuspend produced.
                Unit unit = Unit.INSTANCE;
                ((BackgroundSuspendTask) create((Continuation) obj)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((BackgroundSuspendTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BackgroundSuspendTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object selected;
        switch (this.kind) {
            case 0:
                // Every branch passes the incoming result to throwIfFailed before doing any work.
                ViewHelpers.throwIfFailed(obj);
                DictionaryPreferenceFragment fragment = (DictionaryPreferenceFragment) this.target;
                Provider provider = fragment.storeProvider;
                // Each injected field is checked before use; when it is null, throwUninitialized
                // is called with the field's name.
                if (provider == null) {
                    ObjectEquality.throwUninitialized("storeProvider");
                    throw null;
                }
                Object obj2 = provider.get();
                // getClass() throws NullPointerException if the provider returned null, so store
                // is never set to null here.
                obj2.getClass();
                fragment.store = (DictionaryOverrideStore) obj2;
                Provider provider2 = fragment.validatorProvider;
                if (provider2 == null) {
                    ObjectEquality.throwUninitialized("validatorProvider");
                    throw null;
                }
                // The validator only runs for categories with no file specs or whose spec keys are
                // all present in the store.
                CompatibilityValidator categoryValidator = (CompatibilityValidator) provider2.get();
                Iterable iterable = CategoryRegistry.categories;
                // The capacity is derived from the category count and floored at 16. LinkedHashMap
                // keeps insertion order, so the problem map follows the registry's order.
                int capacity = MapUtils.mapCapacity(CollectionUtils2.sizeOrDefault(iterable, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator iterator = ((Iterable) iterable).iterator();
                while (true) {
                    // Once all categories are processed, the map is published and the store's
                    // snapshot is taken, so storeSnapshot reflects the store read above.
                    if (!iterator.hasNext()) {
                        fragment.categoryProblems = linkedHashMap;
                        DictionaryOverrideStore dictionaryStore = fragment.store;
                        if (dictionaryStore != null) {
                            fragment.storeSnapshot = dictionaryStore.snapshot();
                            return Unit.INSTANCE;
                        }
                        ObjectEquality.throwUninitialized("store");
                        throw null;
                    }
                    DictionaryCategory dictionaryCategory = ((ClassifiedCategory) iterator.next()).category;
                    Set set = CategoryRegistry.categoryKeys;
                    ArrayList arrayList = CategoryRegistry.specsFor(dictionaryCategory);
                    // A category with no file specs goes straight to the validator.
                    if (arrayList.isEmpty()) {
                        selected = categoryValidator.validate(dictionaryCategory);
                    } else {
                        int size = arrayList.size();
                        int i3 = 0;
                        while (true) {
                            // Reached only when every spec key was found in the store, so the
                            // category is then validated.
                            if (i3 >= size) {
                                selected = categoryValidator.validate(dictionaryCategory);
                                break;
                            }
                            Object obj3 = arrayList.get(i3);
                            i3++;
                            DictionaryFileSpec dictionaryFileSpec = (DictionaryFileSpec) obj3;
                            DictionaryOverrideStore dictionaryStore2 = fragment.store;
                            if (dictionaryStore2 == null) {
                                ObjectEquality.throwUninitialized("store");
                                throw null;
                            }
                            // The first spec key missing from the store short-circuits to
                            // CompatibleMarker without running the validator. For example, with
                            // specs A and B where A is stored and B is not, the loop checks A,
                            // then stops at B.
                            if (!dictionaryStore2.hasEntry(dictionaryFileSpec.key)) {
                                selected = CompatibleMarker.INSTANCE;
                                break;
                            }
                        }
                    }
                    // Only an IncompatibleState carries problems. Any other result, including
                    // CompatibleMarker, stores EmptyLists.INSTANCE, as does an IncompatibleState
                    // with null problems, so every category gets a non-null entry.
                    IncompatibleState incompatibleState = selected instanceof IncompatibleState ? (IncompatibleState) selected : null;
                    Object problems = incompatibleState != null ? incompatibleState.problems : null;
                    if (problems == null) {
                        problems = EmptyLists.INSTANCE;
                    }
                    linkedHashMap.put(dictionaryCategory, problems);
                }
            case 1:
                ViewHelpers.throwIfFailed(obj);
                GemmaModelStore modelStore = ((GemmaPreferenceFragment) this.target).getModelStore();
                java.util.List createFileList = HiltUtils.createFileList();
                Iterator it = modelStore.modelDirectories().iterator();
                while (it.hasNext()) {
                    // Only files directly inside each model directory are examined, not
                    // subfolders. listFiles returns null when the directory is missing or
                    // unreadable, and such directories are skipped.
                    File[] listFiles = ((File) it.next()).listFiles();
                    if (listFiles != null) {
                        for (File file : listFiles) {
                            // The extension match ignores case, so "model.LITERTLM" is listed too.
                            if (file.isFile() && FileIo.getFileExtension(file).equalsIgnoreCase("litertlm")) {
                                createFileList.add(file);
                            }
                        }
                    }
                }
                modelStore.storage.getClass();
                SharedPreferences defaultPreferences = PreferenceStore.getPreferences();
                Pair pair = PreferenceStore.gemmaModelPathPref;
                // The saved model path comes from the preference pair (key, default). Both null
                // and blank values mean no saved path.
                String string = defaultPreferences.getString((String) pair.getFirst(), (String) pair.getSecond());
                if (string == null) {
                    string = "";
                }
                if (StringUtils.isBlank(string)) {
                    string = null;
                }
                File file2 = string != null ? new File(string) : null;
                // The saved path is added only if it currently names an existing regular file.
                if (file2 != null && file2.isFile()) {
                    // The saved model is only added when it is not already among the listed files
                    boolean alreadyListed = false;
                    if (!createFileList.isEmpty()) {
                        ListIterator it2 = createFileList.listIterator(0);
                        while (it2.hasNext()) {
                            if (ObjectEquality.areEqual(((File) it2.next()).getAbsolutePath(), file2.getAbsolutePath())) {
                                alreadyListed = true;
                                break;
                            }
                        }
                    }
                    if (!alreadyListed) {
                        createFileList.add(file2);
                    }
                }
                // Removes duplicates by absolute path and keeps the first occurrence in order; a
                // file listed twice under the same absolute path appears once.
                java.util.List copyOf = HiltUtils.copyOf(createFileList);
                HashSet hashSet = new HashSet<>();
                ArrayList arrayList2 = new ArrayList<>();
                ListIterator it3 = copyOf.listIterator(0);
                while (it3.hasNext()) {
                    Object next = it3.next();
                    File file3 = (File) next;
                    if (hashSet.add(file3.getAbsolutePath())) {
                        arrayList2.add(next);
                    }
                }
                ArrayList arrayList3 = new ArrayList<>(CollectionUtils2.sizeOrDefault(arrayList2, 10));
                Iterator it4 = arrayList2.iterator();
                while (it4.hasNext()) {
                    File file4 = (File) it4.next();
                    // Every remaining file is inspected once to build its InstalledModel.
                    arrayList3.add(new InstalledModel(file4, ModelInspector.inspect(file4)));
                }
                // The list is sorted with a comparator created from two ByteTaskFunction
                // instances; the input list is left in scan order.
                List sortedWith = CollectionUtils.sortedWith(arrayList3, CommonUtils2.create(new ByteTaskFunction((byte) 26), new ByteTaskFunction((byte) 27)));
                InstalledModel currentModel = ((GemmaPreferenceFragment) this.target).getModelStore().currentModel();
                // The current model path is null when the store has no current model.
                String absolutePath = currentModel != null ? currentModel.file.getAbsolutePath() : null;
                GemmaModelStore summaryStore = ((GemmaPreferenceFragment) this.target).getModelStore();
                // The summary text is chosen from the store's current state value, one string
                // resource per state.
                CoroutineScopeRef coroutineScopeRef = (CoroutineScopeRef) summaryStore.stateFlow.getValue();
                String string3;
                // In the imported state the text joins the model name, its categories and its
                // formatted file size with " · ". With no current model, it falls back to the last
                // error text, or else to the missing text.
                if (ObjectEquality.areEqual(coroutineScopeRef, ImportedState.INSTANCE)) {
                    InstalledModel currentModel2 = summaryStore.currentModel();
                    if (currentModel2 != null) {
                        Context context = summaryStore.context;
                        ModelInfo modelInfo = currentModel2.descriptor;
                        String string2 = context.getString(R.string.gemma_translation_model_summary_imported, modelInfo.name + " · " + CommonUtils2.joinCategories(modelInfo) + " · " + CommonUtils2.formatSize(currentModel2.file.length()));
                        string2.getClass();
                        string3 = string2;
                    } else {
                        String str = summaryStore.lastError;
                        if (str != null) {
                            string3 = summaryStore.context.getString(R.string.gemma_translation_model_summary_error, str);
                            // The missing text is also used if the error string came back null.
                            if (string3 == null) {
                                string3 = summaryStore.context.getString(R.string.gemma_translation_model_summary_missing);
                                string3.getClass();
                            }
                        } else {
                            String string4 = summaryStore.context.getString(R.string.gemma_translation_model_summary_missing);
                            string4.getClass();
                            string3 = string4;
                        }
                    }
                } else {
                    if (ObjectEquality.areEqual(coroutineScopeRef, MissingState.INSTANCE)) {
                        String string5 = summaryStore.context.getString(R.string.gemma_translation_model_summary_missing);
                        string5.getClass();
                        string3 = string5;
                    } else if (ObjectEquality.areEqual(coroutineScopeRef, UnsupportedAbiState.INSTANCE)) {
                        String string6 = summaryStore.context.getString(R.string.gemma_translation_model_summary_unsupported_abi);
                        string6.getClass();
                        string3 = string6;
                    } else if (coroutineScopeRef instanceof LoadingState) {
                        String string7 = summaryStore.context.getString(R.string.gemma_translation_model_summary_loading);
                        string7.getClass();
                        string3 = string7;
                    } else if (coroutineScopeRef instanceof ReadyState) {
                        // In the ready state the file at the ready path is inspected again for its
                        // name and categories, and the version is passed as the second format
                        // argument.
                        ReadyState readyState = (ReadyState) coroutineScopeRef;
                        String str2 = readyState.path;
                        ModelInfo inspect = ModelInspector.inspect(new File(str2));
                        Context context2 = summaryStore.context;
                        Object[] objArr = new Object[2];
                        objArr[0] = inspect.name + " · " + CommonUtils2.joinCategories(inspect);
                        objArr[1] = readyState.version;
                        String string8 = context2.getString(R.string.gemma_translation_model_summary_ready, objArr);
                        string8.getClass();
                        string3 = string8;
                    } else if (coroutineScopeRef instanceof ErrorState) {
                        String string9 = summaryStore.context.getString(R.string.gemma_translation_model_summary_error, ((ErrorState) coroutineScopeRef).message);
                        string9.getClass();
                        string3 = string9;
                    } else {
                        // For a state matching none of the cases, ErrorReporter.fail is called and
                        // the task returns null instead of a Triple.
                        ErrorReporter.fail();
                        return null;
                    }
                }
                // Holds the sorted models, the current model's absolute path or null, and the
                // summary text.
                return new kotlin.Triple(sortedWith, absolutePath, string3);
            default:
                // Runs the stored function and returns its result unchanged.
                ViewHelpers.throwIfFailed(obj);
                return ((Function0) this.target).invoke();
        }
    }
}
