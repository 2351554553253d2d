package unnamed

import com.obvino.core.data.clicked_symbol.SymbolMode

internal class SymbolModeCoroutine(
    private val kind: Byte,
    private val mode: SymbolMode,
    private val symbol: String,
    private val repository: SymbolModeConverter,
) {
    suspend fun run(): Unit {
        // kind 0 records the mode name with the symbol; any other value stores a ClickedSymbol.
        // Both run against store.database.
        when (kind.toInt()) {
            0 -> {
                val store = repository.store
                rb0.H(ApplyKeyAction(1, mode.name, symbol), store.database, false, true)
            }

            else -> {
                val clicked = ClickedSymbol(mode, symbol)
                val store = repository.store
                rb0.H(ClickAction(store, clicked, 3), store.database, false, true)
            }
        }
    }
}
