/*
 * Holds the application component and the retained component, and every builder it hands out
 * closes over both, so each view model component and fragment component built from it reaches the
 * same two. Hilt asks it for the view model factory and for the fragment component builder. It
 * keeps no state beyond those two fields.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

/**
 * The activity component: injects the settings activity, builds the component of each fragment
 * that it hosts, and hands Hilt's view model factory the classes that the view model component
 * provides.
 */
public final class ComponentWrapper implements ActivityComponent, GeneratedComponent, ComponentHolder2, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    /**
     * The application-wide graph, passed on to every view model and fragment component built here.
     */
    public final ApplicationComponentImpl component;
    /**
     * Passed to each view model component, so view models share the retained scope rather than
     * this activity's.
     */
    public final LazyDependencyHolder retainedComponent;

    public ComponentWrapper(ApplicationComponentImpl component, LazyDependencyHolder retainedComponent) {
        this.component = component;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The factory needs the class names that the view model component can provide, so each
        // name maps to TRUE.
        ImmutableMap.Builder keys = ImmutableMap.builder();
        for (String name : ViewModelSwitchingProvider.VIEW_MODEL_CLASS_NAMES) {
            keys.put(name, Boolean.TRUE);
        }
        // The builder goes to the factory, which builds a view model component through it for the
        // view models it creates.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keys.build()), viewModelComponentBuilder());
    }

    /** Builds one view model component over the saved state handle that the factory passes. */
    public ViewModelComponentBuilder viewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            // Null until the factory calls savedStateHandle, and build reads whatever was set
            // last.
            SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // A new component on each build, sharing the application and retained components.
                return new ViewModelComponentImpl(component, retainedComponent, savedStateHandle);
            }
        };
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each fragment component gets this activity component as its parent, together
                // with the application component.
                return new ComponentHolder3(component, ComponentWrapper.this);
            }
        };
    }
}
