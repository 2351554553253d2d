/*
 * Immutable value recording one symbol pick: an id, its SymbolMode, the symbol text and a
 * timestamp, with mode and symbol required to be non-null. equals, hashCode and toString all cover
 * the same four fields, so two records are equal only when every field matches.
 */
package unnamed;

import com.obvino.core.data.clicked_symbol.SymbolMode;

import java.util.Objects;

public final class ClickedSymbol {
    public final long id;
    public final SymbolMode mode;
    public final String symbol;
    public final long timestamp;

    public ClickedSymbol(long id, SymbolMode mode, String symbol, long timestamp) {
        Objects.requireNonNull(mode);
        Objects.requireNonNull(symbol);
        this.id = id;
        this.mode = mode;
        this.symbol = symbol;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickedSymbol)) {
            return false;
        }
        ClickedSymbol clickedSymbol = (ClickedSymbol) obj;
        return this.id == clickedSymbol.id && this.mode == clickedSymbol.mode && Objects2.equal(this.symbol, clickedSymbol.symbol) && this.timestamp == clickedSymbol.timestamp;
    }

    @Override
    public final int hashCode() {
        int i = Long.hashCode(this.id) * 31;
        // The hash folds in id first, then mode, then symbol through HashCombiner.hashString, and
        // adds the timestamp's hash last.
        return Long.hashCode(this.timestamp) + HashCombiner.hashString((this.mode.hashCode() + i) * 31, 31, this.symbol);
    }

    @Override
    public final String toString() {
        long id = this.id;
        SymbolMode mode = this.mode;
        String symbol = this.symbol;
        long timestamp = this.timestamp;
        StringBuilder sb = new StringBuilder("ClickedSymbol(id=");
        sb.append(id);
        sb.append(", mode=");
        sb.append(mode);
        sb.append(", symbol=");
        sb.append(symbol);
        sb.append(", timestamp=");
        sb.append(timestamp);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Creates a new record with id 0 and the current wall-clock time. Two records made in the same
     * millisecond with equal mode and symbol therefore compare equal.
     */
    public ClickedSymbol(SymbolMode mode, String symbol) {
        this(0L, mode, symbol, System.currentTimeMillis());
    }
}
