/*
 * Confirms an edit dialog and launches the save, choosing the edit by kind: 0 edits a learned word
 * and any other value edits an NG word. The three extra slots hold different objects for each kind
 * and are cast back here. A listener built with the wrong objects for its kind fails with a
 * ClassCastException on click.
 */
package unnamed

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Spinner

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.google.android.material.textfield.TextInputEditText
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord
import com.obvino.markdownhelperkeyboard.ng_word.ui.NgWordFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment

import kotlinx.coroutines.launch

public class DialogConfirmListener(
  public val primaryInput: EditText,
  public val secondaryInput: EditText,
  public val firstExtra: Any?,
  public val secondExtra: Any?,
  public val thirdExtra: Any?,
  public val kind: Byte,
) : DialogInterface.OnClickListener {
  public override fun onClick(dialog: DialogInterface, which: Int) {
    when(kind.toInt()) {
      0 -> {
        val readingInput: TextInputEditText = primaryInput as TextInputEditText
        val wordInput: TextInputEditText = secondaryInput as TextInputEditText
        val scoreInput: TextInputEditText = firstExtra as TextInputEditText
        val entry: LearnEntity = secondExtra as LearnEntity
        val fragment: DictionaryLearnFragment = thirdExtra as DictionaryLearnFragment
        val reading: String = readingInput.text.toString()
        val word: String = wordInput.text.toString()
        // Text that is not a whole number, such as "12a" or an empty field, gives null, and the
        // entry's existing score is kept.
        val score: Int? = scoreInput.text.toString().toIntOrNull()
        val wordValue: Int = if (score != null) score.toInt() else entry.score
        // Reading and word must both be non-blank; otherwise nothing is launched.
        if (!reading.isBlank() && !word.isBlank()) {
          // The update runs in the fragment's lifecycleScope, so it is cancelled along with that
          // scope.
          fragment.lifecycleScope.launch(block = LearnWordUpdateTask(fragment, entry, reading, word, wordValue, null))
        }
      }
      else -> {
        val fragment: NgWordFragment = firstExtra as NgWordFragment
        val ngWord: NgWord = secondExtra as NgWord
        val categorySpinner: Spinner = thirdExtra as Spinner
        val inputWord: String = primaryInput.text.toString().trim()
        val inputYomi: String = secondaryInput.text.toString().trim()
        // Checked after trimming, so input of only spaces counts as empty and saves nothing.
        if (inputWord.length > 0 && inputYomi.length > 0) {
          val viewModel = fragment.viewModel
          val typeIndex: Int = categorySpinner.selectedItemPosition
          // A position of -1 (no selection) or one past the options falls back to CONTAIN.
          var category: NgWord.MatchMode? = fragment.typeOptions.getOrNull(typeIndex) as NgWord.MatchMode?
          if (category == null) {
            category = NgWord.MatchMode.CONTAIN
          }

          // The copy keeps the original id and takes the new word, reading and match mode.
          val newWord: NgWord = ngWord.copy(ngWord.id, inputWord, inputYomi, category)
          viewModel.viewModelScope.launch(block = RepositoryTask(viewModel, newWord, null, 7))
        }
      }
    }
  }
}
