/*
 * Handles a dialog button click that edits either a user dictionary word or a user template,
 * chosen by kind: 0 selects the word path and any other value selects the template path. Both
 * paths read the dialog fields, normalize the reading and fall back to a default cost. When the
 * input is valid, they save a modified copy of the original entry in the fragment's view-lifecycle
 * scope.
 */
package unnamed

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment
import kotlinx.coroutines.launch

class WordDialogClickListener(
    private val readingInput: EditText,
    private val wordInput: EditText,
    private val posSpinner: Spinner,
    private val costInput: EditText,
    private val original: Any,
    private val fragment: Fragment,
    private val kind: Byte
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // This value is used when the cost field is empty or not an integer; for example, both
        // "abc" and "" give 4000.
        val DEFAULT_COST = 4000
        when (kind.toInt()) {
            0 -> {
                val userWord = original as UserWord
                val userDictionaryFragment = fragment as UserDictionaryFragment
                val reading = readingInput.text.toString()
                val preserveWhiteSpaceInWord = PreferenceStore.getPreferences()
                    .getBoolean("preserve_dictionary_word_whitespace_preference", false)
                // A blank reading becomes null, which blocks the save. Otherwise the reading is
                // trimmed unless the whitespace-preserving preference is on; for example, " abc "
                // is saved as "abc" by default.
                val preProcessedReading = if (reading.isBlank()) {
                    null
                } else if (!preserveWhiteSpaceInWord) {
                    reading.trim()
                } else {
                    reading
                }
                // The word is always trimmed, whatever the preference says, so a word made only of
                // whitespace ends up empty and is not saved.
                val word = wordInput.text.toString().trim()
                val posIndex = posSpinner.selectedItemPosition
                val cost = costInput.text.toString().toIntOrNull() ?: DEFAULT_COST
                // Invalid input is dropped silently: nothing is written, and the dialog shows no
                // error.
                if (preProcessedReading != null && word.length > 0) {
                    val updatedWord = userWord.copy(
                        reading = preProcessedReading,
                        word = word,
                        posIndex = posIndex,
                        posScore = cost
                    )
                    val lifecycleOwner = userDictionaryFragment.viewLifecycleOwner
                    // Because the save is launched in the view lifecycle scope, it is cancelled if
                    // the fragment's view is destroyed first.
                    lifecycleOwner.lifecycleScope.launch {
                        userDictionaryFragment.saveWord(updatedWord)
                    }
                }
            }

            else -> {
                val userTemplate = original as UserTemplate
                val userTemplateFragment = fragment as UserTemplateFragment
                val reading = readingInput.text.toString()
                val preserveWhiteSpaceInWord = PreferenceStore.getPreferences()
                    .getBoolean("preserve_dictionary_word_whitespace_preference", false)
                val preProcessedReading = if (reading.isBlank()) {
                    null
                } else if (!preserveWhiteSpaceInWord) {
                    reading.trim()
                } else {
                    reading
                }
                val word = wordInput.text.toString().trim()
                val posIndex = posSpinner.selectedItemPosition
                val cost = costInput.text.toString().toIntOrNull() ?: DEFAULT_COST
                if (preProcessedReading != null && word.length > 0) {
                    // The template copy uses the same field names as the word path, and posScore
                    // takes the parsed or default cost.
                    val updatedWord = userTemplate.copy(
                        reading = preProcessedReading,
                        word = word,
                        posIndex = posIndex,
                        posScore = cost
                    )
                    val lifecycleOwner = userTemplateFragment.viewLifecycleOwner
                    lifecycleOwner.lifecycleScope.launch {
                        userTemplateFragment.saveTemplate(updatedWord)
                    }
                }
            }
        }
    }
}
