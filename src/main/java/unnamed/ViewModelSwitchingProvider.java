/*
 * Turns an index into a fresh view model by asking the application component's providers for its
 * dependencies, sometimes wrapping them in a new repository object made for that view model alone.
 * The view model component contributes only its state store, which just the macro editor and
 * search view models take. The index is fixed when the provider is built, so one instance always
 * yields the same kind of view model.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

/**
 * Builds the view model of one index, 0 to 22, from the application component and the view model
 * component (which holds the saved state handle). The index follows the order of
 * {@link #VIEW_MODEL_CLASS_NAMES}; every get() builds a new view model.
 */
public final class ViewModelSwitchingProvider implements Provider {
    /** The classes of the view models that this provider builds, by index. */
    public static final String[] VIEW_MODEL_CLASS_NAMES = {
            AppSettingsViewModel.class.getName(), CandidateTabOrderViewModel.class.getName(),
            ClipboardHistoryViewModel.class.getName(), CursorMoveTargetPairsViewModel.class.getName(),
            CustomZeroQueryDictionaryViewModel.class.getName(), CustomZeroQueryGroupViewModel.class.getName(),
            EdouLabViewModel.class.getName(), FlexibleLayoutEditor.class.getName(),
            KeyboardSelectionViewModel.class.getName(), MacroEditorViewModel.class.getName(),
            MorseLayoutViewModel.class.getName(), NgWordViewModel.class.getName(),
            NgramRuleViewModel.class.getName(), PhysicalKeyboardShortcutListViewModel.class.getName(),
            RenderContext.class.getName(), RepositoryViewModel.class.getName(),
            RomajiOwner.class.getName(), SearchViewModel.class.getName(),
            ShortcutViewModel.class.getName(), SystemUserDictionaryViewModel.class.getName(),
            TextMacroEditorViewModel.class.getName(), UserDictionaryViewModel.class.getName(),
            UserTemplateViewModel.class.getName()};

    /**
     * Source of every application-wide dependency that get() reads, including the application
     * context.
     */
    public final ApplicationComponentImpl component;
    /**
     * Only its stateStore is read, by cases 9 and 17; the other cases ignore it.
     */
    public final ViewModelComponentImpl viewModelComponent;
    /**
     * Chooses the case in get(); any value outside 0 to 22 reaches the default branch and throws.
     */
    public final int id;

    public ViewModelSwitchingProvider(ApplicationComponentImpl component, ViewModelComponentImpl viewModelComponent, int id) {
        this.component = component;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
    }

    @Override
    public Object get() {
        ApplicationComponentImpl c = this.component;
        // Read before the switch for every id, even those that never use it. Case 6 casts it to
        // Application, so there it must be an Application instance or the cast throws
        // ClassCastException.
        Context context = c.applicationContextModule.applicationContext;
        switch (this.id) {
            case 0:
                return new AppSettingsViewModel((ReadingRepository) c.readingRepositoryProvider.get());
            case 1:
                return new CandidateTabOrderViewModel();
            case 2:
                // A new ImeKeyHandler is made for each view model, joining the state holder and
                // clipboard store obtained from the application component.
                return new ClipboardHistoryViewModel(new ImeKeyHandler((StateHolder) c.stateHolder.get(), (ClipboardContentStore) c.targetHolder.get()));
            case 3:
                return new CursorMoveTargetPairsViewModel();
            case 4:
                return new CustomZeroQueryDictionaryViewModel(context, (EntrySyncer) c.entrySyncer.get());
            case 5:
                return new CustomZeroQueryGroupViewModel((EntrySyncer) c.entrySyncer.get());
            case 6:
                return new EdouLabViewModel((Application) context);
            case 7:
                return new FlexibleLayoutEditor((ConverterHolder) c.converterHolderProvider.get());
            case 8:
                return new KeyboardSelectionViewModel();
            case 9:
                // The MacroRepository is new for each view model but wraps the provider's
                // LayoutTransactionHolder; case 14 builds the same wrapping for RenderContext.
                return new MacroEditorViewModel(new MacroRepository((LayoutTransactionHolder) c.layoutTransactionHolderProvider.get()), this.viewModelComponent.stateStore, context);
            case 10:
                return new MorseLayoutViewModel();
            case 11:
                return new NgWordViewModel((NgWordDao) c.ngWordDaoProvider.get());
            case 12:
                return new NgramRuleViewModel((NgramRuleRepository) c.ngramRuleRepositoryProvider.get());
            case 13:
                return new PhysicalKeyboardShortcutListViewModel((SettingRepository) c.settingRepositoryProvider.get());
            case 14:
                return new RenderContext(new MacroRepository((LayoutTransactionHolder) c.layoutTransactionHolderProvider.get()));
            case 15:
                return new RepositoryViewModel((ConverterHolder) c.converterHolderProvider.get());
            case 16:
                return new RomajiOwner((SyncUseCase) c.syncUseCase.get());
            case 17:
                // For example, id 17 wraps the DictionaryProvider from
                // dictionaryRepositoryProvider in a new DictionaryRepository and passes it with
                // the view model component's state store.
                return new SearchViewModel(new DictionaryRepository((DictionaryProvider) c.dictionaryRepositoryProvider.get()), this.viewModelComponent.stateStore);
            case 18:
                return new ShortcutViewModel((DefaultSource) c.defaultSourceProvider.get());
            case 19:
                return new SystemUserDictionaryViewModel((UserDictionaryRepository) c.userDictionaryRepositoryProvider.get(), context);
            case 20:
                // Takes the most dependencies of any case: five provider results plus a new
                // CandidateOrderOverrideRepository over the DAO from historyDaoProvider.
                return new TextMacroEditorViewModel(context, (CandidateProvider) c.conversionEngine.get(), (PreferenceStore) c.preferenceStoreProvider.get(),
                        (SuspendStateMachine3) c.stateMachine.get(), (LearnRepository) c.learnRepositoryProvider.get(), new CandidateOrderOverrideRepository((OrderOverrideDao) c.historyDaoProvider.get()));
            case 21:
                return new UserDictionaryViewModel((WordRepository) c.wordRepositoryProvider.get());
            case 22:
                return new UserTemplateViewModel((UserTemplateDao) c.templateDaoProvider.get());
            default:
                // Reached only for an id outside the cases above; the error carries the bad id as
                // its message.
                throw new AssertionError(this.id);
        }
    }
}
