/*
 * Handles the dialog's save click for a user dictionary word. onClick trims and parses the inputs,
 * then checks them in order: reading and word not blank, reading made only of allowed kana, score
 * in range, and both context ids parsed and present in the fragment's validContextIdSet. The first
 * failure shows its own toast and stops. Passing input is merged into the existing entry, or into
 * a new one, and saveEntry writes it asynchronously in the view lifecycle scope. saveEntry chooses
 * INSERT or UPDATE from whether an entry was given.
 */
package unnamed

import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.coroutineScope
import androidx.room.util.performSuspending
import com.emysti.edou.R
import com.obvino.markdownhelperkeyboard.system_user_dictionary.database.SystemUserDictionaryEntry
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment
import kotlinx.coroutines.launch

/**
 * Validates the dialog input (hiragana reading, word, score and context ids) and
 * saves the resulting dictionary entry.
 */
@Suppress(
    "DEPRECATION",
    "OVERRIDE_DEPRECATION",
    "UNCHECKED_CAST",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER",
    "NOTHING_TO_INLINE",
)
class UserDictionaryWordSaveClickListener :
    DialogInterface.OnClickListener {

    val readingInput: EditText
    val wordInput: EditText
    val scoreInput: EditText
    val fragment: SystemUserDictionaryBuilderFragment
    val leftContextInput: AutoCompleteTextView
    val rightContextInput: AutoCompleteTextView
    /**
     * Null when adding a word, set when editing. It decides insert versus update, and whether the
     * old id and createdAt are kept.
     */
    val entry: SystemUserDictionaryEntry?

    constructor(
        readingInput: EditText,
        wordInput: EditText,
        scoreInput: EditText,
        fragment: SystemUserDictionaryBuilderFragment,
        leftContextInput: AutoCompleteTextView,
        rightContextInput: AutoCompleteTextView,
        entry: SystemUserDictionaryEntry?,
    ) {
        this.readingInput = readingInput
        this.wordInput = wordInput
        this.scoreInput = scoreInput
        this.fragment = fragment
        this.leftContextInput = leftContextInput
        this.rightContextInput = rightContextInput
        this.entry = entry
    }

    /**
     * The dialog and button index are not consulted; every click runs the same checks.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        val reading = StringUtils.trim(readingInput.text.toString()).toString()
        val word = StringUtils.trim(wordInput.text.toString()).toString()
        // The score is trimmed before parsing, so " 120 " gives 120 and "abc" gives null, which
        // fails the range check.
        val parsedScore = NumberParsingKt.toIntOrNull(StringUtils.trim(scoreInput.text.toString()).toString())
        val leftContext = leftContextInput.text.toString()
        val fragment = this.fragment
        // Each context field is trimmed and passed through StringUtils.takeBefore with a space
        // before base-10 parsing; text that does not parse yields null and fails the context
        // check.
        val parsedLeftContext = NumberParsingKt.parseIntOrNull(10, StringUtils.takeBefore(' ', StringUtils.trim(leftContext).toString()))
        val parsedRightContext = NumberParsingKt.parseIntOrNull(10, StringUtils.takeBefore(' ', StringUtils.trim(rightContextInput.text.toString()).toString()))
        // A blank reading or word skips all other checks and ends at the final toast.
        if (!StringUtils.isBlank(reading) && !StringUtils.isBlank(word)) {
            for (i1 in 0 until reading.length) {
                val charAt = reading[i1]
                // Only hiragana and the long vowel mark are accepted as a reading.
                if (('\u3041' > charAt || charAt >= '\u3097') && charAt != '\u30fc') {
                    Toast.makeText(fragment.requireHostContext(), R.string.system_user_dictionary_invalid_yomi, Toast.LENGTH_SHORT).show()
                    return
                }
            }
            // The range equals a signed 16-bit value: 32767 passes, while 40000 or a null score
            // gets the score toast.
            if (parsedScore != null && IntRange(-32768, 32767).contains(parsedScore)) {
                // Both ids must be non-null and members of validContextIdSet; any failure ends at
                // the shared context-id toast.
                if (parsedLeftContext != null) {
                    if (fragment.validContextIdSet.contains(parsedLeftContext) && parsedRightContext != null) {
                        if (fragment.validContextIdSet.contains(parsedRightContext)) {
                            val existing = this.entry
                            // Editing keeps the old id and createdAt; a new entry starts with id 0
                            // and createdAt set to now. Both get updatedAt set to now.
                            val updated = (existing ?: SystemUserDictionaryEntry(
                                id = 0,
                                yomi = "",
                                tango = "",
                                score = 0,
                                leftId = 0,
                                rightId = 0,
                                createdAt = System.currentTimeMillis(),
                                updatedAt = 0L,
                            )).copy(
                                yomi = reading,
                                tango = word,
                                score = parsedScore,
                                leftId = parsedLeftContext,
                                rightId = parsedRightContext,
                                updatedAt = System.currentTimeMillis(),
                            )
                            val owner = fragment.viewOwner() as LifecycleOwnerHolder
                            // ensureInitialized runs before lifecycle is read from the owner.
                            owner.ensureInitialized()
                            // The save completes after onClick returns, in a scope cancelled when
                            // the view lifecycle is destroyed; existing == null selects INSERT.
                            owner.lifecycle.coroutineScope.launch { fragment.viewModel.saveEntry(existing == null, updated) }
                            return
                        }
                    }
                }
                Toast.makeText(fragment.requireHostContext(), R.string.system_user_dictionary_invalid_context_id, Toast.LENGTH_SHORT).show()
                return
            }
            Toast.makeText(fragment.requireHostContext(), R.string.system_user_dictionary_invalid_score, Toast.LENGTH_SHORT).show()
            return
        }
        Toast.makeText(fragment.requireHostContext(), R.string.enter_word_and_yomi_string, Toast.LENGTH_SHORT).show()
    }
}

/** Stores entry: a new one as a new row, an edited one over its row (by id). */
private suspend fun SystemUserDictionaryViewModel.saveEntry(isNew: Boolean, entry: SystemUserDictionaryEntry) {
    // Runs as a writable transaction. Both statements bind the same eight values in the same
    // order, which is why INSERT lists id last: UPDATE uses it in its WHERE clause. In the INSERT,
    // nullif turns id 0 into NULL, so the database picks the id instead of storing 0.
    performSuspending(repository.userDictionaryDao.database, false, true) { connection ->
        connection.prepare(
            if (isNew) "INSERT INTO system_user_dictionary_entry (yomi, tango, score, leftId, rightId, createdAt, updatedAt, id) VALUES (?, ?, ?, ?, ?, ?, ?, nullif(?, 0))"
            else "UPDATE system_user_dictionary_entry SET yomi = ?, tango = ?, score = ?, leftId = ?, rightId = ?, createdAt = ?, updatedAt = ? WHERE id = ?"
        ).use {
            it.bindText(1, entry.yomi); it.bindText(2, entry.tango); it.bindLong(3, entry.score.toLong())
            it.bindLong(4, entry.leftId.toLong()); it.bindLong(5, entry.rightId.toLong())
            // step runs the statement once, and use closes it afterwards, even on failure.
            it.bindLong(6, entry.createdAt); it.bindLong(7, entry.updatedAt); it.bindLong(8, entry.id.toLong()); it.step()
        }
    }
}
