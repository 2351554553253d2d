package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Supplies a ViewModelFactory and ViewModelExtras to whoever holds it.
 */
public interface DependencyProvider {
    ViewModelProvider.Factory getComponentManager();

    ViewModelExtras getEntryPoint();
}
