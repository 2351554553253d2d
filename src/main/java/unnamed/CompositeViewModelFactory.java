/*
 * Decides per requested class which of two factories builds a view model. Classes present as keys
 * in viewModelClasses go to a ViewModelFactoryImpl built from the Hilt component builder, and the
 * fallback factory builds all other classes. Only the overload that takes CreationExtras can build
 * a registered class.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

/**
 * {@link ViewModelFactory} that creates view models of the registered classes
 * through the extras-based factory and delegates all other classes
 * to the fallback factory.
 */
public final class CompositeViewModelFactory implements ViewModelProvider.Factory {
    public final Map viewModelClasses;
    public final ViewModelProvider.Factory fallbackFactory;
    public final ViewModelFactoryImpl extensionFactory;
    public static final CreationExtras.Key DEFAULT_KEY = HiltViewModelFactory.CREATION_CALLBACK_KEY;

    public CompositeViewModelFactory(Map viewModelClasses, ViewModelProvider.Factory fallbackFactory, ViewModelComponentBuilder creator) {
        this.viewModelClasses = viewModelClasses;
        this.fallbackFactory = fallbackFactory;
        // The factory is built once here, so every registered view model is created through the
        // same component builder.
        this.extensionFactory = new ViewModelFactoryImpl(creator, (byte) 1);
    }

    @Override
    public ViewModel create(Class model) {
        // Only key membership matters; the map's values are never read here.
        if (!viewModelClasses.containsKey(model)) {
            return fallbackFactory.create(model);
        }

        // A registered class reaching this overload always fails, because the extras-based factory
        // is reached only through the two-argument create.
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. " +
                "You may need to override the method and provide a custom implementation. " +
                "Note that using `Factory.create(String)` is not supported " +
                "and considered an error.");
    }

    @Override
    public ViewModel create(Class model, CreationExtras extras) {
        return viewModelClasses.containsKey(model) ? extensionFactory.create(model, extras) : fallbackFactory.create(model, extras);
    }
}
