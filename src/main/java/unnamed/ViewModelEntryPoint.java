package unnamed;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Entry point that Hilt's view model factory looks up on a view model component: the providers of
 * the view models by class, and the assisted factories.
 */
public interface ViewModelEntryPoint extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
