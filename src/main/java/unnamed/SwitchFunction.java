/*
 * Routes a two-argument call to one of many unrelated actions, picked by the byte mode fixed at
 * construction and applied to the stored target and the call's two arguments. invoke casts target,
 * first and second to the types its case expects, so each mode must be paired with matching
 * arguments or a ClassCastException follows. Some cases act on UI objects and return Unit:
 * dialogs, popup menus, preference writes, list reordering and coroutine launches. Others compute
 * a value: a Boolean success flag, a sizing record, a byte array, or a (position, length) Pair
 * from a text search. Any throwable, checked ones included, leaves invoke unchanged through
 * rethrow$.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import com.afollestad.materialdialogs.MaterialDialog;
import com.emysti.edou.R;
import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.custom_keyboard.data.KeyData;
import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.custom_keyboard.data.SumireSpecialKeyDirection;
import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.markdownhelperkeyboard.candidate_order.ui.CandidateOrderOverrideFragment;
import com.obvino.markdownhelperkeyboard.gemma.ui.GemmaPromptTemplateFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_key_setting.FlickKeyboardSizeSettingsFragment;
import com.obvino.markdownhelperkeyboard.short_cut.ui.ShortcutSettingFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;

import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;


public final class SwitchFunction implements Function2 {
   /**
    * Selects the branch in invoke; values 0 to 14 have their own cases, and any other value
    * reaches the default branch.
    */
   public final byte mode;
   /**
    * The object each branch casts and acts on, depending on mode: a fragment, controller, view,
    * callback, file, string list or char array.
    */
   public final Object target;

   public SwitchFunction(jt1 target, Continuation options) {
      this.mode = 15;
      this.target = target;
   }

   /**
    * Nothing checks that mode and target agree until invoke casts target for the chosen case.
    */
   public SwitchFunction(Object target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // Every branch sits inside this try so that rethrow$ can pass checked exceptions out of
      // invoke, whose signature declares none, such as IOException from the file read in case 10.
      try {
         byte mode = this.mode;
         boolean handled = true;
         Unit unit = Unit.INSTANCE;
         // Stays null unless case 12 or 13 finds a match, so those cases return null when nothing
         // matches.
         Pair pair = null;
         // The value handed to the callback in case 7 when no color was picked.
         int noColor = 0;
         Object target = this.target;
         switch (mode) {
         case 0:
            {
               Fragment fragment = (CandidateOrderOverrideFragment) target;
               String label = (String) first;
               CandidateOrderScope scope = (CandidateOrderScope) second;
               // The getClass calls on arguments serve only as null checks: a null label or scope
               // throws NullPointerException here, before any dialog is built.
               label.getClass();
               scope.getClass();
               Context context = fragment.requireContext();
               AlertDialog.Builder builder = new AlertDialog.Builder(context);
               builder.setTitle(R.string.candidate_order_override_delete_saved_order_confirm_title);
               // The message argument joins the scope's short label, " / " and the saved label;
               // any scope other than EXACT_INPUT gets the lexical short label.
               String message = fragment.getString(R.string.candidate_order_override_delete_saved_order_confirm_message,
                     fragment.getString(scope == CandidateOrderScope.EXACT_INPUT ? R.string.candidate_order_scope_exact_short
                     : R.string.candidate_order_scope_lexical_short) + " / " + label);
               builder.setMessage(message);
               // Only the positive button acts, handing fragment, label and scope to
               // DialogClickHandler; cancel has no listener and only closes the dialog.
               builder.setPositiveButton(R.string.candidate_order_override_saved_order_delete,
                     new DialogClickHandler(fragment, label, scope, (byte) 0)).setNegativeButton(android.R.string.cancel, null).show();
               return unit;
            }
         case 1:
            {
               ComposingGuideController controller = (ComposingGuideController) target;
               Float size = (Float) first;
               float sizeValue = size;
               boolean commit = (Boolean) second;
               // Without commit, only the preview field changes. On commit, the size is written to
               // preferences through RangesKt.coerceIn with 18 and 56, and the preview field is reset to null
               // before refresh.
               controller.previewTextSize = size;
               if (commit) {
                  // Example: a committed size of 60 is stored as 56 and one of 10 as 18, while the
                  // uncommitted preview value is never clamped.
                  controller.settings.sharedPreferences.edit().putFloat("composing_guide_text_size", RangesKt.coerceIn(sizeValue, 18.0F, 56.0F)).apply();
                  controller.previewTextSize = null;
               }

               // refresh runs on every call, so the view updates during preview as well as after a
               // commit.
               controller.refresh();
               return unit;
            }
         case 2:
            // Delegates to the view's clipboard handler and returns its result.
            return CustomSymbolKeyboardView.handleClipboardItem((CustomSymbolKeyboardView) target, (ClipboardItem) first, (ClipboardCallback) second);
         case 3:
            {
               Fragment fragment = (CustomZeroQueryDictionaryFragment) target;
               CustomZeroQueryGroup group = (CustomZeroQueryGroup) first;
               View anchor = (View) second;
               group.getClass();
               anchor.getClass();
               Context context = fragment.requireContext();
               // The popup is anchored to the view passed as second, so it opens next to that
               // view.
               PopupMenu popup = new PopupMenu(context, anchor);
               Menu menu = popup.getMenu();
               menu.add(R.string.custom_zero_query_add_candidate);
               menu.add(R.string.custom_zero_query_open_group);
               menu.add(R.string.custom_zero_query_delete_group);
               // One callback object, built with the group and tag 5, handles all three menu
               // items, and the lambda reports every click as consumed.
               CallbackHolder2 menuCallback = new CallbackHolder2(fragment, group, (byte) 5);
               popup.setOnMenuItemClickListener(item -> {
                  menuCallback.onMenuItemClick(item);
                  return true;
               });
               popup.show();

               return unit;
            }
         case 4:
            {
               FlickKeyboardSizeSettingsFragment fragment = (FlickKeyboardSizeSettingsFragment) target;
               KeyboardInputMode inputMode = (KeyboardInputMode) first;
               ((Boolean) second).getClass();
               inputMode.getClass();
               float keySize;
               // In Sumire mode a key size saved for "sumire" and this inputMode wins, else the
               // global letter size; other modes use the global letter size whatever inputMode is.
               if (fragment.isSumireMode()) {
                  PreferenceStore settings = PreferenceStore.INSTANCE;
                  Float customSize = PreferenceStore.getCustomTextSize("sumire", inputMode, false);
                  keySize = customSize == null ? PreferenceStore.getSumireLetterSize() : customSize;
               } else {
                  PreferenceStore settings = PreferenceStore.INSTANCE;
                  keySize = PreferenceStore.getSumireLetterSize();
               }

               // Example: in Sumire mode with no custom value and a global base text size of 20,
               // the text size becomes 16; outside Sumire mode it stays 20.
               int textSizeValue;
               float textSize;
               if (fragment.isSumireMode()) {
                  Float customTextSize = PreferenceStore.getCustomTextSize("sumire", inputMode, true);
                  if (customTextSize != null) {
                     textSize = customTextSize;
                  } else {
                     // Only the Sumire fallback passes the global text size through RangesKt.coerceIn with 6
                     // and 16. Non-Sumire modes use the stored value as is.
                     textSizeValue = RangesKt.coerceIn(PreferenceStore.getSumireBaseTextSize().intValue(), 6, 16);
                     textSize = textSizeValue;
                  }
               } else {
                  textSizeValue = PreferenceStore.getSumireBaseTextSize();
                  textSize = textSizeValue;
               }

               // Height, width, bottom margin and icon size come from global preferences, whatever
               // the mode or inputMode.
               float height = PreferenceStore.getSumireKeyHeight().intValue();
               float width = PreferenceStore.getSumireKeyWidth().intValue();
               float bottomMargin = PreferenceStore.getSumireKeyMargin().intValue();
               float position = PreferenceStore.getSumireIconSize();
               // The third value is the width, the fourth the height (KeyboardSizingValues).
               return new KeyboardSizingValues(keySize, textSize, width, height, bottomMargin, position, 0.0F, 0.0F, null, null, 960);
            }
         case 5:
            // Delegates to the flick view's special-key handler with the key and the flick
            // direction.
            return FlickKeyboardView.handleSpecialKey((FlickKeyboardView) target, (KeyData) first, (SumireSpecialKeyDirection) second);
         case 6:
            {
               FrequentSettingsEditFragment fragment = (FrequentSettingsEditFragment) target;
               String key = (String) first;
               int offset = (Integer) second;
               key.getClass();
               // indexOf gives -1 for a key not in the list, which fails the range check below, so
               // nothing moves and false is returned.
               int from = fragment.frequentKeys.indexOf(key);
               // Example: with five keys and the key at index 4, offset +1 gives 5, out of range,
               // so false is returned; offset -1 gives 3 and moves it up one place.
               int to = offset + from;
               if (from >= 0 && from < fragment.frequentKeys.size() && to >= 0 && to < fragment.frequentKeys.size()) {
                  // Move, save and redraw run only for a valid move, so a rejected offset leaves
                  // both the stored order and the screen untouched.
                  fragment.moveItem(from, to);
                  fragment.saveOrder();
                  fragment.refreshList();
               } else {
                  handled = false;
               }

               return handled;
            }
         case 7:
            {
               Function1 callback = (Function1) target;
               MaterialDialog dialog = (MaterialDialog) first;
               // Example: 0x00336699 reaches the callback as 0xFF336699, while 0 passes as 0.
               int color = (Integer) second;
               int stable = GemmaPreferenceFragment.$stable;
               dialog.getClass();
               // A picked color is made fully opaque; 0 stays as "no color".
               callback.invoke(color != 0 ? color | 0xff000000 : noColor);
               return unit;
            }
         case 8:
            {
               GemmaPromptTemplateFragment fragment = (GemmaPromptTemplateFragment) target;
               GemmaPromptData template = (GemmaPromptData) first;
               boolean selected = (Boolean) second;
               template.getClass();
               RomajiOwner viewModel = (RomajiOwner) fragment.viewModel$delegate.getValue();
               // The update runs as a coroutine in the view model's scope, so invoke returns
               // before it finishes, and the work is cancelled only when that view model is
               // cleared.
               BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CoroutineTask((byte) 2, null, viewModel, template, selected), 3);
               return unit;
            }
         case 9:
            {
               Function1 callback = (Function1) target;
               MaterialDialog dialog = (MaterialDialog) first;
               Integer color = (Integer) second;
               // Unlike case 7, the color is forwarded unchanged with no alpha forced, and a null
               // color throws here.
               color.getClass();
               dialog.getClass();
               callback.invoke(color);
               return unit;
            }
         case 10:
            {
               RandomAccessFile file = (RandomAccessFile) target;
               long offset = (Long) first;
               int length = (Integer) second;
               // Comparing offset with file length minus length avoids adding offset and length;
               // example: in a 100-byte file, offset 90 with length 20 fails since 90 > 80, while
               // offset 80 passes.
               if (offset < 0L || length < 0 || offset > file.length() - length) {
                  FontErrorCode error = FontErrorCode.MALFORMED;
                  throw new FontException(error);
               }

               // readFully fills the whole array or throws EOFException, so the caller gets
               // exactly length bytes; a zero length yields an empty array.
               byte[] bytes = new byte[length];
               file.seek(offset);
               file.readFully(bytes);
               return bytes;
            }
         case 11:
            {
               ShortcutSettingFragment fragment = (ShortcutSettingFragment) target;
               RomajiMatch shortcut = (RomajiMatch) first;
               int offset = (Integer) second;
               shortcut.getClass();
               // As in case 6, a shortcut not in the list gives -1 and the move is rejected with
               // false.
               int from = fragment.viewModelHolder.items.indexOf(shortcut);
               int to = offset + from;
               if (from >= 0 && from < fragment.viewModelHolder.items.size() && to >= 0 && to < fragment.viewModelHolder.items.size()) {
                  // Move and save go through the view model here, whereas case 6 reorders on the
                  // fragment and redraws the list itself.
                  fragment.getViewModel().moveItem(from, to);
                  fragment.getViewModel().saveShortcuts();
               } else {
                  handled = false;
               }

               return handled;
            }
         case 12:
            {
               // target holds the strings to look for; the result pairs the first match position
               // with the matched string's length.
               List strings = (List) target;
               CharSequence text = (CharSequence) first;
               int startIndex = (Integer) second;
               text.getClass();
               // Finds the first listed string that occurs at or after the start index.
               Pair match;
               search: {
                  // A one-string list takes the plain indexOf path; any other list, empty
                  // included, tries each position from startIndex against each string in list
                  // order.
                  if (strings.size() == 1) {
                     String single = (String) CollectionsKt.single(strings);
                     int index = StringsKt.indexOf(text, single, startIndex, false);
                     if (index >= 0) {
                        Integer position = index;
                        match = new Pair<>(position, single);
                     } else {
                        match = null;
                     }
                  } else {
                     Object emptyRange = IntRange.Companion.getEMPTY();
                     if (startIndex < 0) {
                        startIndex = 0;
                     }

                     int length = text.length();
                     // The range is inclusive up to text.length, so the position just past the end
                     // is also tried, where only an empty string can match.
                     IntProgression range = new IntRange(startIndex, length);
                     boolean isString = text instanceof String;
                     int step = range.getStep();
                     int last = range.getLast();
                     // A String text uses String.regionMatches; any other CharSequence takes the
                     // matching loop below through StringsKt.regionMatches, case-sensitive.
                     if (isString) {
                        if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                           while (true) {
                              Iterator iterator = strings.iterator();
                              Object candidate;
                              String value;
                              do {
                                 if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                 }

                                 candidate = iterator.next();
                                 value = (String) candidate;
                              } while (!value.regionMatches(0, (String) text, startIndex, value.length()));

                              String found = (String) candidate;
                              if (found != null) {
                                 Integer position = startIndex;
                                 match = new Pair<>(position, found);
                                 break search;
                              }

                              // The loop stops after trying last, so an exhausted range yields
                              // null.
                              if (startIndex == last) {
                                 break;
                              }

                              startIndex += step;
                           }

                           match = null;
                        } else {
                           match = null;
                        }
                     } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                           Iterator iterator = strings.iterator();
                           Object candidate;
                           String value;
                           do {
                              if (!iterator.hasNext()) {
                                 candidate = null;
                                 break;
                              }

                              candidate = iterator.next();
                              value = (String) candidate;
                           } while (!StringsKt.regionMatches(value, 0, text, startIndex, value.length(), false));

                           String found = (String) candidate;
                           if (found != null) {
                              Integer position = startIndex;
                              match = new Pair<>(position, found);
                              break search;
                           }

                           if (startIndex == last) {
                              break;
                           }

                           startIndex += step;
                        }

                        match = null;
                     } else {
                        match = null;
                     }
                  }
               }

               // Example: strings ["ab", "c"] searched in "xxab" from 0 give the Pair (2, 2),
               // position 2 and length 2.
               if (match != null) {
                  Object position = match.getFirst();
                  Integer matchLength = ((String) match.getSecond()).length();
                  pair = new Pair<>(position, matchLength);
               }

               return pair;
            }
         case 13:
            {
               char[] chars = (char[]) target;
               CharSequence text = (CharSequence) first;
               int startIndex = (Integer) second;
               text.getClass();
               // Finds the first of the given chars at or after startIndex, case-sensitive; a hit
               // always has length 1, e.g. chars {',', ';'} on "a;b" give (1, 1).
               int index = StringsKt.indexOfAny(text, chars, startIndex, false);
               if (index >= 0) {
                  Integer position = index;
                  Integer matchLength = 1;
                  pair = new Pair<>(position, matchLength);
               }

               return pair;
            }
         case 14:
            {
               TextMacroFragment fragment = (TextMacroFragment) target;
               TextMacro macro = (TextMacro) first;
               boolean enabled = (Boolean) second;
               macro.getClass();
               // The coroutine runs in the view lifecycle's scope, so it is cancelled when the
               // fragment's view is destroyed, and invoke returns before the update completes.
               LifecycleOwner owner = fragment.getViewLifecycleOwner();
               Lifecycle lifecycle = owner.getLifecycle();
               BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), null, null, new TextMacroUpdateTask(fragment, macro, enabled, null), 3);
               return unit;
            }
         default:
            {
               ((Long) first).longValue();
               ((Continuation) second).getClass();
               throw null;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Rethrows any throwable unchanged: the unchecked generic cast lets checked exceptions pass
    * without a throws clause, and the declared return type lets callers write throw rethrow$(...).
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
