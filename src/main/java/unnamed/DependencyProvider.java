/*
 * Exposes a ViewModel factory and the creation extras that go with it.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public interface DependencyProvider {
    ViewModelProvider.Factory getComponentManager();

    CreationExtras getEntryPoint();
}
