/*
 * Commits or discards a prepared font request on a FontCache, both under its fetcher mutex.
 * apply() cancels a request that is no longer the active one or whose id no longer matches the
 * counter, then checks the prepared file's size and checksum. Under the cache's lock it then
 * commits the request, bumps the snapshot revision and publishes the new state. release() advances
 * the counter, deletes the prepared file of a request that is still active, and reports the handle
 * to onLoadedFontChanged.
 */
package unnamed

import com.obvino.core.ui.font.KeyboardFontApplicator
import com.obvino.core.ui.font.KeyboardFontSnapshot
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock

internal class FontApplyCoroutine(
    val fsm: FontCache,
    val next: LoadedFont?,
) {

    suspend fun apply() {
        with(fsm) {
            fetcher.withLock {
                val request = next!!
                val resolved: File = fontStore().getFile(request.descriptor)
                // This check runs inside the mutex, so a request superseded while it waited fails
                // here before it touches the store.
                if (activeManager !== request || requestCounter.get() != request.id) {
                    throw CancellationException("Font selection was superseded")
                }
                if (!resolved.isFile ||
                    resolved.length() != request.descriptor.size ||
                    FontCache.checksum(resolved) != request.descriptor.checksum
                ) {
                    throw IOException("Prepared font is unavailable")
                }
                synchronized(lock) {
                    release(request.id)
                    fontStore().commit(request.descriptor)
                    handle = request.descriptor
                    activeManager = null
                    val revision = state.value.snapshot.revision + 1L
                    state.value = KotlinResult(
                        KeyboardFontSnapshot(request.fontFamily, revision),
                        request.typeface,
                    )
                    KeyboardFontApplicator.updateProcessSnapshot(state.value.snapshot)
                }
                onLoadedFontChanged(handle?.id, null)
            }
        }
    }

    suspend fun release() {
        with(fsm) {
            // A null request bumps the counter before taking the mutex, so an apply that is
            // already waiting fails its id check.
            if (next == null) {
                synchronized(lock) {
                    requestCounter.incrementAndGet()
                }
            }
            fetcher.withLock {
                var replaced = activeManager
                // Otherwise a different request is still active, and its descriptor id is passed
                // on.
                if (next == null || replaced === next) {
                    if (next != null) {
                        synchronized(lock) {
                            if (requestCounter.get() == next.id) {
                                requestCounter.incrementAndGet()
                            }
                        }
                        fontStore().delete(fontStore().getFile(next.descriptor))
                    }
                    activeManager = null
                    replaced = null
                }
                onLoadedFontChanged(handle?.id, replaced?.descriptor?.id)
            }
        }
    }
}
