package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.withTransaction
import java.util.ArrayList

class BatchProcessor(
    val provider: RoomDatabase
) {
    val scope: MultiEntityInsertionAdapter = MultiEntityInsertionAdapter(17)

    /** Writes the rules of batch, NgramRules, in one transaction. */
    suspend fun processBatch(batch: List<Any>) {
        performSuspending(provider, false, true) { connection ->
            scope.insert(connection, batch)
        }
    }

    companion object {
        // Clearing and inserting share one transaction, so the clear commits only with the new
        // rows.
        suspend fun runBatch(processor: BatchProcessor, files: ArrayList<NgramRule>) {
            processor.provider.withTransaction {
                performSuspending(processor.provider, false, true) { connection ->
                    DispatchFunction(13).invoke(connection)
                }
                performSuspending(processor.provider, false, true) { connection ->
                    processor.scope.insert(connection, files)
                }
            }
        }
    }
}
