package unnamed;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Entry point that a fragment looks up on its component; the fragment component implements it.
 */
public interface FragmentEntryPoint extends DefaultViewModelFactories.FragmentEntryPoint {
}
