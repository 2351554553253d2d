/*
 * Callback taking a reading and a word on the dictionary-learning screen. functionId chooses
 * between starting a learn task in the view's lifecycle scope and opening the word edit dialog.
 */
package unnamed;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.LifecycleOwnerKt;

public final class DictionaryLearnAction implements Function2 {
   public final byte functionId;
   public final DictionaryLearnFragment fragment;

   public DictionaryLearnAction(DictionaryLearnFragment fragment, byte functionId) {
      this.functionId = functionId;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      byte functionId = this.functionId;
      final Unit unit = Unit.INSTANCE;
      // Id 0 launches LearnWordTask tied to the view lifecycle, so it is cancelled with the view.
      // Every other id opens the edit dialog with the word prefilled under the title string.
      switch (functionId) {
         case 0 -> {
            final String reading = (String) p1;
            final String word = (String) p2;
            // Both arguments must be non-null Strings, since getClass throws NullPointerException
            // otherwise.
            reading.getClass();
            word.getClass();
            DictionaryLearnFragment fragment = this.fragment;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, null, new LearnWordTask(fragment, reading, word, null), 3);
            return unit;
         }

         default -> {
            final String reading = (String) p1;
            final String word = (String) p2;
            reading.getClass();
            word.getClass();
            DictionaryLearnFragment this$0 = this.fragment;
            String wordLabel = this$0.getString(R.string.word_edit_text_title);
            wordLabel.getClass();
            this$0.showWordDialog(this$0.buildWordInput(wordLabel, word), new WordEditTask(this$0, reading, word, null, (byte) 0));
            return unit;
         }
      }
   }
}
