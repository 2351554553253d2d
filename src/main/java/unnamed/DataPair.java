/*
 * Immutable holder pairing a media Format with a TypeDispatcher; neither field is checked for
 * null.
 */
package unnamed;

import androidx.media3.common.Format;

public final class DataPair {
    public final Format primary;
    public final TypeDispatcher secondary;

    public DataPair(Format format, TypeDispatcher typeDispatcher) {
        this.primary = format;
        this.secondary = typeDispatcher;
    }
}
