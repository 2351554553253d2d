package unnamed

import android.widget.Button
import android.widget.LinearLayout
import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.edou.EdouSetupActivity
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The body of several launches, chosen by kind. Kind 2 is the setup screen's word lookup
 * (BindingTextWatcher kind 2): it searches the lexicon for the typed text off the main thread
 * (SuspendTask2 stage 4) and lists the words in the results column, each a button that copies its
 * word (SwitchingClickListener kind 9). Kind 3 forgets a learnt candidate; kind 5 saves an n-gram rule.
 */
class CandidateSaveTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val completion: Continuation<*>?,
    private val kind: Byte,
) : Function2<Any?, Continuation<Any?>, Any?> {

    /** Runs the body with the caller's continuation: COROUTINE_SUSPENDED, or its result. */
    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { run() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun run(): Any? = when (kind.toInt()) {
        2 -> showWords(first as LinearLayout, second as EdouSetupActivity, third as String)
        3 -> forgetLearned(first as IMEService, second as String, third as Candidate2)
        5 -> saveRule(first as NgramRuleViewModel, second as NgramRule)
        else -> throw IllegalStateException("CandidateSaveTask kind $kind")
    }

    /**
     * Kind 5, the n-gram rule form's Save (NgramRuleClickListener): stores rule, replacing the row
     * of its id when it has one (MultiEntityInsertionAdapter kind 17 is INSERT OR REPLACE).
     */
    private suspend fun saveRule(viewModel: NgramRuleViewModel, rule: NgramRule) {
        performSuspending(viewModel.repository.dao.database, false, true) { connection ->
            MultiEntityInsertionAdapter(17).insert(connection, rule)
        }
    }

    /**
     * Kind 3, a learnt candidate's "forget learning" (CandidateActionHandler): the row learnt for
     * reading with the candidate's word is forgotten. Guess: that word's row alone goes, as the
     * learnt words screen's long press forgets one row (LearnWordTask).
     */
    private suspend fun forgetLearned(ime: IMEService, reading: String, candidate: Candidate2) {
        val repository = ime.learnRepository
        withContext(Dispatchers.IO) {
            repository.searchInput(reading).firstOrNull { it.out == candidate.string }?.id?.let { repository.deleteById(it) }
        }
    }

    private suspend fun showWords(results: LinearLayout, activity: EdouSetupActivity, query: String) {
        @Suppress("UNCHECKED_CAST")
        val search = SuspendTask2(activity, query, null, 4) as suspend CoroutineScope.() -> Any?
        val words = withContext(Dispatchers.IO, search) as List<*>
        // The previous query's words go; the newest lookup fills the column.
        results.removeAllViews()
        for (entry in words) {
            val word = entry as LexiconEntry
            val button = Button(activity)
            button.text = if (word.reading.isEmpty()) word.word else word.word + "  " + word.reading
            button.isAllCaps = false
            button.setOnClickListener(SwitchingClickListener(button, word.word, 9))
            results.addView(button)
            LocaleStrings.styleButton(button, false)
        }
    }
}
