/*
 * Supplies a Media3 DataSource on request.
 */
package unnamed;

import androidx.media3.datasource.DataSource;

public interface ProviderSource {
    DataSource getProvider();
}
