package unnamed;

import androidx.media3.datasource.DataSourceException;

/**
 * Passes the message, cause and int unchanged to the DataSourceException constructor.
 */
public final class CodedException extends DataSourceException {
    public CodedException(String str, Exception exc, int i2) {
        super(str, exc, i2);
    }
}
