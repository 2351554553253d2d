/*
 * Holds the app-wide object graph. The constructor creates 107 providers, ids 0 to 106, each a
 * SwitchingProvider2 built with this component and its id and wrapped by Dagger's DoubleCheck, so
 * the first get() builds the instance and later calls return it. Two more providers wrap
 * no-argument constructor references, and twenty fields re-expose providers already built under
 * other names, so several names can yield one object. As an entry point it also answers Hilt's
 * retained-component builder request and its fragment getContext fix query.
 */
package unnamed;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The application component: one provider per binding, each a {@link SwitchingProvider2} of the
 * binding's id kept behind a DoubleCheck, so every binding is an app-wide singleton. Some bindings
 * are read under a second name; both fields hold the same provider.
 */
public final class ApplicationComponentImpl implements GeneratedComponent, ApplicationEntryPoint, RetainedComponentEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Assigned first in the constructor, so the module is in place by the time any provider
     * receives this component.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * A field initializer, so it is set before the constructor body runs and is already non-null
     * when the providers are handed this.
     */
    public final ApplicationComponentImpl component = this;
    /**
     * Id 0. Ids follow field order from here, so a binding's id is its position among the provider
     * fields: zenzScorer, 106 fields further down, has id 106.
     */
    public final Provider conversionEngine;
    public final Provider connectionIdsProvider;
    /**
     * Also read as dictionaryProvider; both fields hold this one DoubleCheck, so both give the
     * same instance.
     */
    public final Provider dictionaryRepositoryProvider;
    public final Provider dictionaryFileManagerProvider;
    public final Provider dictionarySourceStoreProvider;
    public final Provider dictionarySourceConfigProvider;
    /**
     * From here to kotowazaWordBitVectorProvider (ids 6 to 54) come seven sets of seven providers,
     * each in the order word trie, reading trie, token array, then four bit vectors. The id is 6 +
     * 7 × set + position, so the kotowaza token array (set 6, position 2) gets 6 + 42 + 2 = 50.
     */
    public final Provider systemWordTrieProvider;
    public final Provider systemReadingTrieProvider;
    public final Provider systemTokenArrayProvider;
    public final Provider systemReadingBitVectorProvider;
    public final Provider systemReadingTermBitVectorProvider;
    public final Provider systemTokenBitVectorProvider;
    public final Provider systemWordBitVectorProvider;
    public final Provider singleKanjiWordTrieProvider;
    public final Provider singleKanjiReadingTrieProvider;
    public final Provider singleKanjiTokenArrayProvider;
    public final Provider singleKanjiReadingBitVectorProvider;
    public final Provider singleKanjiReadingTermBitVectorProvider;
    public final Provider singleKanjiTokenBitVectorProvider;
    public final Provider singleKanjiWordBitVectorProvider;
    public final Provider emojiWordTrieProvider;
    public final Provider emojiReadingTrieProvider;
    public final Provider emojiTokenArrayProvider;
    public final Provider emojiReadingBitVectorProvider;
    public final Provider emojiReadingTermBitVectorProvider;
    public final Provider emojiTokenBitVectorProvider;
    public final Provider emojiWordBitVectorProvider;
    public final Provider emoticonWordTrieProvider;
    public final Provider emoticonReadingTrieProvider;
    public final Provider emoticonTokenArrayProvider;
    public final Provider emoticonReadingBitVectorProvider;
    public final Provider emoticonReadingTermBitVectorProvider;
    public final Provider emoticonTokenBitVectorProvider;
    public final Provider emoticonWordBitVectorProvider;
    public final Provider symbolWordTrieProvider;
    public final Provider symbolReadingTrieProvider;
    public final Provider symbolTokenArrayProvider;
    public final Provider symbolReadingBitVectorProvider;
    public final Provider symbolReadingTermBitVectorProvider;
    public final Provider symbolTokenBitVectorProvider;
    public final Provider symbolWordBitVectorProvider;
    public final Provider readingCorrectionWordTrieProvider;
    public final Provider readingCorrectionReadingTrieProvider;
    public final Provider readingCorrectionTokenArrayProvider;
    public final Provider readingCorrectionReadingBitVectorProvider;
    public final Provider readingCorrectionReadingTermBitVectorProvider;
    public final Provider readingCorrectionTokenBitVectorProvider;
    public final Provider readingCorrectionWordBitVectorProvider;
    public final Provider kotowazaWordTrieProvider;
    public final Provider kotowazaReadingTrieProvider;
    public final Provider kotowazaTokenArrayProvider;
    public final Provider kotowazaReadingBitVectorProvider;
    public final Provider kotowazaReadingTermBitVectorProvider;
    public final Provider kotowazaTokenBitVectorProvider;
    public final Provider kotowazaWordBitVectorProvider;
    public final Provider engineStateControllerProvider;
    public final Provider ngramRuleScorerHolderProvider;
    public final Provider ngramRuleRepositoryProvider;
    public final Provider ngramRuleDaoProvider;
    public final Provider appDatabaseProvider;
    public final Provider wordRepositoryProvider;
    /**
     * Id 61, also exposed as stateHolder.
     */
    public final Provider wordDaoProvider;
    public final Provider learnRepositoryProvider;
    public final Provider historyDaoProvider;
    public final Provider templateDaoProvider;
    public final Provider preferenceStoreProvider;
    public final Provider fontCache;
    /**
     * Id 67, also exposed as suspendFunction.
     */
    public final Provider templateRepositoryProvider;
    /**
     * Id 68 has three names: defaultSourceProvider, defaultSource and shortcutRepositoryProvider.
     * All three hold one DoubleCheck, so a first get() through any of them builds the instance
     * that the others then return.
     */
    public final Provider defaultSourceProvider;
    public final Provider shortcutDaoProvider;
    public final Provider converterHolderProvider;
    public final Provider keyboardDaoProvider;
    public final Provider keyDaoProvider;
    public final Provider entrySyncer;
    public final Provider clipboardDaoProvider;
    public final Provider dictionaryFileRepositoryProvider;
    public final Provider romajiRepositoryProvider;
    public final Provider romajiDaoProvider;
    public final Provider gemmaModelStoreProvider;
    public final Provider contextAssetLoaderProvider;
    public final Provider settingHomeDependencyProvider;
    public final Provider ngWordDaoProvider;
    public final Provider hapticFeedback;
    public final Provider phraseRepositoryProvider;
    public final Provider phraseDaoProvider;
    public final Provider tagRepositoryProvider;
    public final Provider tagDaoProvider;
    public final Provider syncUseCase;
    public final Provider snippetDaoProvider;
    public final Provider themeRepositoryProvider;
    public final Provider themeDaoProvider;
    public final Provider compatibilityValidatorProvider;
    public final Provider readingRepositoryProvider;
    public final Provider readingDaoProvider;
    public final Provider settingRepositoryProvider;
    public final Provider settingDaoProvider;
    public final Provider userDictionaryRepositoryProvider;
    public final Provider userDictionaryDaoProvider;
    public final Provider storageRepositoryProvider;
    public final Provider contextStorageProvider;
    public final Provider keyboardOverrideStoreProvider;
    public final Provider layoutTransactionHolderProvider;
    public final Provider inputMethodManager;
    /**
     * sourceWrapper (103) and sourceWrapperProvider (104) are two separate bindings with separate
     * instances, unlike the alias pairs below; swapping them changes which object a caller
     * receives.
     */
    public final Provider sourceWrapper;
    public final Provider sourceWrapperProvider;
    public final Provider clipboardContentStoreProvider;
    public final Provider zenzScorer;
    public final Provider candidateController;
    public final Provider stateMachine;
    /**
     * This field and the nineteen after it are aliases: each holds the very provider object of a
     * field above, so reading one builds or returns that field's instance rather than a new one.
     */
    public final Provider dictionaryProvider;
    public final Provider learnRepository;
    /**
     * Same provider as templateRepositoryProvider, id 67.
     */
    public final Provider suspendFunction;
    public final Provider defaultSource;
    public final Provider shortcutRepositoryProvider;
    /**
     * Same provider as converterHolderProvider, id 70.
     */
    public final Provider converterHolder;
    /**
     * Same provider as romajiRepositoryProvider, id 76.
     */
    public final Provider imeSessionManager;
    public final Provider gemmaModelStore;
    /**
     * Same provider as phraseRepositoryProvider, id 83.
     */
    public final Provider predictionController;
    /**
     * Same provider as tagRepositoryProvider, id 85.
     */
    public final Provider emptyMap;
    /**
     * Same provider as themeRepositoryProvider, id 89.
     */
    public final Provider keyboardLayoutManager;
    /**
     * Same provider as readingRepositoryProvider, id 92.
     */
    public final Provider keyRepeatHandler;
    /**
     * Same provider as settingRepositoryProvider, id 94.
     */
    public final Provider keyEventRouter;
    /**
     * Same provider as userDictionaryRepositoryProvider, id 96.
     */
    public final Provider stateProcessor;
    /**
     * Same provider as storageRepositoryProvider, id 98.
     */
    public final Provider clipboardHelper;
    public final Provider keyboardOverrideStore;
    /**
     * Same provider as wordDaoProvider, id 61.
     */
    public final Provider stateHolder;
    /**
     * Same provider as clipboardContentStoreProvider, id 105.
     */
    public final Provider targetHolder;
    /**
     * Same provider as compatibilityValidatorProvider, id 91.
     */
    public final Provider provider;
    /**
     * Same provider as settingHomeDependencyProvider, id 80.
     */
    public final Provider dependencyProvider;

    /**
     * Assigns the module, then the id-backed providers in id order, then the two
     * constructor-backed ones, then the aliases. Only the last step depends on its place, since
     * each alias copies a field that must already be assigned.
     */
    public ApplicationComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // DoubleCheck.provider only wraps and calls nothing on the wrapped provider. The instance
        // is built on the first get() and cached, and locking makes concurrent first calls share
        // that one instance.
        this.conversionEngine = DoubleCheck.provider(new SwitchingProvider2(this, 0));
        this.connectionIdsProvider = DoubleCheck.provider(new SwitchingProvider2(this, 1));
        this.dictionaryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 2));
        this.dictionaryFileManagerProvider = DoubleCheck.provider(new SwitchingProvider2(this, 3));
        this.dictionarySourceStoreProvider = DoubleCheck.provider(new SwitchingProvider2(this, 4));
        this.dictionarySourceConfigProvider = DoubleCheck.provider(new SwitchingProvider2(this, 5));
        // System set: positions 0 to 6 at ids 6 to 12.
        this.systemWordTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 6));
        this.systemReadingTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 7));
        this.systemTokenArrayProvider = DoubleCheck.provider(new SwitchingProvider2(this, 8));
        this.systemReadingBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 9));
        this.systemReadingTermBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 10));
        this.systemTokenBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 11));
        this.systemWordBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 12));
        // Single-kanji set: 6 + 7 × 1 gives ids 13 to 19.
        this.singleKanjiWordTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 13));
        this.singleKanjiReadingTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 14));
        this.singleKanjiTokenArrayProvider = DoubleCheck.provider(new SwitchingProvider2(this, 15));
        this.singleKanjiReadingBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 16));
        this.singleKanjiReadingTermBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 17));
        this.singleKanjiTokenBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 18));
        this.singleKanjiWordBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 19));
        // Emoji set: 6 + 7 × 2 gives ids 20 to 26.
        this.emojiWordTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 20));
        this.emojiReadingTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 21));
        this.emojiTokenArrayProvider = DoubleCheck.provider(new SwitchingProvider2(this, 22));
        this.emojiReadingBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 23));
        this.emojiReadingTermBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 24));
        this.emojiTokenBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 25));
        this.emojiWordBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 26));
        // Emoticon set: 6 + 7 × 3 gives ids 27 to 33.
        this.emoticonWordTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 27));
        this.emoticonReadingTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 28));
        this.emoticonTokenArrayProvider = DoubleCheck.provider(new SwitchingProvider2(this, 29));
        this.emoticonReadingBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 30));
        this.emoticonReadingTermBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 31));
        this.emoticonTokenBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 32));
        this.emoticonWordBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 33));
        // Symbol set: 6 + 7 × 4 gives ids 34 to 40.
        this.symbolWordTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 34));
        this.symbolReadingTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 35));
        this.symbolTokenArrayProvider = DoubleCheck.provider(new SwitchingProvider2(this, 36));
        this.symbolReadingBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 37));
        this.symbolReadingTermBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 38));
        this.symbolTokenBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 39));
        this.symbolWordBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 40));
        // Reading-correction set: 6 + 7 × 5 gives ids 41 to 47.
        this.readingCorrectionWordTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 41));
        this.readingCorrectionReadingTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 42));
        this.readingCorrectionTokenArrayProvider = DoubleCheck.provider(new SwitchingProvider2(this, 43));
        this.readingCorrectionReadingBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 44));
        this.readingCorrectionReadingTermBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 45));
        this.readingCorrectionTokenBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 46));
        this.readingCorrectionWordBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 47));
        // Kotowaza set: 6 + 7 × 6 gives ids 48 to 54.
        this.kotowazaWordTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 48));
        this.kotowazaReadingTrieProvider = DoubleCheck.provider(new SwitchingProvider2(this, 49));
        this.kotowazaTokenArrayProvider = DoubleCheck.provider(new SwitchingProvider2(this, 50));
        this.kotowazaReadingBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 51));
        this.kotowazaReadingTermBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 52));
        this.kotowazaTokenBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 53));
        this.kotowazaWordBitVectorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 54));
        // Ids 55 to 106 are single bindings, one per field, in declaration order.
        this.engineStateControllerProvider = DoubleCheck.provider(new SwitchingProvider2(this, 55));
        this.ngramRuleScorerHolderProvider = DoubleCheck.provider(new SwitchingProvider2(this, 56));
        this.ngramRuleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 57));
        this.ngramRuleDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 58));
        this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider2(this, 59));
        this.wordRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 60));
        this.wordDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 61));
        this.learnRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 62));
        this.historyDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 63));
        this.templateDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 64));
        this.preferenceStoreProvider = DoubleCheck.provider(new SwitchingProvider2(this, 65));
        this.fontCache = DoubleCheck.provider(new SwitchingProvider2(this, 66));
        this.templateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 67));
        this.defaultSourceProvider = DoubleCheck.provider(new SwitchingProvider2(this, 68));
        this.shortcutDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 69));
        this.converterHolderProvider = DoubleCheck.provider(new SwitchingProvider2(this, 70));
        this.keyboardDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 71));
        this.keyDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 72));
        this.entrySyncer = DoubleCheck.provider(new SwitchingProvider2(this, 73));
        this.clipboardDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 74));
        this.dictionaryFileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 75));
        this.romajiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 76));
        this.romajiDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 77));
        this.gemmaModelStoreProvider = DoubleCheck.provider(new SwitchingProvider2(this, 78));
        this.contextAssetLoaderProvider = DoubleCheck.provider(new SwitchingProvider2(this, 79));
        this.settingHomeDependencyProvider = DoubleCheck.provider(new SwitchingProvider2(this, 80));
        this.ngWordDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 81));
        this.hapticFeedback = DoubleCheck.provider(new SwitchingProvider2(this, 82));
        this.phraseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 83));
        this.phraseDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 84));
        this.tagRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 85));
        this.tagDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 86));
        this.syncUseCase = DoubleCheck.provider(new SwitchingProvider2(this, 87));
        this.snippetDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 88));
        this.themeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 89));
        this.themeDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 90));
        this.compatibilityValidatorProvider = DoubleCheck.provider(new SwitchingProvider2(this, 91));
        this.readingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 92));
        this.readingDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 93));
        this.settingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 94));
        this.settingDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 95));
        this.userDictionaryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 96));
        this.userDictionaryDaoProvider = DoubleCheck.provider(new SwitchingProvider2(this, 97));
        this.storageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider2(this, 98));
        this.contextStorageProvider = DoubleCheck.provider(new SwitchingProvider2(this, 99));
        this.keyboardOverrideStoreProvider = DoubleCheck.provider(new SwitchingProvider2(this, 100));
        this.layoutTransactionHolderProvider = DoubleCheck.provider(new SwitchingProvider2(this, 101));
        this.inputMethodManager = DoubleCheck.provider(new SwitchingProvider2(this, 102));
        this.sourceWrapper = DoubleCheck.provider(new SwitchingProvider2(this, 103));
        this.sourceWrapperProvider = DoubleCheck.provider(new SwitchingProvider2(this, 104));
        this.clipboardContentStoreProvider = DoubleCheck.provider(new SwitchingProvider2(this, 105));
        // The highest id-backed provider, 106.
        this.zenzScorer = DoubleCheck.provider(new SwitchingProvider2(this, 106));
        // Built by their own no-argument constructors; no id of SwitchingProvider2 serves them.
        this.candidateController = DoubleCheck.provider(CandidateController::new);
        // javax.inject.Provider has the single method get(), so a constructor reference can serve
        // as one; DoubleCheck still makes it build only once.
        this.stateMachine = DoubleCheck.provider(SuspendStateMachine3::new);
        // From here on each line copies a provider assigned above, so these lines must stay below
        // the assignments they read.
        this.dictionaryProvider = this.dictionaryRepositoryProvider;
        this.learnRepository = this.learnRepositoryProvider;
        this.suspendFunction = this.templateRepositoryProvider;
        this.defaultSource = this.defaultSourceProvider;
        // Same object as defaultSource on the line above; all three names for id 68 share one
        // cached instance.
        this.shortcutRepositoryProvider = this.defaultSourceProvider;
        this.converterHolder = this.converterHolderProvider;
        this.imeSessionManager = this.romajiRepositoryProvider;
        this.gemmaModelStore = this.gemmaModelStoreProvider;
        this.predictionController = this.phraseRepositoryProvider;
        this.emptyMap = this.tagRepositoryProvider;
        this.keyboardLayoutManager = this.themeRepositoryProvider;
        this.keyRepeatHandler = this.readingRepositoryProvider;
        this.keyEventRouter = this.settingRepositoryProvider;
        this.stateProcessor = this.userDictionaryRepositoryProvider;
        this.clipboardHelper = this.storageRepositoryProvider;
        this.keyboardOverrideStore = this.keyboardOverrideStoreProvider;
        this.stateHolder = this.wordDaoProvider;
        this.targetHolder = this.clipboardContentStoreProvider;
        this.provider = this.compatibilityValidatorProvider;
        this.dependencyProvider = this.settingHomeDependencyProvider;
    }

    /** Builds the retained component of an activity. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // An anonymous builder with no state of its own; build reaches the component through
        // ApplicationComponentImpl.this.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The saved-state holder is not stored; the method only returns this so that calls
                // can chain.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build call makes a new LazyDependencyHolder, and every such holder shares
                // this component and therefore its singletons.
                return new LazyDependencyHolder(ApplicationComponentImpl.this);
            }
        };
    }

    /** No module disables the fix that makes a removed Hilt fragment's getContext() answer null. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // Collections.emptySet is one shared, unmodifiable set, so every call returns the same
        // object and no caller can add to it.
        return java.util.Collections.emptySet();
    }
}
