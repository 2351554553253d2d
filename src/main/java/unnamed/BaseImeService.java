/*
 * Injects an input method service's dependencies from a lazily built Hilt component before the
 * service starts. generatedComponent creates one ServiceComponentHolder under a lock and returns
 * its component. onCreate casts that component to reach the application component, takes each
 * dependency from its providers, assigns it to an IMEService field, and then hands over to the
 * platform onCreate. The code assumes the running instance is an IMEService, because onCreate
 * casts this to that type.
 */
package unnamed;

import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.InputMethodManager;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Objects;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public abstract class BaseImeService extends InputMethodService implements GeneratedComponentManager {
    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees a fully constructed
     * holder; only generatedComponent writes it, and only once.
     */
    public volatile ServiceComponentHolder componentManager;

    /**
     * Monitor used only to guard creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Set before injection starts, so a second onCreate call skips injection; no lock guards it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test avoids locking once the holder exists, and the inner test
        // stops two threads that both saw null from creating two holders.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentHolder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Every field is assigned before super.onCreate runs, so anything that call triggers can
        // already read them.
        if (!this.injected) {
            this.injected = true;
            ComponentHolder hiltWrapper_ApplicationComponentManager = (ComponentHolder) generatedComponent();
            IMEService iMEService = (IMEService) this;
            // Both casts assume the generated component is an ApplicationComponentHolder; any
            // other holder type fails here with a ClassCastException.
            ApplicationComponentImpl applicationComponentImpl = ((ApplicationComponentHolder) hiltWrapper_ApplicationComponentManager).impl;
            iMEService.keyboardSettings = (PreferenceStore) applicationComponentImpl.preferenceStoreProvider.get();
            iMEService.fontCache = (FontCache) applicationComponentImpl.fontCache.get();
            InputMethodManager inputMethodManager = (InputMethodManager) applicationComponentImpl.inputMethodManager.get();
            Provider provider = applicationComponentImpl.provider;
            // DoubleCheck.lazy defers the provider's get until the field is first used and then
            // caches that result.
            iMEService.provider = DoubleCheck.lazy(Objects.requireNonNull(provider));
            iMEService.imeSessionManager = (RomajiRepository) applicationComponentImpl.imeSessionManager.get();
            // This object and the other directly constructed ones are new instances built on each
            // injection, each around a DAO or holder that the component supplies, rather than
            // taken from a provider.
            iMEService.ngWordRepository = new NgWordRepository((NgWordDao) applicationComponentImpl.ngWordDaoProvider.get());
            iMEService.keyEventRouter = (SettingRepository) applicationComponentImpl.keyEventRouter.get();
            iMEService.candidateController = (CandidateController) applicationComponentImpl.candidateController.get();
            iMEService.dictionaryProvider = (DictionaryProvider) applicationComponentImpl.dictionaryProvider.get();
            iMEService.conversionEngine = (ConversionEngine) applicationComponentImpl.conversionEngine.get();
            iMEService.learnRepository = (LearnRepository) applicationComponentImpl.learnRepository.get();
            iMEService.stateMachine = (SuspendStateMachine3) applicationComponentImpl.stateMachine.get();
            iMEService.hapticFeedback = (SystemServiceAccessor) applicationComponentImpl.hapticFeedback.get();
            iMEService.keyboardLayoutManager = (ThemeRepository) applicationComponentImpl.keyboardLayoutManager.get();
            iMEService.predictionController = (PhraseRepository) applicationComponentImpl.predictionController.get();
            iMEService.entrySyncer = (EntrySyncer) applicationComponentImpl.entrySyncer.get();
            iMEService.speechRecognitionPreferences = (SourceWrapper) applicationComponentImpl.sourceWrapper.get();
            iMEService.processor = (UserDictionaryRepository) applicationComponentImpl.stateProcessor.get();
            iMEService.buffer = new ImeKeyHandler((StateHolder) applicationComponentImpl.stateHolder.get(), (ClipboardContentStore) applicationComponentImpl.targetHolder.get());
            iMEService.converterHolder = (ConverterHolder) applicationComponentImpl.converterHolder.get();
            iMEService.emptyMap = (TagRepository) applicationComponentImpl.emptyMap.get();
            iMEService.suspendFunction = (TemplateRepository) applicationComponentImpl.suspendFunction.get();
            iMEService.defaultSource = (DefaultSource) applicationComponentImpl.defaultSource.get();
            iMEService.clipboardHelper = (StorageRepository) applicationComponentImpl.clipboardHelper.get();
            iMEService.keyRepeatHandler = (ReadingRepository) applicationComponentImpl.keyRepeatHandler.get();
            iMEService.gemmaModelStore = (GemmaModelStore) applicationComponentImpl.gemmaModelStore.get();
            iMEService.syncUseCase = (SyncUseCase) applicationComponentImpl.syncUseCase.get();
            iMEService.zenzScorer = (ZenzScorer) applicationComponentImpl.zenzScorer.get();
            iMEService.keyboardOverrideStore = (KeyboardOverrideStore) applicationComponentImpl.keyboardOverrideStore.get();
            iMEService.candidateOrderOverrideRepository = new CandidateOrderOverrideRepository((OrderOverrideDao) applicationComponentImpl.historyDaoProvider.get());
            iMEService.textMacroRepository = new MacroRepository((LayoutTransactionHolder) applicationComponentImpl.layoutTransactionHolderProvider.get());
        }
        super.onCreate();
    }
}
