/*
 * Hilt view-model component. It keeps the application component and the view model's
 * SavedStateHandle, and creates 23 switching providers, each given this component and an index
 * from 0 to 22. getHiltViewModelMap pairs provider i with VIEW_MODEL_CLASS_NAMES[i] and returns
 * the map keyed by class, so the provider for a view model is chosen by its class. The pairing is
 * by position only: a provider's index, its place in the array and its class name's place must all
 * agree.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelComponentImpl implements ViewModelEntryPoint, ViewModelComponentBase {
    public final ApplicationComponentImpl applicationComponent;

    /**
     * The saved state handle of the view model being built, stored for this component's scope.
     */
    public final SavedStateHandle stateStore;

    /**
     * Each provider is built with the same application and component and differs only in its
     * index.
     */
    public final ViewModelSwitchingProvider provider0;
    public final ViewModelSwitchingProvider provider1;
    public final ViewModelSwitchingProvider provider2;
    public final ViewModelSwitchingProvider provider3;
    public final ViewModelSwitchingProvider provider4;
    public final ViewModelSwitchingProvider provider5;
    public final ViewModelSwitchingProvider provider6;
    public final ViewModelSwitchingProvider provider7;
    public final ViewModelSwitchingProvider provider8;
    public final ViewModelSwitchingProvider provider9;
    public final ViewModelSwitchingProvider provider10;
    public final ViewModelSwitchingProvider provider11;
    public final ViewModelSwitchingProvider provider12;
    public final ViewModelSwitchingProvider provider13;
    public final ViewModelSwitchingProvider provider14;
    public final ViewModelSwitchingProvider provider15;
    public final ViewModelSwitchingProvider provider16;
    public final ViewModelSwitchingProvider provider17;
    public final ViewModelSwitchingProvider provider18;
    public final ViewModelSwitchingProvider provider19;
    public final ViewModelSwitchingProvider provider20;
    public final ViewModelSwitchingProvider provider21;
    public final ViewModelSwitchingProvider provider22;

    public ViewModelComponentImpl(ApplicationComponentImpl application, LazyDependencyHolder activityRetainedComponent, SavedStateHandle savedStateStore) {
        this.applicationComponent = application;
        this.stateStore = savedStateStore;

        this.provider0 = new ViewModelSwitchingProvider(application, this, 0);

        this.provider1 = new ViewModelSwitchingProvider(application, this, 1);

        this.provider2 = new ViewModelSwitchingProvider(application, this, 2);

        this.provider3 = new ViewModelSwitchingProvider(application, this, 3);

        this.provider4 = new ViewModelSwitchingProvider(application, this, 4);

        this.provider5 = new ViewModelSwitchingProvider(application, this, 5);

        this.provider6 = new ViewModelSwitchingProvider(application, this, 6);

        this.provider7 = new ViewModelSwitchingProvider(application, this, 7);

        this.provider8 = new ViewModelSwitchingProvider(application, this, 8);

        this.provider9 = new ViewModelSwitchingProvider(application, this, 9);

        this.provider10 = new ViewModelSwitchingProvider(application, this, 10);

        this.provider11 = new ViewModelSwitchingProvider(application, this, 11);

        this.provider12 = new ViewModelSwitchingProvider(application, this, 12);

        this.provider13 = new ViewModelSwitchingProvider(application, this, 13);

        this.provider14 = new ViewModelSwitchingProvider(application, this, 14);

        this.provider15 = new ViewModelSwitchingProvider(application, this, 15);

        this.provider16 = new ViewModelSwitchingProvider(application, this, 16);

        this.provider17 = new ViewModelSwitchingProvider(application, this, 17);

        this.provider18 = new ViewModelSwitchingProvider(application, this, 18);

        this.provider19 = new ViewModelSwitchingProvider(application, this, 19);

        this.provider20 = new ViewModelSwitchingProvider(application, this, 20);

        this.provider21 = new ViewModelSwitchingProvider(application, this, 21);

        this.provider22 = new ViewModelSwitchingProvider(application, this, 22);
    }

    /** The providers of the view models, keyed by their classes, for Hilt's view model factory. */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The array order fixes the pairing: entry i gets the i-th class name. A new view model
        // therefore needs a provider here and a name at the same index in VIEW_MODEL_CLASS_NAMES.
        ViewModelSwitchingProvider[] providers = {provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7,
                provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17,
                provider18, provider19, provider20, provider21, provider22};
        // ImmutableMap.Builder.build throws on duplicate keys, so each class name must appear only
        // once.
        ImmutableMap.Builder<String, Provider<ViewModel>> map = ImmutableMap.builderWithExpectedSize(providers.length);
        // If VIEW_MODEL_CLASS_NAMES has fewer than 23 entries, this loop throws
        // ArrayIndexOutOfBoundsException. Any names beyond 23 are ignored.
        for (int i = 0; i < providers.length; i++) {
            map.put(ViewModelSwitchingProvider.VIEW_MODEL_CLASS_NAMES[i], providers[i]);
        }
        // LazyClassKeyMap takes class-name strings as keys and matches them to classes only at
        // lookup, so building the map does not load the view model classes.
        return LazyClassKeyMap.of(map.build());
    }

    /** No view model is built through an assisted factory. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }
}
