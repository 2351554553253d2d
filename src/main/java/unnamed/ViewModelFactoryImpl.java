package unnamed;

import androidx.lifecycle.SavedStateHandle;

import java.io.Closeable;
import java.util.Arrays;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import javax.inject.Provider;

import kotlin.reflect.KClass;

/**
 * View model factory whose behaviour is chosen by {@link #kind}: 0 builds the retained component holder,
 * 1 resolves a view model from the component's providers or assisted factories, anything else looks up
 * an initializer for the requested class. Asked with a Kotlin class, it makes a LinkedMapHolder.
 */
public final class ViewModelFactoryImpl implements ViewModelProvider.Factory {
    public final byte kind;
    public final Object data;

    public ViewModelFactoryImpl(final Object data, final byte kind) {
        this.kind = kind;
        this.data = data;
    }

    public final CloseableStore create(KClass modelClass, CreationExtras extras) {
        return new LinkedMapHolder();
    }

    @Override
    public final CloseableStore create(Class modelClass, CreationExtras extras) {
        // Any kind other than 0 or 1 falls to the initializer lookup, so what data must hold depends
        // on kind: an InjectedActivity, a ClickColorTransition or a CallbackHolder array.
        byte kind = this.kind;
        CloseableStore result = null;
        switch (kind) {
            case 0: {
                FlexibleStateHolder stateHolder = new FlexibleStateHolder();
                stateHolder.frozen = true;
                stateHolder.holder = extras;
                // Taken from the application-level entry point, so every store built in this branch
                // shares the same application component.
                ApplicationComponentImpl component = ((ApplicationComponentImpl) (RetainedComponentEntryPoint) CloseUtils.entryPoint(
                        CommonUtils2.getApplication(((InjectedActivity) this.data).getApplicationContext()), RetainedComponentEntryPoint.class)).component;
                LazyDependencyHolder dependencies = new LazyDependencyHolder(component);
                return new ComponentStopAction(dependencies, stateHolder);
            }
            case 1: {
                ClearedCallbacks callbacks = new ClearedCallbacks();
                ClickColorTransition source = (ClickColorTransition) this.data;
                SavedStateHandle savedState = Coroutines.contextOf(extras);
                // A new view model component is built on every call, scoped to the saved state read
                // from these extras.
                ViewModelComponentImpl component = new ViewModelComponentImpl((ApplicationComponentImpl) source.primary, (LazyDependencyHolder) source.secondary, savedState);
                ViewModelComponentImpl entryPoint = (ViewModelComponentImpl) (ViewModelEntryPoint) CloseUtils.entryPoint(component, ViewModelEntryPoint.class);
                // The expected size 23 matches the number of puts below; keep the two in step when a
                // provider is added or removed.
                ArgumentChecks.checkNonNegative(23, "expectedSize");
                SpatialPartition providers = new SpatialPartition(23);
                // Keyed by each view model's class name as this build names it; modelClass.getName() is looked up below.
                providers.put(AppSettingsViewModel.class.getName(), entryPoint.provider0);
                providers.put(CandidateTabOrderViewModel.class.getName(), entryPoint.provider1);
                providers.put(ClipboardHistoryViewModel.class.getName(), entryPoint.provider2);
                providers.put(CursorMoveTargetPairsViewModel.class.getName(), entryPoint.provider3);
                providers.put(CustomZeroQueryDictionaryViewModel.class.getName(), entryPoint.provider4);
                providers.put(CustomZeroQueryGroupViewModel.class.getName(), entryPoint.provider5);
                providers.put(EdouLabViewModel.class.getName(), entryPoint.provider6);
                providers.put(FlexibleLayoutEditor.class.getName(), entryPoint.provider7);
                providers.put(KeyboardSelectionViewModel.class.getName(), entryPoint.provider8);
                providers.put(MacroEditorViewModel.class.getName(), entryPoint.provider9);
                providers.put(MorseLayoutViewModel.class.getName(), entryPoint.provider10);
                providers.put(NgWordViewModel.class.getName(), entryPoint.provider11);
                providers.put(NgramRuleViewModel.class.getName(), entryPoint.provider12);
                providers.put(PhysicalKeyboardShortcutListViewModel.class.getName(), entryPoint.provider13);
                providers.put(RenderContext.class.getName(), entryPoint.provider14);
                providers.put(RepositoryViewModel.class.getName(), entryPoint.provider15);
                providers.put(RomajiOwner.class.getName(), entryPoint.provider16);
                providers.put(SearchViewModel.class.getName(), entryPoint.provider17);
                providers.put(ShortcutViewModel.class.getName(), entryPoint.provider18);
                providers.put(SystemUserDictionaryViewModel.class.getName(), entryPoint.provider19);
                providers.put(TextMacroEditorViewModel.class.getName(), entryPoint.provider20);
                providers.put(UserDictionaryViewModel.class.getName(), entryPoint.provider21);
                providers.put(UserTemplateViewModel.class.getName(), entryPoint.provider22);
                // Looked up by the class's fully qualified name; a class with no entry leaves provider
                // null.
                Provider provider = (Provider) providers.build().get(modelClass.getName());
                KeyboardHelper key = CompositeViewModelFactory.DEFAULT_KEY;
                CreationCallback callback = (CreationCallback) extras.a.get(key);
                CloseUtils.entryPoint(component, ViewModelEntryPoint.class);
                // Exactly one of provider and assistedFactory must be present, and a creation callback
                // is allowed only together with an assisted factory; every other combination is
                // rejected below.
                Object assistedFactory = AssistedFactoryRegistry.FACTORIES.get(modelClass);
                if (assistedFactory == null) {
                    if (callback != null) {
                        TypeDispatcher.throwIllegalState(modelClass.getName(), " does not have an assisted factory specified in @HiltViewModel.", "Found creation callback but class ");
                        return result;
                    }
                    if (provider == null) {
                        TypeDispatcher.throwIllegalState(modelClass.getName(), " to be available in the multi-binding of @HiltViewModelMap but none was found.", "Expected the @HiltViewModel-annotated class ");
                        return result;
                    }
                    result = (CloseableStore) provider.get();
                } else {
                    if (provider != null) {
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    }
                    if (callback == null) {
                        TypeDispatcher.throwIllegalState(modelClass.getName(), " using @AssistedInject but no creation callback was provided in CreationExtras.", "Found @HiltViewModel-annotated class ");
                        return result;
                    }
                    // The callback receives the assisted factory and builds the model; the extras are
                    // not passed on.
                    result = (CloseableStore) callback.invoke(assistedFactory);
                }

                // Register the callbacks so they run when the store is cleared, or run them now if it already is.
                Closeable closeable = callbacks::dispatch;
                CleanupRegistry registry = result.store;
                if (registry.cleared) {
                    CleanupRegistry.closeSafely(closeable);
                } else {
                    synchronized (registry.lock) {
                        registry.closeables.add(closeable);
                    }
                }

                return result;
            }
            default: {
                ClassToken token = ClassTokens.of(modelClass);
                CallbackHolder[] initializers = (CallbackHolder[]) this.data;
                // The scan runs over a snapshot of the array. The first holder whose owner equals the
                // token wins, so later duplicates are never used, and an empty array gives no match.
                CallbackHolder[] copy = Arrays.copyOf(initializers, initializers.length);
                int length = copy.length;
                int index = 0;
                CallbackHolder match;
                while (true) {
                    if (index >= length) {
                        match = null;
                        break;
                    }
                    match = copy[index];
                    if (match.owner.equals(token)) {
                        break;
                    }
                    index++;
                }

                CloseableStore created;
                if (match != null) {
                    created = (CloseableStore) match.callback.invoke(extras);
                } else {
                    created = null;
                }

                // A missing initializer and an initializer that returns null end in the same report,
                // and result stays null in both cases.
                if (created != null) {
                    result = created;
                } else {
                    ErrorReporter.report(token.qualifiedName(), "No initializer set for given class ");
                }

                return result;
            }
        }
    }
}
