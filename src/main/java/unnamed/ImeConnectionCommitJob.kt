/*
 * Commits a snapshot to an InputConnection on the IO dispatcher while holding the service's input
 * mutex. It then hands the commit result, with its timestamp, back to the service on the main
 * thread.
 */
package unnamed

import android.view.inputmethod.InputConnection
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ImeConnectionCommitJob(
    private val service: IMEService,
    private val connection: InputConnection,
    private val snapshot: IndicRomanizerExtension,
    private val timestamp: Long
) {
    suspend fun run() {
        val committed: Boolean = service.inputMutex.withLock {
            withContext(Dispatchers.IO) {
                snapshot.commitTo(connection)
            }
        }
        // The callback runs after the mutex is released, so it does not hold up other input work.
        withContext(Dispatchers.Main.immediate) {
            service.onSnapshotCommitted(timestamp, snapshot, connection, committed)
        }
    }
}
