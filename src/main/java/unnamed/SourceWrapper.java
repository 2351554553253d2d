/*
 * Holds a non-null SymbolModeConverter, and construction throws NullPointerException when given
 * null.
 */
package unnamed;

import java.util.Objects;

public final class SourceWrapper {
    public final SymbolModeConverter source;

    public SourceWrapper(SymbolModeConverter converter) {
        Objects.requireNonNull(converter);
        this.source = converter;
    }
}
