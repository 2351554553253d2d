/*
 * Routes spinner selections from several screens through one OnItemSelectedListener. The
 * constructor stores a target and a kind byte, and onItemSelected casts the target to the type
 * that kind expects and turns the selected position into a change there. The kinds handle a
 * sort-order flow, a drop-down preference, key-type and Morse entry editors, a plain callback and
 * the choice of custom keyboard layout; kind 3 does nothing. onNothingSelected changes nothing for
 * any kind.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.preference.DropDownPreference;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import com.obvino.markdownhelperkeyboard.morse.MorseMapEditorFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.UnifiedKeyboardSettingsFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

// Spinner selection listeners sharing one class; kind selects the target.
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
   public final byte kind;
   /**
    * Cast per kind in onItemSelected; its type must match the kind, or the cast throws.
    */
   public final Object target;

   public SpinnerSelectionListener(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   private final void onSortNothingSelected(AdapterView parent) {
   }

   private final void onDropDownNothingSelected(AdapterView parent) {
   }

   private final void onKeyTypeNothingSelected(AdapterView parent) {
   }

   private final void onPopupNothingSelected(AdapterView parent) {
   }

   private final void onMorseTypeNothingSelected(AdapterView parent) {
   }

   private final void onPreviewNothingSelected(AdapterView parent) {
   }

   private final void onLayoutNothingSelected(AdapterView parent) {
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      byte kind = this.kind;
      // Holds 0 and is read only by kind 4, as the command view's visibility.
      byte visible = 0;
      Object target = this.target;
      switch (kind) {
         case 0:
            CustomZeroQueryDictionaryViewModel viewModel = ((CustomZeroQueryDictionaryFragment) target).getViewModel();
            ZeroQuerySortKey sortKey;
            // Position 1 sorts by Updated and 2 by CandidateCount. Every other position, including
            // 0 and anything out of range, sorts by Key. The choice is published through the view
            // model's sortOrder flow.
            if (position != 1) {
               if (position != 2) {
                  sortKey = ZeroQuerySortKey.Key;
               } else {
                  sortKey = ZeroQuerySortKey.CandidateCount;
               }
            } else {
               sortKey = ZeroQuerySortKey.Updated;
            }

            MutableStateFlow sortFlow = viewModel.sortOrder;
            sortFlow.setValue(sortKey);
            return;
         case 1:
            DropDownPreference preference = (DropDownPreference) target;
            // Negative positions are ignored. The entry at position is applied only when it
            // differs from the current value and the change listener accepts it.
            if (position >= 0) {
               // position must be below the entry-value count; a larger one throws
               // ArrayIndexOutOfBoundsException.
               String value = preference.getEntryValues()[position].toString();
               if (!value.equals(preference.getValue()) && preference.callChangeListener(value)) {
                  preference.setValue(value);
                  return;
               }
            }

            return;
         case 2:
            KeyEditorFragment keyEditor = (KeyEditorFragment) target;
            // Reselecting the current type does nothing; only a new position is stored and
            // triggers refreshEditorViews.
            if (position != keyEditor.selectedTypePosition) {
               keyEditor.selectedTypePosition = position;
               keyEditor.refreshEditorViews();
            }

            return;
         case 3:
            // Kind 3 is appcompat's own ListPopupWindow listener: the served ListPopupWindow sets
            // it on its list itself and shows the list selection again on a selection.
            return;
         case 4:
            MorseMapEditorFragment morseEditor = (MorseMapEditorFragment) target;
            View valueView = morseEditor.value;
            // Both views are late-initialized; reading either one before it is set throws with its
            // property name.
            if (valueView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("value");
               throw null;
            }

            byte valueVisibility;
            // Position 3 gives the value view visibility 8 and the command view 0. Every other
            // position gives the value view 0 and the command view 8, so exactly one of the two
            // has 0.
            if (position == 3) {
               valueVisibility = 8;
            } else {
               valueVisibility = 0;
            }

            valueView.setVisibility(valueVisibility);
            View commandView = morseEditor.command;
            if (commandView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("command");
               throw null;
            }

            byte commandVisibility;
            if (position == 3) {
               commandVisibility = visible;
            } else {
               commandVisibility = 8;
            }

            commandView.setVisibility(commandVisibility);
            return;
         case 5:
            ((kotlin.jvm.functions.Function0) target).invoke();
            return;
         default:
            UnifiedKeyboardSettingsFragment settings = (UnifiedKeyboardSettingsFragment) target;
            // A null from getOrNull leaves the choice unchanged. So does a null stableId, or one
            // equal to customLayoutId, which keeps selectCustomLayout from rerunning for the same
            // layout.
            CustomKeyboardLayout layout = (CustomKeyboardLayout) CollectionUtils.getOrNull(position, settings.customLayouts);
            if (layout != null) {
               String stableId = layout.getStableId();
               if (stableId != null && !Intrinsics.areEqual(settings.customLayoutId, stableId)) {
                  settings.customLayoutId = stableId;
                  settings.selectCustomLayout();
               }
            }

            return;
      }
   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
      byte kind = this.kind;
   }
}
