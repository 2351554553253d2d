package unnamed

import android.database.Cursor
import java.io.Closeable

/**
 * The cursor of a display-name query that is still being read. Closing it closes the cursor; a
 * cancelled query closes it from the job's completion handler, so closing twice is harmless.
 */
class PendingRequest(private val cursor: Cursor) : Closeable {
    override fun close() {
        cursor.close()
    }
}
