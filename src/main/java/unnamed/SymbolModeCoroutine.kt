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
        // kind 0 deletes the symbol under the mode name; any other value stores a ClickedSymbol.
        // Both run against the DAO's database.
        when (kind.toInt()) {
            0 -> {
                val store = repository.store
                performSuspending(store, false, true, ApplyKeyAction(1, mode.name, symbol))
            }

            else -> {
                val clicked = ClickedSymbol(mode, symbol)
                val store = repository.store
                performSuspending(store, false, true, ClickAction(repository, clicked, 3))
            }
        }
    }
}

/** Stores a click of symbol under mode in the clicked-symbol history. */
suspend fun SourceWrapper.recordSymbol(mode: SymbolMode, symbol: String) = SymbolModeCoroutine(1, mode, symbol, source).run()

/** Deletes symbol under mode from the clicked-symbol history. */
suspend fun SourceWrapper.removeSymbol(mode: SymbolMode, symbol: String) = SymbolModeCoroutine(0, mode, symbol, source).run()
