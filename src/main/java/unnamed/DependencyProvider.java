package unnamed;

/**
 * Supplies a ViewModelFactory and ViewModelExtras to whoever holds it.
 */
public interface DependencyProvider {
    ViewModelFactory getComponentManager();

    ViewModelExtras getEntryPoint();
}
