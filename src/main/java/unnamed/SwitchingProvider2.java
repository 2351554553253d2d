/*
 * Builds objects on request for a dependency-injection component. Each instance holds the
 * component and a small numeric id, and get() runs the one recipe that id selects. Recipes take
 * their inputs from other providers on the same ApplicationComponentImpl, so one get() can set off
 * get() calls on several others. Dictionary tries and tables come from the repository provider,
 * every DAO comes from the database provider, and most repositories wrap one DAO. The id 0 recipe
 * gathers all dictionary parts, reads two preferences and two bundled asset files, and wires
 * everything into a ConversionEngine; an id that matches no recipe ends in an AssertionError
 * carrying that id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import androidx.preference.PreferenceManager;

import com.obvino.markdownhelperkeyboard.database.AppDatabase;
import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

import java.io.InputStream;
import java.util.Objects;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Implements javax.inject.Provider without a type argument, so get() returns Object and each
 * caller casts the result to the type its id produces. An id paired with the wrong cast at a call
 * site fails as a ClassCastException at that cast, not inside this class.
 */
public final class SwitchingProvider2 implements Provider {
    /**
     * Component whose provider fields and application context nearly every recipe reads; it is
     * read again on each get(), so provider fields assigned to it after construction are still
     * seen.
     */
    public final ApplicationComponentImpl component;
    /**
     * Recipe selector, stored as a byte, so only -128 to 127 can be held; get() divides it by 100
     * to choose between the table for 0 to 99 and the table for 100 to 106.
     */
    public final byte providerId;

    /**
     * Narrows the id with a plain byte cast, which keeps the low eight bits. For example, 104
     * stays 104; 200 becomes -56 and later fails in get() with AssertionError(-56); and 256
     * becomes 0, which selects the ConversionEngine recipe.
     */
    public SwitchingProvider2(ApplicationComponentImpl applicationComponentImpl, int providerId) {
        this.component = applicationComponentImpl;
        this.providerId = (byte) providerId;
    }

