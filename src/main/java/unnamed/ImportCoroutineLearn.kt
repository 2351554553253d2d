package unnamed

import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Learns a tapped candidate (KeyEventHandler launches it in the service scope): the composing text
 * that it was chosen for becomes the input and the candidate's word the output of a learn_table
 * row, with the candidate's score and connection ids, written through the learn DAO (the
 * FlickMappingDao that IMEService holds in its ThemeRepository). A pair already learned is kept as
 * it is (the DAO's OR IGNORE insert). Guess: the row counts this one use, now; what the session
 * and the candidate's index are used for isn't shown by the caller, so they are kept unused.
 */
class ImportCoroutine(
    private val service: IMEService,
    private val session: InputSession,
    private val reading: String,
    private val candidate: Candidate2,
    private val index: Int,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val entity = LearnEntity(
            reading,
            candidate.string,
            candidate.score,
            candidate.leftId,
            candidate.rightId,
            1,
            System.currentTimeMillis()
        )
        val dao = service.keyboardLayoutManager.themeDao
        withContext(Dispatchers.IO) {
            performSuspending(dao.database, false, true, LearnEntityActionHandler(dao, entity, 2.toByte())::invoke)
        }
    }
}
