/*
 * Reports an HTTP open failure carrying the numeric response code, with a "Response code: "
 * message, reason 2004 and TYPE_OPEN.
 */
package unnamed;

import java.util.Map;

/** Carries the response code that caused the failure. */
public final class ResponseCodeException extends androidx.media3.datasource.HttpDataSource.HttpDataSourceException {
    public ResponseCodeException(int code, androidx.media3.datasource.DataSpec spec, Map map) {
        super(HashUtil.prefixedNumber(code, "Response code: "), spec, 2004, androidx.media3.datasource.HttpDataSource.HttpDataSourceException.TYPE_OPEN);
        this.code = code;
    }

    public final int code;
}
