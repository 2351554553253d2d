package unnamed

import androidx.room.util.performSuspending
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
                performSuspending(store.database, false, true, ApplyKeyAction(1, mode.name, symbol))
            }

            else -> {
                val clicked = ClickedSymbol(mode, symbol)
                val store = repository.store
                performSuspending(store.database, false, true, ClickAction(store, clicked, 3))
            }
        }
    }
}