    /**
     * Runs the recipe for providerId and returns its result. Nothing is stored in this class
     * between calls, so each call repeats its case in full, including any nested get() calls and
     * any asset reads.
     */
    @Override
    public final Object get() {
        byte b = this.providerId;
        // Only the id 0 case reads or changes this flag; every other case ignores it.
        boolean useBundledData = true;
        // Java integer division truncates toward zero, so ids 0 to 99 give 0 and use the first
        // inner switch, and 100 to 127 give 1 and use the second. Ids -1 to -99 also give 0 and
        // reach the first table's default, and -100 to -128 give -1 and reach the outer default.
        // For example, 104 / 100 = 1 picks the second table, while -56 / 100 = 0 falls through to
        // the first table's AssertionError.
        switch (b / 100) {
            case 0:
                switch (b) {
                    // Builds a new ConversionEngine on each call in four stages. It fetches every
                    // dictionary part from its provider, reads the n-gram preferences and may
                    // start the system n-gram load, and reads the bundled segmenter and node
                    // attribute assets unless the repository's source has a SYSTEM category.
                    // Finally it copies all of this into the engine's fields before returning the
                    // engine.
                    case 0: {
                        ApplicationComponentImpl applicationComponentImpl = this.component;
                        // Provider fields are dereferenced directly, so each must already be
                        // assigned on the component; a null one throws NullPointerException on
                        // this line or the ones after it. Each get() runs that provider's own
                        // recipe, so the first call of this case can set off many nested builds.
                        IntCombiner intCombiner = (IntCombiner) applicationComponentImpl.connectionIdsProvider.get();
                        // Seven dictionary sets follow in the same shape: system, single kanji,
                        // emoji, emoticon, symbol, reading correction and kotowaza. Each set gives
                        // a word trie, a reading trie, a token array and four bit vectors, 49
                        // parts in all. The casts fix the types those providers must return.
                        DoubleArrayTrie doubleArrayTrie = (DoubleArrayTrie) applicationComponentImpl.systemWordTrieProvider.get();
                        PrefixTrie prefixTrie = (PrefixTrie) applicationComponentImpl.systemReadingTrieProvider.get();
                        TokenArray tokenArray = (TokenArray) applicationComponentImpl.systemTokenArrayProvider.get();
                        SuccinctBitVector succinctBitVector = (SuccinctBitVector) applicationComponentImpl.systemReadingBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector2 = (SuccinctBitVector) applicationComponentImpl.systemReadingTermBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector3 = (SuccinctBitVector) applicationComponentImpl.systemTokenBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector4 = (SuccinctBitVector) applicationComponentImpl.systemWordBitVectorProvider.get();
                        DoubleArrayTrie doubleArrayTrie2 = (DoubleArrayTrie) applicationComponentImpl.singleKanjiWordTrieProvider.get();
                        PrefixTrie prefixTrie2 = (PrefixTrie) applicationComponentImpl.singleKanjiReadingTrieProvider.get();
                        TokenArray tokenArray2 = (TokenArray) applicationComponentImpl.singleKanjiTokenArrayProvider.get();
                        SuccinctBitVector succinctBitVector5 = (SuccinctBitVector) applicationComponentImpl.singleKanjiReadingBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector6 = (SuccinctBitVector) applicationComponentImpl.singleKanjiReadingTermBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector7 = (SuccinctBitVector) applicationComponentImpl.singleKanjiTokenBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector8 = (SuccinctBitVector) applicationComponentImpl.singleKanjiWordBitVectorProvider.get();
                        DoubleArrayTrie doubleArrayTrie3 = (DoubleArrayTrie) applicationComponentImpl.emojiWordTrieProvider.get();
                        PrefixTrie prefixTrie3 = (PrefixTrie) applicationComponentImpl.emojiReadingTrieProvider.get();
                        TokenArray tokenArray3 = (TokenArray) applicationComponentImpl.emojiTokenArrayProvider.get();
                        SuccinctBitVector succinctBitVector9 = (SuccinctBitVector) applicationComponentImpl.emojiReadingBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector10 = (SuccinctBitVector) applicationComponentImpl.emojiReadingTermBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector11 = (SuccinctBitVector) applicationComponentImpl.emojiTokenBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector12 = (SuccinctBitVector) applicationComponentImpl.emojiWordBitVectorProvider.get();
                        DoubleArrayTrie doubleArrayTrie4 = (DoubleArrayTrie) applicationComponentImpl.emoticonWordTrieProvider.get();
                        PrefixTrie prefixTrie4 = (PrefixTrie) applicationComponentImpl.emoticonReadingTrieProvider.get();
                        TokenArray tokenArray4 = (TokenArray) applicationComponentImpl.emoticonTokenArrayProvider.get();
                        SuccinctBitVector succinctBitVector13 = (SuccinctBitVector) applicationComponentImpl.emoticonReadingBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector14 = (SuccinctBitVector) applicationComponentImpl.emoticonReadingTermBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector15 = (SuccinctBitVector) applicationComponentImpl.emoticonTokenBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector16 = (SuccinctBitVector) applicationComponentImpl.emoticonWordBitVectorProvider.get();
                        DoubleArrayTrie doubleArrayTrie5 = (DoubleArrayTrie) applicationComponentImpl.symbolWordTrieProvider.get();
                        PrefixTrie prefixTrie5 = (PrefixTrie) applicationComponentImpl.symbolReadingTrieProvider.get();
                        TokenArray tokenArray5 = (TokenArray) applicationComponentImpl.symbolTokenArrayProvider.get();
                        SuccinctBitVector succinctBitVector17 = (SuccinctBitVector) applicationComponentImpl.symbolReadingBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector18 = (SuccinctBitVector) applicationComponentImpl.symbolReadingTermBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector19 = (SuccinctBitVector) applicationComponentImpl.symbolTokenBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector20 = (SuccinctBitVector) applicationComponentImpl.symbolWordBitVectorProvider.get();
                        DoubleArrayTrie doubleArrayTrie6 = (DoubleArrayTrie) applicationComponentImpl.readingCorrectionWordTrieProvider.get();
                        PrefixTrie prefixTrie6 = (PrefixTrie) applicationComponentImpl.readingCorrectionReadingTrieProvider.get();
                        TokenArray tokenArray6 = (TokenArray) applicationComponentImpl.readingCorrectionTokenArrayProvider.get();
                        SuccinctBitVector succinctBitVector21 = (SuccinctBitVector) applicationComponentImpl.readingCorrectionReadingBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector22 = (SuccinctBitVector) applicationComponentImpl.readingCorrectionReadingTermBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector23 = (SuccinctBitVector) applicationComponentImpl.readingCorrectionTokenBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector24 = (SuccinctBitVector) applicationComponentImpl.readingCorrectionWordBitVectorProvider.get();
                        DoubleArrayTrie doubleArrayTrie7 = (DoubleArrayTrie) applicationComponentImpl.kotowazaWordTrieProvider.get();
                        PrefixTrie prefixTrie7 = (PrefixTrie) applicationComponentImpl.kotowazaReadingTrieProvider.get();
                        TokenArray tokenArray7 = (TokenArray) applicationComponentImpl.kotowazaTokenArrayProvider.get();
                        SuccinctBitVector succinctBitVector25 = (SuccinctBitVector) applicationComponentImpl.kotowazaReadingBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector26 = (SuccinctBitVector) applicationComponentImpl.kotowazaReadingTermBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector27 = (SuccinctBitVector) applicationComponentImpl.kotowazaTokenBitVectorProvider.get();
                        SuccinctBitVector succinctBitVector28 = (SuccinctBitVector) applicationComponentImpl.kotowazaWordBitVectorProvider.get();
                        // Three collaborators close the fetch list. The loader factory and the
                        // repository are only stored on the engine at the very end, while the
                        // scorer holder is used at once for the custom n-gram flag and the first
                        // path finder reference.
                        DictionaryLoaderFactory engineStateController = (DictionaryLoaderFactory) applicationComponentImpl.engineStateControllerProvider.get();
                        NgramRuleScorerHolder ngramRuleScorerHolder = (NgramRuleScorerHolder) applicationComponentImpl.ngramRuleScorerHolderProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) applicationComponentImpl.dictionaryRepositoryProvider.get();
                        // The context comes from the component's module and is used both for the
                        // default shared preferences and for opening the asset files below.
                        Context context = applicationComponentImpl.applicationContextModule.applicationContext;
                        // The engine and the graph builder are new objects each time; only the
                        // fetched parts can be shared with other users of those providers.
                        ConversionEngine inputModeAction = new ConversionEngine();
                        GraphBuilder inlineSuggestionToggle = new GraphBuilder();
                        // Both flags default to true, so with no saved value the system and custom
                        // n-gram data are both turned on.
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        boolean systemNgramEnabled = sharedPreferences.getBoolean("system_ngram_dictionary_enable_preference", true);
                        boolean customNgramEnabled = sharedPreferences.getBoolean("custom_ngram_dictionary_enable_preference", true);
                        NgramLoader ngramLoader = NgramLoader.INSTANCE;
                        // needsLoad is a static field on NgramLoader, so the value written here is
                        // seen by every user of that class. It is rewritten from the preference on
                        // every run of this case, and it is written before the load call.
                        NgramLoader.needsLoad.set(systemNgramEnabled);
                        if (systemNgramEnabled) {
                            // The load starts only when the system flag is true; with the
                            // preference off, needsLoad is left false and no load is requested
                            // here.
                            NgramLoader.loadNgramDictionary(context.getApplicationContext());
                        }
                        // The custom flag is written onto the scorer holder itself, which is the
                        // object the first function reference below is bound to.
                        ngramRuleScorerHolder.customEnabled.set(customNgramEnabled);
                        // PathFinder receives two function references rather than values. One is
                        // bound to the scorer holder and names currentScorer; the other is bound
                        // to NgramLoader and names current. Neither method is called on this line,
                        // so nothing they return is captured at this moment.
                        PathFinder dispatchLambda = new PathFinder(new FunctionRef(0, ngramRuleScorerHolder, NgramRuleScorerHolder.class, "currentScorer", "currentScorer()Lcom/obvino/markdownhelperkeyboard/converter/path_algorithm/NgramRuleScorer;", 0, (byte) 0), new FunctionRef(0, ngramLoader, NgramLoader.class, "current", "current()Lcom/obvino/markdownhelperkeyboard/converter/ngram/SystemNgramDictionary;", 0, (byte) 1));
                        // A SYSTEM category in the repository's source turns the flag off before
                        // any asset is opened. In that case both bundled reads below are skipped
                        // and the segmenter and node attributes both end up null.
                        if (dictionaryRepository.source.hasCategory(DictionaryCategory.SYSTEM)) {
                            useBundledData = false;
                        }
                        // The bundled Mozc data is only read when the system dictionary comes from the app itself
                        DictionaryComponents dictionaryComponents2;
                        // Segmenter load. The result is either a DictionaryComponents built from
                        // the parsed stream or a Failure holding whatever was thrown.
                        if (useBundledData) {
                            Object createFailure;
                            // try-with-resources closes the asset stream whether parsing succeeds
                            // or throws.
                            try (InputStream stream = context.getAssets().open("mozc/segmenter.dat")) {
                                createFailure = new DictionaryComponents(StreamUtils.readSegmenter(stream));
                            } catch (Throwable th) {
                                createFailure = new Failure(th);
                            }
                            // A failed load is logged and then dropped. The log call gets an empty
                            // argument array, so the thrown error is not passed to it.
                            if (ResultUtils.exceptionOrNull(createFailure) != null) {
                                Logger2 companion3 = Logger2.defaultValue;
                                Logger2.log(new Object[0]);
                            }
                            // A Failure becomes null and anything else is cast, so only a loaded
                            // segmenter reaches the engine.
                            dictionaryComponents2 = (DictionaryComponents) (createFailure instanceof Failure ? null : createFailure);
                        } else {
                            dictionaryComponents2 = null;
                        }
                        NodeAttributes keyboardComponents;
                        // Node attributes are read in the same way and independently: a failed
                        // segmenter read does not stop this one.
                        if (useBundledData) {
                            Object createFailure2;
                            try (InputStream stream = context.getAssets().open("mozc/node_attribute_by_lid.dat")) {
                                // Parses straight from the open stream, which is closed when the
                                // try block ends, whether it ends normally or with an exception.
                                createFailure2 = IoUtils.readNodeAttributes(stream);
                            } catch (Throwable th2) {
                                createFailure2 = new Failure(th2);
                            }
                            if (ResultUtils.exceptionOrNull(createFailure2) != null) {
                                Logger2 companion6 = Logger2.defaultValue;
                                Logger2.log(new Object[0]);
                            }
                            // As with the segmenter, a Failure is replaced by null and a parsed
                            // result is kept.
                            keyboardComponents = (NodeAttributes) (createFailure2 instanceof Failure ? null : createFailure2);
                        } else {
                            keyboardComponents = null;
                        }
                        // The flag stays true only when it was true before and both assets loaded.
                        // For example, if the segmenter loads but the node attribute read throws,
                        // nodeAttributes is null and the flag becomes false, yet the engine still
                        // receives the non-null segmenter. A SYSTEM category source ends with the
                        // flag false and both values null.
                        if (!useBundledData || dictionaryComponents2 == null || keyboardComponents == null) {
                            useBundledData = false;
                        }
                        // The graph builder and path finder are installed first, because the
                        // checks below read both back from the engine before going on.
                        inputModeAction.graphBuilder = inlineSuggestionToggle;
                        inputModeAction.findPath = dispatchLambda;
                        inputModeAction.segmenter = dictionaryComponents2;
                        inputModeAction.nodeAttributes = keyboardComponents;
                        inputModeAction.useBundledData = useBundledData;
                        // findPath was just set from a new PathFinder, so the check passes on the
                        // path shown. The throw after this block runs only if the field reads back
                        // null.
                        PathFinder dispatchLambda2 = inputModeAction.findPath;
                        if (dispatchLambda2 != null) {
                            // Both callbacks are made with the same tag, 21. Only the primary one
                            // is given the engine, and both are attached to the path finder before
                            // the dictionary fields are filled in.
                            PathCallback dispatcherHolder = new PathCallback(inputModeAction, (byte) 21);
                            PathCallback expression = new PathCallback((byte) 21);
                            dispatchLambda2.primaryCallback = dispatcherHolder;
                            dispatchLambda2.secondaryCallback = expression;
                            // From here the connection ids and all 49 dictionary parts are copied
                            // onto the engine field for the same set and role. These assignments
                            // are independent of one another.
                            inputModeAction.connectionIds = intCombiner;
                            inputModeAction.systemWordTrie = doubleArrayTrie;
                            inputModeAction.systemTokenArray = tokenArray;
                            inputModeAction.systemReadingTrie = prefixTrie;
                            inputModeAction.systemReadingBitVector = succinctBitVector;
                            inputModeAction.systemReadingTermBitVector = succinctBitVector2;
                            inputModeAction.systemTokenBitVector = succinctBitVector3;
                            inputModeAction.systemWordBitVector = succinctBitVector4;
                            inputModeAction.singleKanjiWordTrie = doubleArrayTrie2;
                            inputModeAction.singleKanjiTokenArray = tokenArray2;
                            inputModeAction.singleKanjiReadingTrie = prefixTrie2;
                            inputModeAction.singleKanjiReadingBitVector = succinctBitVector5;
                            inputModeAction.singleKanjiReadingTermBitVector = succinctBitVector6;
                            inputModeAction.singleKanjiTokenBitVector = succinctBitVector7;
                            inputModeAction.singleKanjiWordBitVector = succinctBitVector8;
                            inputModeAction.emojiWordTrie = doubleArrayTrie3;
                            inputModeAction.emojiTokenArray = tokenArray3;
                            inputModeAction.emojiReadingTrie = prefixTrie3;
                            inputModeAction.emojiReadingBitVector = succinctBitVector9;
                            inputModeAction.emojiReadingTermBitVector = succinctBitVector10;
                            inputModeAction.emojiTokenBitVector = succinctBitVector11;
                            inputModeAction.emojiWordBitVector = succinctBitVector12;
                            inputModeAction.emoticonWordTrie = doubleArrayTrie4;
                            inputModeAction.emoticonTokenArray = tokenArray4;
                            inputModeAction.emoticonReadingTrie = prefixTrie4;
                            inputModeAction.emoticonReadingBitVector = succinctBitVector13;
                            inputModeAction.emoticonReadingTermBitVector = succinctBitVector14;
                            inputModeAction.emoticonTokenBitVector = succinctBitVector15;
                            inputModeAction.emoticonWordBitVector = succinctBitVector16;
                            inputModeAction.symbolWordTrie = doubleArrayTrie5;
                            inputModeAction.symbolTokenArray = tokenArray5;
                            inputModeAction.symbolReadingTrie = prefixTrie5;
                            inputModeAction.symbolReadingBitVector = succinctBitVector17;
                            inputModeAction.symbolReadingTermBitVector = succinctBitVector18;
                            inputModeAction.symbolTokenBitVector = succinctBitVector19;
                            inputModeAction.symbolWordBitVector = succinctBitVector20;
                            inputModeAction.readingCorrectionWordTrie = doubleArrayTrie6;
                            inputModeAction.readingCorrectionTokenArray = tokenArray6;
                            inputModeAction.readingCorrectionReadingTrie = prefixTrie6;
                            inputModeAction.readingCorrectionReadingBitVector = succinctBitVector21;
                            inputModeAction.readingCorrectionReadingTermBitVector = succinctBitVector22;
                            inputModeAction.readingCorrectionTokenBitVector = succinctBitVector23;
                            inputModeAction.readingCorrectionWordBitVector = succinctBitVector24;
                            inputModeAction.kotowazaWordTrie = doubleArrayTrie7;
                            inputModeAction.kotowazaTokenArray = tokenArray7;
                            inputModeAction.kotowazaReadingTrie = prefixTrie7;
                            inputModeAction.kotowazaReadingBitVector = succinctBitVector25;
                            inputModeAction.kotowazaReadingTermBitVector = succinctBitVector26;
                            inputModeAction.kotowazaTokenBitVector = succinctBitVector27;
                            inputModeAction.kotowazaWordBitVector = succinctBitVector28;
                            // The graph builder was set from a new GraphBuilder above, so on the
                            // path shown the branch that returns the engine is the one taken.
                            GraphBuilder inlineSuggestionToggle2 = inputModeAction.graphBuilder;
                            if (inlineSuggestionToggle2 != null) {
                                // The graph builder is configured once per engine built here, with
                                // null for all seven arguments.
                                inlineSuggestionToggle2.configure(null, null, null, null, null, null, null);
                                // The loader factory and the repository are set last, after every
                                // dictionary part, and then the fully wired engine is returned.
                                inputModeAction.engineStateController = engineStateController;
                                inputModeAction.dictionaryRepository = dictionaryRepository;
                                return inputModeAction;
                            }
                            // Reached only when graphBuilder reads back null. If
                            // throwUninitializedProperty returns normally, throw null raises a
                            // NullPointerException, so this path ends in an exception either way.
                            Objects2.throwUninitializedProperty("graphBuilder");
                            throw null;
                        }
                        // Same ending for a null findPath: either the named-property exception or
                        // the NullPointerException from throw null.
                        Objects2.throwUninitializedProperty("findPath");
                        throw null;
                    }
                    case 1: {
                        // Gets the repository from its provider and returns its connection matrix;
                        // no trie or array from this class is passed in.
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        DictionaryKey connectionId = DictionaryKey.CONNECTION_ID;
                        return dictionaryRepository.getConnectionMatrix();
                    }
                    // Cases 2 to 5 form a chain. The repository needs the file manager and the
                    // source store, the file manager needs the source store, and the store needs
                    // only the context (id 5 builds the config, which it no longer takes). The repository and the file manager both take the store from
                    // dictionarySourceStoreProvider.
                    case 2: {
                        // Each call returns a new DictionaryProvider over whatever the file
                        // manager and store providers return.
                        DictionaryFileManager dictionaryFileManager = (DictionaryFileManager) this.component.dictionaryFileManagerProvider.get();
                        DictionaryOverrideStore dictionarySourceStore = (DictionaryOverrideStore) this.component.dictionarySourceStoreProvider.get();
                        return new DictionaryProvider(dictionaryFileManager, dictionarySourceStore);
                    }
                    case 3: {
                        ApplicationComponentImpl applicationComponentImpl = this.component;
                        Context context = applicationComponentImpl.applicationContextModule.applicationContext;
                        // The store is read through dictionarySourceStoreProvider, so whether the
                        // file manager and the repository see one store depends on how that
                        // provider is wrapped.
                        DictionaryOverrideStore dictionarySourceStore = (DictionaryOverrideStore) applicationComponentImpl.dictionarySourceStoreProvider.get();
                        return new DictionaryFileManager(context, dictionarySourceStore);
                    }
                    case 4: {
                        ApplicationComponentImpl applicationComponentImpl = this.component;
                        // The store is built from the application context alone; no other provider
                        // is consulted.
                        return new DictionaryOverrideStore(applicationComponentImpl.applicationContextModule.applicationContext);
                    }
                    case 5:
                        // Needs nothing from the component and returns a new
                        // DictionarySourceConfig on each call.
                        return new DictionarySourceConfig();
                    case 6:
                        // Ids 6 to 54 cover the seven dictionary sets in blocks of seven, starting
                        // at 6, in this order: word trie, reading trie, token array, left override
                        // table, right override table, right table and cost table. For example, id
                        // 30 gives 30 - 6 = 24, block 24 / 7 = 3 (emoticon, the fourth set) and
                        // offset 24 % 7 = 3, the left override table. The first three of each
                        // block use the private loaders at the end of the class.
                        return loadWordTrie(DictionaryKey.SYSTEM_TANGO);
                    case 7:
                        return loadReadingTrie(DictionaryKey.SYSTEM_YOMI);
                    case 8:
                        return loadTokenArray(DictionaryKey.SYSTEM_TOKEN);
                    case 9: {
                        // Each table case first gets its input from the set's own provider, here
                        // the reading trie, and then passes it to the repository with the matching
                        // key. Cases 9 and 10 both read the same reading trie provider, once for
                        // the left table and once for the right.
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.systemReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getLeftOverrideTable(DictionaryKey.SYSTEM_YOMI, prefixTrie);
                    }
                    case 10: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.systemReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightOverrideTable(DictionaryKey.SYSTEM_YOMI, prefixTrie);
                    }
                    case 11: {
                        // The right table is built from the set's token array under the TOKEN key.
                        TokenArray tokenArray = (TokenArray) this.component.systemTokenArrayProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightTable(DictionaryKey.SYSTEM_TOKEN, tokenArray);
                    }
                    case 12: {
                        // The cost table is built from the set's word trie under the TANGO key;
                        // this closes the system block.
                        DoubleArrayTrie doubleArrayTrie = (DoubleArrayTrie) this.component.systemWordTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getCostTable(DictionaryKey.SYSTEM_TANGO, doubleArrayTrie);
                    }
                    case 13:
                        // Single kanji block, ids 13 to 19, in the same order as the system block.
                        return loadWordTrie(DictionaryKey.SINGLE_KANJI_TANGO);
                    case 14:
                        return loadReadingTrie(DictionaryKey.SINGLE_KANJI_YOMI);
                    case 15:
                        return loadTokenArray(DictionaryKey.SINGLE_KANJI_TOKEN);
                    case 16: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.singleKanjiReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getLeftOverrideTable(DictionaryKey.SINGLE_KANJI_YOMI, prefixTrie);
                    }
                    case 17: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.singleKanjiReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightOverrideTable(DictionaryKey.SINGLE_KANJI_YOMI, prefixTrie);
                    }
                    case 18: {
                        TokenArray tokenArray = (TokenArray) this.component.singleKanjiTokenArrayProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightTable(DictionaryKey.SINGLE_KANJI_TOKEN, tokenArray);
                    }
                    case 19: {
                        DoubleArrayTrie doubleArrayTrie = (DoubleArrayTrie) this.component.singleKanjiWordTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getCostTable(DictionaryKey.SINGLE_KANJI_TANGO, doubleArrayTrie);
                    }
                    case 20:
                        // Emoji block, ids 20 to 26.
                        return loadWordTrie(DictionaryKey.EMOJI_TANGO);
                    case 21:
                        return loadReadingTrie(DictionaryKey.EMOJI_YOMI);
                    case 22:
                        return loadTokenArray(DictionaryKey.EMOJI_TOKEN);
                    case 23: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.emojiReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getLeftOverrideTable(DictionaryKey.EMOJI_YOMI, prefixTrie);
                    }
                    case 24: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.emojiReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightOverrideTable(DictionaryKey.EMOJI_YOMI, prefixTrie);
                    }
                    case 25: {
                        TokenArray tokenArray = (TokenArray) this.component.emojiTokenArrayProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightTable(DictionaryKey.EMOJI_TOKEN, tokenArray);
                    }
                    case 26: {
                        DoubleArrayTrie doubleArrayTrie = (DoubleArrayTrie) this.component.emojiWordTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getCostTable(DictionaryKey.EMOJI_TANGO, doubleArrayTrie);
                    }
                    case 27:
                        // Emoticon block, ids 27 to 33.
                        return loadWordTrie(DictionaryKey.EMOTICON_TANGO);
                    case 28:
                        return loadReadingTrie(DictionaryKey.EMOTICON_YOMI);
                    case 29:
                        return loadTokenArray(DictionaryKey.EMOTICON_TOKEN);
                    case 30: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.emoticonReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getLeftOverrideTable(DictionaryKey.EMOTICON_YOMI, prefixTrie);
                    }
                    case 31: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.emoticonReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightOverrideTable(DictionaryKey.EMOTICON_YOMI, prefixTrie);
                    }
                    case 32: {
                        TokenArray tokenArray = (TokenArray) this.component.emoticonTokenArrayProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightTable(DictionaryKey.EMOTICON_TOKEN, tokenArray);
                    }
                    case 33: {
                        DoubleArrayTrie doubleArrayTrie = (DoubleArrayTrie) this.component.emoticonWordTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getCostTable(DictionaryKey.EMOTICON_TANGO, doubleArrayTrie);
                    }
                    case 34:
                        // Symbol block, ids 34 to 40.
                        return loadWordTrie(DictionaryKey.SYMBOL_TANGO);
                    case 35:
                        return loadReadingTrie(DictionaryKey.SYMBOL_YOMI);
                    case 36:
                        return loadTokenArray(DictionaryKey.SYMBOL_TOKEN);
                    case 37: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.symbolReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getLeftOverrideTable(DictionaryKey.SYMBOL_YOMI, prefixTrie);
                    }
                    case 38: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.symbolReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightOverrideTable(DictionaryKey.SYMBOL_YOMI, prefixTrie);
                    }
                    case 39: {
                        TokenArray tokenArray = (TokenArray) this.component.symbolTokenArrayProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightTable(DictionaryKey.SYMBOL_TOKEN, tokenArray);
                    }
                    case 40: {
                        DoubleArrayTrie doubleArrayTrie = (DoubleArrayTrie) this.component.symbolWordTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getCostTable(DictionaryKey.SYMBOL_TANGO, doubleArrayTrie);
                    }
                    case 41:
                        // Reading correction block, ids 41 to 47.
                        return loadWordTrie(DictionaryKey.READING_CORRECTION_TANGO);
                    case 42:
                        return loadReadingTrie(DictionaryKey.READING_CORRECTION_YOMI);
                    case 43:
                        return loadTokenArray(DictionaryKey.READING_CORRECTION_TOKEN);
                    case 44: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.readingCorrectionReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getLeftOverrideTable(DictionaryKey.READING_CORRECTION_YOMI, prefixTrie);
                    }
                    case 45: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.readingCorrectionReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightOverrideTable(DictionaryKey.READING_CORRECTION_YOMI, prefixTrie);
                    }
                    case 46: {
                        TokenArray tokenArray = (TokenArray) this.component.readingCorrectionTokenArrayProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightTable(DictionaryKey.READING_CORRECTION_TOKEN, tokenArray);
                    }
                    case 47: {
                        DoubleArrayTrie doubleArrayTrie = (DoubleArrayTrie) this.component.readingCorrectionWordTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getCostTable(DictionaryKey.READING_CORRECTION_TANGO, doubleArrayTrie);
                    }
                    case 48:
                        // Kotowaza block, ids 48 to 54, the last of the seven.
                        return loadWordTrie(DictionaryKey.KOTOWAZA_TANGO);
                    case 49:
                        return loadReadingTrie(DictionaryKey.KOTOWAZA_YOMI);
                    case 50:
                        return loadTokenArray(DictionaryKey.KOTOWAZA_TOKEN);
                    case 51: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.kotowazaReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getLeftOverrideTable(DictionaryKey.KOTOWAZA_YOMI, prefixTrie);
                    }
                    case 52: {
                        PrefixTrie prefixTrie = (PrefixTrie) this.component.kotowazaReadingTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightOverrideTable(DictionaryKey.KOTOWAZA_YOMI, prefixTrie);
                    }
                    case 53: {
                        TokenArray tokenArray = (TokenArray) this.component.kotowazaTokenArrayProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getRightTable(DictionaryKey.KOTOWAZA_TOKEN, tokenArray);
                    }
                    case 54: {
                        DoubleArrayTrie doubleArrayTrie = (DoubleArrayTrie) this.component.kotowazaWordTrieProvider.get();
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        return dictionaryRepository.getCostTable(DictionaryKey.KOTOWAZA_TANGO, doubleArrayTrie);
                    }
                    case 55: {
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
                        // Builds a new DictionaryLoaderFactory by hand. The loader is created
                        // around the factory itself and the repository, with tag 2, so the loader
                        // holds a reference back to the factory that holds it.
                        DictionaryLoaderFactory engineStateController = new DictionaryLoaderFactory();
                        engineStateController.loader = new SurfaceOverridesLoader(engineStateController, dictionaryRepository, (byte) 2);
                        // The flags and the current value are reset before createState runs.
                        // createState therefore sees a factory that is not loaded, not closed, not
                        // reloading and has no current value, with the loader already in place.
                        engineStateController.loaded = false;
                        engineStateController.closed = false;
                        engineStateController.current = null;
                        engineStateController.reloading = false;
                        // The first state comes from the default config, with false as the second
                        // argument.
                        engineStateController.state = engineStateController.createState(DictionaryLoaderFactory.defaultConfig(), false);
                        return engineStateController;
                    }
                    case 56: {
                        // The n-gram rule chain builds a holder over a repository, and the
                        // repository over a DAO from the database.
                        NgramRuleRepository ngramRuleRepository = (NgramRuleRepository) this.component.ngramRuleRepositoryProvider.get();
                        return new NgramRuleScorerHolder(ngramRuleRepository);
                    }
                    case 57: {
                        StorageCoordinator ngramRuleDao = (StorageCoordinator) this.component.ngramRuleDaoProvider.get();
                        return new NgramRuleRepository(ngramRuleDao);
                    }
                    // Every DAO case has this form: take the database from appDatabaseProvider,
                    // ask it for one DAO, and pass the result through checkNonNullReturn before
                    // returning it. The cases for ids 101 and 104 follow the same form.
                    case 58: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        StorageCoordinator ngramRuleDao = appDatabase.getNgramRuleDao();
                        StringFormat.checkNonNullReturn(ngramRuleDao);
                        return ngramRuleDao;
                    }
                    case 59:
                        // Builds the database from the application context. Each call to this id
                        // calls buildDatabase, and every DAO case reaches the database through
                        // appDatabaseProvider.
                        return DatabaseBuilder.buildDatabase(this.component.applicationContextModule.applicationContext);
                    case 60: {
                        StateHolder wordDao = (StateHolder) this.component.wordDaoProvider.get();
                        // Word repository over the DAO that wordDaoProvider returns.
                        return new WordRepository(wordDao);
                    }
                    case 61: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        StateHolder wordDao = appDatabase.getUserWordDao();
                        StringFormat.checkNonNullReturn(wordDao);
                        return wordDao;
                    }
                    case 62: {
                        OrderOverrideDao historyDao = (OrderOverrideDao) this.component.historyDaoProvider.get();
                        // Unlike the other repositories, LearnRepository receives the database the
                        // DAO returns from getDatabase, not the DAO itself.
                        return new LearnRepository(historyDao.getDatabase());
                    }
                    case 63: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        OrderOverrideDao historyDao = appDatabase.getLearnDao();
                        StringFormat.checkNonNullReturn(historyDao);
                        return historyDao;
                    }
                    case 64: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        UserTemplateDao templateDao = appDatabase.getUserTemplateDao();
                        StringFormat.checkNonNullReturn(templateDao);
                        return templateDao;
                    }
                    // PreferenceStore is a single shared object. init runs with the application
                    // context every time this case runs, and the same INSTANCE is returned each
                    // time.
                    case 65: {
                        Context context = this.component.applicationContextModule.applicationContext;
                        PreferenceStore appPreferences = PreferenceStore.INSTANCE;
                        PreferenceStore.init(context);
                        return appPreferences;
                    }
                    case 66: {
                        Context context = this.component.applicationContextModule.applicationContext;
                        // A new FontCache on each call, built from the application context alone.
                        return new FontCache(context);
                    }
                    case 67: {
                        UserTemplateDao templateDao = (UserTemplateDao) this.component.templateDaoProvider.get();
                        // Template repository over the DAO from templateDaoProvider.
                        return new TemplateRepository(templateDao);
                    }
                    case 68: {
                        KeyboardComponents shortcutDao = (KeyboardComponents) this.component.shortcutDaoProvider.get();
                        // DefaultSource is built over the shortcut DAO from shortcutDaoProvider.
                        return new DefaultSource(shortcutDao);
                    }
                    case 69: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        KeyboardComponents shortcutDao = appDatabase.getShortcutItemDao();
                        StringFormat.checkNonNullReturn(shortcutDao);
                        return shortcutDao;
                    }
                    case 70: {
                        DispatcherHolder keyboardDao = (DispatcherHolder) this.component.keyboardDaoProvider.get();
                        KeyboardLayoutLoader4 keyDao = (KeyboardLayoutLoader4) this.component.keyDaoProvider.get();
                        // ConverterHolder is the only repository here built from two DAOs, taken
                        // from keyboardDaoProvider and keyDaoProvider in that order.
                        return new ConverterHolder(keyboardDao, keyDao);
                    }
                    case 71: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        DispatcherHolder keyboardDao = appDatabase.getKeyboardLayoutDao();
                        StringFormat.checkNonNullReturn(keyboardDao);
                        return keyboardDao;
                    }
                    case 72: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        KeyboardLayoutLoader4 keyDao = appDatabase.getKeyDefinitionDao();
                        StringFormat.checkNonNullReturn(keyDao);
                        return keyDao;
                    }
                    case 73: {
                        EntryStore clipboardDao = (EntryStore) this.component.clipboardDaoProvider.get();
                        // EntrySyncer wraps the clipboard DAO from clipboardDaoProvider.
                        return new EntrySyncer(clipboardDao);
                    }
                    case 74: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        EntryStore clipboardDao = appDatabase.getClipboardHistoryDao();
                        StringFormat.checkNonNullReturn(clipboardDao);
                        return clipboardDao;
                    }
                    case 75: {
                        DictionaryFileManager dictionaryFileManager = (DictionaryFileManager) this.component.dictionaryFileManagerProvider.get();
                        // Built over the file manager from dictionaryFileManagerProvider, the same
                        // provider the repository recipe uses.
                        return new DictionaryFileRepository(dictionaryFileManager);
                    }
                    case 76: {
                        BatchProcessor romajiDao = (BatchProcessor) this.component.romajiDaoProvider.get();
                        // Romaji repository over the DAO from romajiDaoProvider.
                        return new RomajiRepository(romajiDao);
                    }
                    case 77: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        BatchProcessor romajiDao = appDatabase.getRomajiMapDao();
                        StringFormat.checkNonNullReturn(romajiDao);
                        return romajiDao;
                    }
                    case 78: {
                        ApplicationComponentImpl applicationComponentImpl = this.component;
                        Context context = applicationComponentImpl.applicationContextModule.applicationContext;
                        PreferenceStore appPreferences = (PreferenceStore) applicationComponentImpl.preferenceStoreProvider.get();
                        ContextAssetLoader contextAssetLoader = (ContextAssetLoader) this.component.contextAssetLoaderProvider.get();
                        // The preference store and the asset loader are both resolved through
                        // their providers before construction, so their recipes run first.
                        return new GemmaModelStore(context, appPreferences, contextAssetLoader);
                    }
                    case 79: {
                        Context context = this.component.applicationContextModule.applicationContext;
                        // A new loader on each call; it takes only the application context.
                        return new ContextAssetLoader(context);
                    }
                    // The shortcut and word repositories are passed as providers, and get() is not
                    // called on them here. A provider that already is a Lazy is reused; any other
                    // is wrapped. Objects.requireNonNull throws a NullPointerException
                    // if the component field is still null when this runs.
                    case 80: {
                        PreferenceStore appPreferences = (PreferenceStore) this.component.preferenceStoreProvider.get();
                        Provider shortcutRepositoryProvider = this.component.shortcutRepositoryProvider;
                        Lazy shortcutRepository = DoubleCheck.lazy(Objects.requireNonNull(shortcutRepositoryProvider));
                        Provider wordRepositoryProvider = this.component.wordRepositoryProvider;
                        Lazy wordRepository = DoubleCheck.lazy(Objects.requireNonNull(wordRepositoryProvider));
                        // The preference store is resolved now, while the shortcut and word
                        // repositories stay unresolved until the manager calls get() on their Lazy
                        // values, so their recipes do not run while this case runs.
                        return new AppPreferenceManager(appPreferences, shortcutRepository, wordRepository);
                    }
                    case 81: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        NgWordDao symbolDao = appDatabase.getNgWordDao();
                        StringFormat.checkNonNullReturn(symbolDao);
                        return symbolDao;
                    }
                    case 82: {
                        Context context = this.component.applicationContextModule.applicationContext;
                        // A new accessor on each call; it takes only the application context.
                        return new SystemServiceAccessor(context);
                    }
                    case 83: {
                        SourceHolder phraseDao = (SourceHolder) this.component.phraseDaoProvider.get();
                        // Phrase repository built from the DAO that phraseDaoProvider returns.
                        return new PhraseRepository(phraseDao);
                    }
                    case 84: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        SourceHolder phraseDao = appDatabase.getCustomZeroQueryDao();
                        StringFormat.checkNonNullReturn(phraseDao);
                        return phraseDao;
                    }
                    case 85: {
                        SpacerDefinitionDao tagDao = (SpacerDefinitionDao) this.component.tagDaoProvider.get();
                        // Tag repository built from the DAO that tagDaoProvider returns.
                        return new TagRepository(tagDao);
                    }
                    case 86: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        SpacerDefinitionDao tagDao = appDatabase.getSpacerDefinitionDao();
                        StringFormat.checkNonNullReturn(tagDao);
                        return tagDao;
                    }
                    case 87: {
                        KeyboardActionStore snippetDao = (KeyboardActionStore) this.component.snippetDaoProvider.get();
                        // SyncUseCase is built from the DAO that snippetDaoProvider returns.
                        return new SyncUseCase(snippetDao);
                    }
                    case 88: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        KeyboardActionStore snippetDao = appDatabase.getGemmaPromptTemplateDao();
                        StringFormat.checkNonNullReturn(snippetDao);
                        return snippetDao;
                    }
                    case 89: {
                        FlickMappingDao themeDao = (FlickMappingDao) this.component.themeDaoProvider.get();
                        // Theme repository built from the DAO that themeDaoProvider returns.
                        return new ThemeRepository(themeDao);
                    }
                    case 90: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        FlickMappingDao themeDao = appDatabase.getFlickMappingDao();
                        StringFormat.checkNonNullReturn(themeDao);
                        return themeDao;
                    }
                    case 91: {
                        ApplicationComponentImpl applicationComponentImpl = this.component;
                        Context context = applicationComponentImpl.applicationContextModule.applicationContext;
                        DictionaryProvider dictionaryRepository = (DictionaryProvider) applicationComponentImpl.dictionaryRepositoryProvider.get();
                        // The validator takes the application context and the repository, so
                        // dictionaryRepositoryProvider must be assigned on the component before
                        // this id is requested.
                        return new CompatibilityValidator(context, dictionaryRepository);
                    }
                    case 92:
                        // The DAO is fetched and cast inline; the result is the same as the
                        // two-step form used by the other repository cases.
                        return new ReadingRepository((SuggestionSource) this.component.readingDaoProvider.get());
                    case 93: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        SuggestionSource readingDao = appDatabase.getDeleteKeyFlickTargetDao();
                        StringFormat.checkNonNullReturn(readingDao);
                        return readingDao;
                    }
                    case 94: {
                        PhysicalKeyboardShortcutDao settingDao = (PhysicalKeyboardShortcutDao) this.component.settingDaoProvider.get();
                        // Setting repository built from the DAO that settingDaoProvider returns.
                        return new SettingRepository(settingDao);
                    }
                    case 95: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        PhysicalKeyboardShortcutDao settingDao = appDatabase.getPhysicalKeyboardShortcutDao();
                        StringFormat.checkNonNullReturn(settingDao);
                        return settingDao;
                    }
                    case 96: {
                        SystemUserDictionaryDao userDictionaryDao = (SystemUserDictionaryDao) this.component.userDictionaryDaoProvider.get();
                        // User dictionary repository built from the DAO that
                        // userDictionaryDaoProvider returns.
                        return new UserDictionaryRepository(userDictionaryDao);
                    }
                    case 97: {
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        SystemUserDictionaryDao userDictionaryDao = appDatabase.getSystemUserDictionaryDao();
                        StringFormat.checkNonNullReturn(userDictionaryDao);
                        return userDictionaryDao;
                    }
                    case 98: {
                        ContextStorage contextStorage = (ContextStorage) this.component.contextStorageProvider.get();
                        // Storage repository built over the ContextStorage from
                        // contextStorageProvider.
                        return new StorageRepository(contextStorage);
                    }
                    case 99: {
                        Context context = this.component.applicationContextModule.applicationContext;
                        // A new ContextStorage on each call, built from the application context
                        // alone.
                        return new ContextStorage(context);
                    }
                    default:
                        // Among ids whose quotient is 0, only -1 to -99 reach this default; the
                        // AssertionError message is the id itself.
                        throw new AssertionError(b);
                }
            case 1:
                switch (b) {
                    case 100:
                        // The second table covers ids 100 to 106 and uses the same recipe forms as
                        // the first.
                        LayoutTransactionHolder layoutTransactionHolder = (LayoutTransactionHolder) this.component.layoutTransactionHolderProvider.get();
                        return new KeyboardOverrideStore(layoutTransactionHolder);
                    case 101:
                        AppDatabase appDatabase = (AppDatabase) this.component.appDatabaseProvider.get();
                        // Same DAO form as the first table: database from appDatabaseProvider, one
                        // getter, then checkNonNullReturn.
                        LayoutTransactionHolder holder = appDatabase.getSumireSpecialKeyDao();
                        StringFormat.checkNonNullReturn(holder);
                        return holder;
                    case 102:
                        // Looks up the input method service on the application context by its
                        // string name. Casting a null result succeeds in Java, so a null from
                        // getSystemService would be returned as is.
                        Object systemService = this.component.applicationContextModule.applicationContext.getSystemService("input_method");
                        return (InputMethodManager) systemService;
                    case 103:
                        SymbolModeConverter sourceWrapper = (SymbolModeConverter) this.component.sourceWrapperProvider.get();
                        // Wraps the SymbolModeConverter from sourceWrapperProvider in a new
                        // SourceWrapper.
                        return new SourceWrapper(sourceWrapper);
                    case 104:
                        AppDatabase appDatabase2 = (AppDatabase) this.component.appDatabaseProvider.get();
                        SymbolModeConverter wrapper = appDatabase2.getClickedSymbolHistoryDao();
                        StringFormat.checkNonNullReturn(wrapper);
                        return wrapper;
                    case 105:
                        Context context2 = this.component.applicationContextModule.applicationContext;
                        // Both of the last two recipes take only the application context and build
                        // a new object on each call.
                        return new ClipboardContentStore(context2);
                    case 106:
                        Context context3 = this.component.applicationContextModule.applicationContext;
                        return new ZenzScorer(context3);
                    default:
                        // Ids 107 to 127 reach this default.
                        throw new AssertionError(b);
                }
            default:
                // Ids -100 to -128, whose quotient is -1, reach this default.
                throw new AssertionError(b);
        }
    }

    /**
     * Each loader fetches the repository from its provider on every call and loads the asset type
     * it is given. The word and reading tries are passed through checkNonNullReturn before they are
     * returned.
     */
    private DoubleArrayTrie loadWordTrie(DictionaryKey type) {
        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
        DoubleArrayTrie doubleArrayTrie = dictionaryRepository.getDoubleArrayTrie(type);
        StringFormat.checkNonNullReturn(doubleArrayTrie);
        return doubleArrayTrie;
    }

    /**
     * Same steps as loadWordTrie, but asks the repository for a prefix trie under a YOMI key.
     */
    private PrefixTrie loadReadingTrie(DictionaryKey type) {
        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
        PrefixTrie prefixTrie = dictionaryRepository.getPrefixTrie(type);
        StringFormat.checkNonNullReturn(prefixTrie);
        return prefixTrie;
    }

    /**
     * Unlike the two trie loaders, this returns the token array without the checkNonNullReturn check.
     */
    private TokenArray loadTokenArray(DictionaryKey type) {
        DictionaryProvider dictionaryRepository = (DictionaryProvider) this.component.dictionaryRepositoryProvider.get();
        // The token array is whatever the repository's getLeftTable returns for the TOKEN key
        // passed in.
        return dictionaryRepository.getLeftTable(type);
    }
}
