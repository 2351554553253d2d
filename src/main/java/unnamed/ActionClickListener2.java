/*
 * Routes a click to one of seven behaviours chosen by the action byte, reading the untyped owner,
 * target and extra fields as whatever that behaviour needs. Row menu buttons hand their item to a
 * menu callback, a dictionary picker selects an entry and closes its popup, and a correction view
 * applies stored text or asks for a second tap. A Morse key press is decoded into signal editing
 * or editor actions, and a placement button opens a single-choice dialog. Map rows get a popup
 * menu whose entries depend on whether the map is built in and on where it sits in the list.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.PopupMenu;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.morse.MorseLayoutFragment;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;
import com.obvino.morse_keyboard.MorseKeyboardView;

import java.util.ArrayList;

/**
 * The same class serves many views, so a wrong action byte or mismatched owner, target and extra
 * types fails with a ClassCastException only when the click happens.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final byte action;
    public final Object owner;
    public final Object target;
    public final Object extra;

    public ActionClickListener2(Object owner, Object target, Object extra, byte action) {
        this.action = action;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Cases 0 and 2 differ only in the item, row and callback types; each passes the
                // row's menu button so the callback can anchor its menu there.
                MorseActionHolder holder = (MorseActionHolder) owner;
                RecordItem item = (RecordItem) target;
                RowViewHolder row = (RowViewHolder) extra;
                ((RecordMenuCallback) holder.menuCallback).invoke(item, (ImageButton) row.binding.menuButton);
                return;
            }
            case 1: {
                CustomZeroQueryDictionaryFragment fragment = (CustomZeroQueryDictionaryFragment) owner;
                DictionaryRepository item = (DictionaryRepository) target;
                PopupWindow dialog = (PopupWindow) extra;
                // The entry is handed to the fragment before the popup is dismissed.
                fragment.onEntrySelected(item);
                dialog.dismiss();
                return;
            }
            case 2: {
                MorseActionHolder holder = (MorseActionHolder) owner;
                CustomZeroQueryGroup item = (CustomZeroQueryGroup) target;
                RowViewHolder2 row = (RowViewHolder2) extra;
                ((GroupMenuCallback) holder.menuCallback).invoke(item, (ImageButton) row.binding.menuButton);
                return;
            }
            case 3: {
                CorrectionView handler = (CorrectionView) owner;
                String text = (String) target;
                TextView confirmButton = (Button) extra;
                ReceiverFunction applyListener = handler.applyListener;
                MultiRoleAdapter store = handler.correctionStore;
                String source = store.getSource();
                // applyListener gets the stored source and the text and returns whether the
                // insertion was applied.
                if ((Boolean) applyListener.invoke(source, text)) {
                    // On success the stored source, result and cursor are reset so a later
                    // correction starts from empty state.
                    store.saveSource("");
                    store.saveResult("");
                    store.saveCursor(0);
                } else {
                    // On failure nothing stored is cleared, so the next tap calls applyListener
                    // again with the same source; the message and button label come from
                    // handler.localize, which picks one of four variants.
                    handler.errorView.setText(handler.localize("\u4f4d\u7f6e\u5df2\u8b8a\u66f4\uff0c\u518d\u6309\u4e00\u6b21\u6703\u63d2\u5165\u76ee\u524d\u4f4d\u7f6e\u3002",
                            "\u4f4d\u7f6e\u5df2\u53d8\u66f4\uff0c\u518d\u6309\u4e00\u6b21\u4f1a\u63d2\u5165\u76ee\u524d\u4f4d\u7f6e\u3002",
                            "\u5165\u529b\u4f4d\u7f6e\u304c\u5909\u308f\u308a\u307e\u3057\u305f\u3002\u3082\u3046\u4e00\u5ea6\u62bc\u3059\u3068\u73fe\u5728\u306e\u4f4d\u7f6e\u306b\u633f\u5165\u3057\u307e\u3059\u3002",
                            "Position changed. Tap again to insert here."));
                    confirmButton.setText(handler.localize("\u78ba\u8a8d\u63d2\u5165", "\u786e\u8ba4\u63d2\u5165",
                            "\u633f\u5165\u3092\u78ba\u8a8d", "Confirm insertion"));
                }
                return;
            }
            case 4: {
                MorseKeyboardView keyboardView = (MorseKeyboardView) owner;
                MorseSymbol symbol = (MorseSymbol) target;
                View anchor = (View) extra;
                SingleArgFunction interceptor = keyboardView.keyInterceptor;
                MorseInputState inputState = keyboardView.inputState;
                // An installed interceptor takes every symbol and skips input checks, feedback and
                // decoding.
                if (interceptor != null) {
                    interceptor.invoke(symbol);
                } else if ((Boolean) keyboardView.canHandleInput.invoke()) {
                    keyboardView.handleKeyPress();
                    keyboardView.performKeyFeedback.invoke();
                    // Ordinal 0 only announces an unrecognised signal, 1 works as backspace, 3 as
                    // enter, and every other ordinal sends symbol.action when it has one.
                    int ordinal = symbol.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 3) {
                                ModifierKind symbolAction = symbol.action;
                                if (symbolAction != null) {
                                    keyboardView.actionListener.invoke(symbolAction);
                                }
                            } else if (keyboardView.getHasInvalidSignal()) {
                                keyboardView.resetInput();
                            } else {
                                keyboardView.actionListener.invoke(ModifierKind.ENTER);
                            }
                        } else if (inputState.signal.length() == 0) {
                            keyboardView.actionListener.invoke(ModifierKind.DELETE);
                        } else {
                            inputState.setPending(false);
                            String shortened = inputState.signal = StringUtils.dropLast(1, inputState.signal);
                            inputState.signalListener.invoke(shortened);
                        }
                    } else if (inputState.signal.length() > 0 && !inputState.isKnownSignal()) {
                        // The announcement is made only when some signal has been typed and it
                        // matches no known symbol, so an empty signal stays silent.
                        anchor.announceForAccessibility(keyboardView.localizedString(R.string.morse_unknown));
                    }
                }
                return;
            }
            case 5: {
                View button = (MaterialButton) owner;
                Context context = (Context) target;
                MorseLayoutFragment fragment = (MorseLayoutFragment) extra;
                String[] placements = button.getResources().getStringArray(R.array.morse_control_placements);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(R.string.morse_control_placement);
                // The dialog preselects the ordinal of the current control placement, so the order
                // of the placements array must follow that enum's order.
                builder.setSingleChoiceItems((CharSequence[]) placements,
                        fragment.getViewModel().getState().controlPlacement.ordinal(),
                        new DialogClickListener(fragment, (byte) 9));
                builder.show();
                return;
            }
            default: {
                MorseMapListFragment fragment = (MorseMapListFragment) owner;
                MorseMapViewHolder holder = (MorseMapViewHolder) target;
                MorseMap item = (MorseMap) extra;
                // Linear search by id: index counts only non-matching maps, so it ends as the
                // matching position, or -1 if no map has the id.
                ArrayList maps = fragment.maps;
                int size = maps.size();
                int index = 0;
                int position = 0;
                while (true) {
                    if (position >= size) {
                        index = -1;
                        break;
                    }
                    Object candidate = maps.get(position);
                    position++;
                    if (ObjectEquality.areEqual(((MorseMap) candidate).id, item.id)) {
                        break;
                    }
                    index++;
                }
                PopupMenu popup = new PopupMenu(fragment.requireContext(), holder.actionButton);
                Menu menu = popup.getMenu();
                boolean builtIn = item.builtIn;
                // Menu id 0 means copy for a built-in map and edit otherwise; copy (1) and delete
                // (4) appear only for maps the user owns.
                menu.add(0, 0, 0, builtIn ? R.string.morse_copy : R.string.morse_edit);
                if (!builtIn) {
                    menu.add(0, 1, 1, R.string.morse_copy);
                }
                MenuItem moveUp = menu.add(0, 2, 2, R.string.morse_move_map_up);
                // Move up and move down are disabled at the ends; with three maps, an item at
                // index 2 can move up but not down.
                moveUp.setEnabled(index > 0);
                MenuItem moveDown = menu.add(0, 3, 3, R.string.morse_move_map_down);
                moveDown.setEnabled(index < CollectionUtils.lastIndex(maps));
                if (!builtIn) {
                    menu.add(0, 4, 4, R.string.morse_delete);
                }
                // The found index and the item go to the handler that acts on the chosen menu id.
                PreferenceActionHandler itemClickListener = new PreferenceActionHandler(index, item, fragment);
                popup.setOnMenuItemClickListener(menuItem -> {
                    itemClickListener.onMenuItemClick(menuItem);
                    // Every menu click is reported as handled, whatever the handler did.
                    return true;
                });
                // A popup already showing is left alone. Without an anchor, show() throws
                // IllegalStateException instead of showing.
                popup.show();
                return;
            }
        }
    }
}
