package unnamed;

import com.obvino.core.data.clicked_symbol.SymbolMode;

/**
 * A request to load a symbol panel (SuspendTaskLambda kind 8); a CLIPBOARD mode always loads clipboard symbols.
 */
public final class SymbolRequest {
    public final SymbolMode mode;

    public SymbolRequest(SymbolMode mode) {
        this.mode = mode;
    }
}
