package unnamed;

/**
 * Supplies a DataSource through getProvider.
 */
public interface ProviderSource {
    DataSource getProvider();
}
