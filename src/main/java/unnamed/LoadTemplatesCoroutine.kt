/*
 * Loads text macros in mode 0 or user templates in any other mode and shows them on the given
 * panel from the main dispatcher. Failures other than cancellation go to the service's template
 * failure handler along with the panel.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class LoadTemplatesCoroutine(
    private val service: IMEService,
    private val panel: KeyboardPanel,
    private val mode: Byte
) {
    suspend fun run() {
        when (mode) {
            0.toByte() -> {
                try {
                    // The macro list is read on the caller's dispatcher; Main.immediate avoids a
                    // redispatch when already on the main thread.
                    val list = service.textMacroRepository.getAll()
                    withContext(Dispatchers.Main.immediate) {
                        service.showTextMacros(panel, list)
                    }
                } catch (cancelled: CancellationException) {
                    throw cancelled
                } catch (error: Exception) {
                    service.handleTemplateLoadFailure(panel, error)
                }
            }
            else -> {
                try {
                    val repository = service.userTemplateRepository
                    // Unlike the macro branch, the template read is moved to the IO dispatcher
                    // before switching to Main to show the list.
                    val list = withContext(Dispatchers.IO) {
                        repository.getAll()
                    }
                    withContext(Dispatchers.Main) {
                        service.showUserTemplates(panel, list)
                    }
                } catch (cancelled: CancellationException) {
                    throw cancelled
                } catch (error: Exception) {
                    service.handleTemplateLoadFailure(panel, error)
                }
            }
        }
    }
}
