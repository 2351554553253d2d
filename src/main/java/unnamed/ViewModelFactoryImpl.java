/*
 * Creates AndroidX view models either through Hilt components or through a table of initializers;
 * the kind and data fixed at construction are read again on every request. The component path
 * builds a fresh view model component for each request and finds the model by class name or by
 * assisted factory. It then ties the component's lifecycle callbacks to the new model's closing.
 * The initializer path scans an array of class-to-callback pairs.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import java.io.Closeable;
import java.util.Arrays;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import javax.inject.Provider;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * View model factory whose behaviour is chosen by {@link #kind}: 0 builds the retained component holder,
 * 1 resolves a view model from the component's providers or assisted factories, anything else looks up
 * an initializer for the requested class. Asked with a Kotlin class, it makes a LinkedMapHolder.
 */
public final class ViewModelFactoryImpl implements ViewModelProvider.Factory {
    public final byte kind;
    /**
     * Never checked at construction, so a mismatch with kind shows up only as a ClassCastException
     * inside create.
     */
    public final Object data;

    public ViewModelFactoryImpl(final Object data, final byte kind) {
        this.kind = kind;
        this.data = data;
    }

    /**
     * Answers the Kotlin-class overload with a new LinkedMapHolder each time, whatever class or
     * extras are passed.
     */
    public final CloseableStore create(KClass modelClass, CreationExtras extras) {
        return new LinkedMapHolder();
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // Any kind other than 0 or 1 falls to the initializer lookup, so what data must hold depends
        // on kind: an InjectedActivity, a ViewModelComponentBuilder or a CallbackHolder array.
        byte kind = this.kind;
        ViewModel result = null;
        switch (kind) {
            case 0: {
                // The holder is marked frozen and keeps the creation extras. It goes into the
                // returned ComponentStopAction together with the application component, reached
                // through the activity's application context.
                FlexibleStateHolder stateHolder = new FlexibleStateHolder();
                stateHolder.frozen = true;
                stateHolder.holder = extras;
                ApplicationComponentImpl component = ((ApplicationComponentImpl) (RetainedComponentEntryPoint) EntryPoints.get(
                        Contexts.getApplication(((InjectedActivity) this.data).getApplicationContext()), RetainedComponentEntryPoint.class)).component;
                LazyDependencyHolder dependencies = new LazyDependencyHolder(component);
                return new ComponentStopAction(dependencies, stateHolder);
            }
            case 1: {
                // A new lifecycle object for each request, so each view model gets its own set of
                // cleared callbacks.
                RetainedLifecycleImpl callbacks = new RetainedLifecycleImpl();
                ViewModelComponentBuilder source = (ViewModelComponentBuilder) this.data;
                SavedStateHandle savedState = Coroutines.contextOf(extras);
                // The saved state handle comes from this request's extras, so each model's
                // component sees the handle for its own request.
                ViewModelComponentImpl component = (ViewModelComponentImpl) source.savedStateHandle(savedState).viewModelLifecycle(callbacks).build();
                ViewModelComponentImpl entryPoint = (ViewModelComponentImpl) (ViewModelEntryPoint) EntryPoints.get(component, ViewModelEntryPoint.class);
                // Twenty-three entries match the expected size. ImmutableMap.Builder.build throws
                // IllegalArgumentException on a duplicate key, so two view models sharing a name
                // would break every kind-1 request.
                ImmutableMap.Builder providers = ImmutableMap.builderWithExpectedSize(23);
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
                Provider provider = (Provider) providers.build().get(modelClass.getName());
                CreationExtras.Key key = CompositeViewModelFactory.DEFAULT_KEY;
                Function1 callback = (Function1) extras.get(key);
                EntryPoints.get(component, ViewModelEntryPoint.class);
                // Four cases follow. A provider alone is used through get(). An assisted factory
                // plus a callback calls the callback with that factory. A callback without an
                // assisted factory, or neither entry, is reported as an illegal state. A provider
                // and an assisted factory together throw AssertionError.
                Object assistedFactory = entryPoint.getHiltViewModelAssistedMap().get(modelClass);
                if (assistedFactory == null) {
                    if (callback != null) {
                        TypeDispatcher.throwIllegalState(modelClass.getName(), " does not have an assisted factory specified in @HiltViewModel.", "Found creation callback but class ");
                        return result;
                    }
                    if (provider == null) {
                        TypeDispatcher.throwIllegalState(modelClass.getName(), " to be available in the multi-binding of @HiltViewModelMap but none was found.", "Expected the @HiltViewModel-annotated class ");
                        return result;
                    }
                    // For example, a request for NgWordViewModel with no callback in the extras
                    // and no assisted entry is served by provider11 through get().
                    result = (ViewModel) provider.get();
                } else {
                    if (provider != null) {
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    }
                    if (callback == null) {
                        TypeDispatcher.throwIllegalState(modelClass.getName(), " using @AssistedInject but no creation callback was provided in CreationExtras.", "Found @HiltViewModel-annotated class ");
                        return result;
                    }
                    // The callback receives the assisted factory object and must return the view
                    // model itself.
                    result = (ViewModel) callback.invoke(assistedFactory);
                }

                // Register the callbacks so they run when the store is cleared, or run them now if it already is.
                Closeable closeable = callbacks::dispatchOnCleared;
                result.addCloseable(closeable);

                return result;
            }
            default: {
                // Classes are matched as Kotlin classes, so the token from getKotlinClass is
                // compared with each holder's owner by equals.
                KClass token = JvmClassMappingKt.getKotlinClass(modelClass);
                CallbackHolder[] initializers = (CallbackHolder[]) this.data;
                // The search runs over a copy of the array. If several holders share a class, the
                // first match wins.
                CallbackHolder[] copy = Arrays.copyOf(initializers, initializers.length);
                int length = copy.length;
                int index = 0;
                CallbackHolder match;
                while (true) {
                    // Reaching the end, which happens at once for an empty array, leaves match
                    // null.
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

                ViewModel created;
                if (match != null) {
                    // The matching callback receives the creation extras, and its result is cast
                    // to ViewModel.
                    created = (ViewModel) match.callback.invoke(extras);
                } else {
                    created = null;
                }

                // A missing initializer and an initializer that returns null end in the same report.
                if (created != null) {
                    result = created;
                } else {
                    throw new IllegalArgumentException("No initializer set for given class " + token.getQualifiedName());
                }

                return result;
            }
        }
    }
}
