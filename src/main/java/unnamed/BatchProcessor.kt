package unnamed

import androidx.room.RoomDatabase
import java.util.ArrayList

class BatchProcessor(
    val provider: RoomDatabase
) {
    val scope: WormFsRefreshHelperKt = WormFsRefreshHelperKt(17)

    companion object {
        // Clearing and inserting are two separate calls. The table is cleared before the new rows
        // go in.
        suspend fun runBatch(processor: BatchProcessor, files: ArrayList<Candidate>) {
            RoomCalls.runSuspending(processor.provider, false, true) { connection ->
                CandidateTable.clear(connection)
            }
            RoomCalls.runSuspending(processor.provider, false, true) { connection ->
                processor.scope.insert(connection, files)
            }
        }
    }
}
