/*
 * Turns button toggles in the keyboard editor into editor view model updates. One kind sets the
 * insert direction preference, and the other sets the letter case of the half row. Events reach
 * onToggled either directly or through the MaterialButtonToggleGroup callback.
 */
package unnamed;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment;

public final class KeyboardEditorSelectionListener implements ToggleListener, MaterialButtonToggleGroup.OnButtonCheckedListener {
   // 0 handles the insert direction buttons, anything else the half row buttons.
   public final byte kind;
   public final KeyboardEditorFragment fragment;

   public KeyboardEditorSelectionListener(KeyboardEditorFragment fragment, byte kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   /** The toggle group hands its checked and unchecked buttons to onToggled. */
   @Override
   public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
      onToggled(checkedId, isChecked);
   }

   public final void onToggled(int checkedId, boolean isChecked) {
      KeyboardEditorFragment fragment = this.fragment;
      switch (this.kind) {
         case 0:
            if (checkedId == R.id.button_insert_direction_row) {
               // Only a check acts; unchecking a button is ignored, so the setting keeps the value
               // from whichever button was checked last.
               if (isChecked) {
                  fragment.getEditorViewModel().setInsertPreference(InsertPreference.PreferHorizontal);
               }
            } else if (checkedId == R.id.button_insert_direction_column && isChecked) {
               fragment.getEditorViewModel().setInsertPreference(InsertPreference.PreferVertical);
            }
            break;
         // Ids other than the two buttons handled by the current kind change nothing.
         default:
            if (checkedId == R.id.button_half_row_upper) {
               if (isChecked) {
                  fragment.getEditorViewModel().updateSettings(LetterCase.Upper);
               }
            } else if (checkedId == R.id.button_half_row_lower && isChecked) {
               fragment.getEditorViewModel().updateSettings(LetterCase.Lower);
            }
      }
   }
}
