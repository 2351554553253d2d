/*
 * Records or removes a clicked symbol through the input service's repository. Each method fetches
 * the repository, reads the entry's mode and symbol, and then either records or removes the pair
 * on the IO dispatcher, so storage work stays off the caller's thread.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClickedSymbolCoroutine(
    private val service: IMEService,
    private val symbolEntry: ClickedSymbol
) {
    suspend fun runSymbolMode() {
        val repository = service.queryProvider()
        val symbolMode = symbolEntry.mode
        val symbol = symbolEntry.symbol
        // Only the repository call moves to the IO dispatcher; the mode and symbol are read first,
        // on the calling context.
        withContext(Dispatchers.IO) {
            repository.recordSymbol(symbolMode, symbol)
        }
    }

    suspend fun runSymbolModeAlt() {
        val repository = service.queryProvider()
        val symbolMode = symbolEntry.mode
        val symbol = symbolEntry.symbol
        withContext(Dispatchers.IO) {
            repository.removeSymbol(symbolMode, symbol)
        }
    }

    suspend fun runSymbolModeAltTwo() {
        val repository = service.queryProvider()
        val symbolMode = symbolEntry.mode
        val symbol = symbolEntry.symbol
        withContext(Dispatchers.IO) {
            repository.recordSymbol(symbolMode, symbol)
        }
    }

    suspend fun runSymbolModeAltThree() {
        val repository = service.queryProvider()
        val symbolMode = symbolEntry.mode
        val symbol = symbolEntry.symbol
        withContext(Dispatchers.IO) {
            repository.removeSymbol(symbolMode, symbol)
        }
    }
}
