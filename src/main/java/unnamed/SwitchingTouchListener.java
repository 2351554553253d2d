/*
 * One touch listener class serves many list and editor screens, with switchingField, fixed at
 * construction, choosing the behaviour. target is the owner that holds the callback or drag
 * helper, and item is the row holder or field that was touched. Each case acts only on a down
 * event, where the masked action is 0, usually by starting a drag or notifying a callback. The
 * return value decides whether the view still handles the event: true consumes it, while false
 * lets clicks, scrolling and cursor placement go on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import com.google.android.material.tabs.TabLayout;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.ImeLocalTextInputEditText;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.DateCandidateSettingsFragment;

import java.util.Set;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class SwitchingTouchListener implements View.OnTouchListener {
    /**
     * Must match the types passed as target and item, or the casts in the chosen case throw
     * ClassCastException; any value not listed goes to the default case.
     */
    public final byte switchingField;
    public final Object target;
    public final Object item;

    public SwitchingTouchListener(Object obj, Object obj2, byte b) {
        this.switchingField = b;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // z is never set to true, so every case that returns z leaves the event to the view.
        boolean z = false;
        Object obj = this.item;
        Object obj2 = this.target;
        switch (this.switchingField) {
            case 0:
                OrderListAdapter candidateOrderHolder = (OrderListAdapter) obj2;
                CandidateItem candidateItem = (CandidateItem) obj;
                // Case 0 notifies the drag-start callback with the candidate on a down event but
                // returns false, so the row keeps its normal touch handling.
                if (motionEvent.getActionMasked() == 0) {
                    ((CandidateOrderAction) candidateOrderHolder.onDragStart).invoke(candidateItem);
                }
                return z;
            case 1:
                OrderListAdapter callbackHolder = (OrderListAdapter) obj2;
                TabLayout.Tab tabItem = (TabLayout.Tab) obj;
                if (motionEvent.getActionMasked() == 0) {
                    ((CandidateTabOrderCallback) callbackHolder.onDragStart).invoke(tabItem);
                }
                return z;
            case 2:
                ActionHolder actionHolder = (ActionHolder) obj2;
                ActionItem actionItem = (ActionItem) obj;
                if (motionEvent.getActionMasked() == 0) {
                    ((PanelCallback) actionHolder.actionCallback).invoke(actionItem);
                }
                return z;
            case 3:
                DateCandidateSettingsFragment dateCandidateSettingsFragment = (DateCandidateSettingsFragment) obj2;
                DateCandidateViewHolder settingsItem = (DateCandidateViewHolder) obj;
                // Case 3 passes non-down events through, but it consumes every down event, even
                // when reorderHelper is null and no drag starts.
                if (motionEvent.getActionMasked() != 0) {
                    return z;
                }
                ItemTouchHelper reorderTouchHelper = dateCandidateSettingsFragment.reorderHelper;
                if (reorderTouchHelper == null) {
                    return true;
                }
                reorderTouchHelper.startDrag(settingsItem);
                return true;
            case 4:
                TranslationJob translationJob = (TranslationJob) obj2;
                SelectionAwareEditText selectionAwareEditText = (SelectionAwareEditText) obj;
                if (motionEvent.getActionMasked() == 0) {
                    // Case 4: touching the field that is already current fires onReselect, and
                    // touching any other field makes it current through select; returning false
                    // lets the EditText still process the touch.
                    if (translationJob.current == selectionAwareEditText) {
                        translationJob.onReselect.invoke(selectionAwareEditText);
                    } else {
                        translationJob.select(selectionAwareEditText);
                    }
                }
                return false;
            case 5:
                ThemeColorAdapter actionHolder2 = (ThemeColorAdapter) obj2;
                ThemeColorViewHolder2 themeColorViewHolder2 = (ThemeColorViewHolder2) obj;
                // Case 5 follows the same pattern as case 3 but has no null check before invoking
                // the edit callback.
                if (motionEvent.getActionMasked() != 0) {
                    return z;
                }
                ((FrequentSettingsEditCallback) actionHolder2.editCallback).invoke(themeColorViewHolder2);
                return true;
            case 6:
                IMEService iMEService = (IMEService) obj2;
                ImeLocalTextInputEditText imeLocalTextInputEditText = (ImeLocalTextInputEditText) obj;
                Set set = IMEService.SHARED_SET;
                if (motionEvent.getActionMasked() == 0) {
                    // Case 6 reacts only to fields registered in ngWordEditTexts.
                    if (((Set) iMEService.ngWordEditTexts).contains(imeLocalTextInputEditText)) {
                        PopupWindow popupWindow = (PopupWindow) iMEService.ngWordPopup;
                        // Focus moves only while the NG word popup is showing and the touched
                        // field is not already the focused one.
                        if (popupWindow != null && popupWindow.isShowing() && iMEService.focusedEditText != imeLocalTextInputEditText) {
                            iMEService.focusLocalEditText(imeLocalTextInputEditText);
                        }
                    }
                }
                return false;
            case 7:
                KeyboardViewModel keyboardViewModel = (KeyboardViewModel) obj2;
                RecyclerView.ViewHolder keyboardItem = (RecyclerView.ViewHolder) obj;
                // Cases 7 and 8 hand the touched holder to their callback on a down event and
                // never consume the event.
                if (motionEvent.getActionMasked() == 0) {
                    ((KeyboardActionCallback) keyboardViewModel.itemCallback).invoke(keyboardItem);
                }
                return false;
            case 8:
                OrderListAdapter callbackHolder2 = (OrderListAdapter) obj2;
                RecyclerView.ViewHolder selectionItem = (RecyclerView.ViewHolder) obj;
                if (motionEvent.getActionMasked() == 0) {
                    ((KeyboardSelectionCallback) callbackHolder2.onDragStart).invoke(selectionItem);
                }
                return false;
            case 9:
                MorseMapListFragment morseMapListFragment = (MorseMapListFragment) obj2;
                MorseMapViewHolder morseMapViewHolder = (MorseMapViewHolder) obj;
                if (motionEvent.getActionMasked() == 0) {
                    // Case 9 returns true for every action, not only a down event, so the view
                    // never receives this touch stream.
                    ItemTouchHelper itemTouchHelper = morseMapListFragment.dragHelper;
                    if (itemTouchHelper == null) {
                        // Unlike case 3, a missing drag helper goes through throwUninitialized
                        // with the name "drag" instead of being skipped.
                        ObjectEquality.throwUninitialized("drag");
                        throw null;
                    }
                    itemTouchHelper.startDrag(morseMapViewHolder);
                }
                return true;
            case 10:
                ShortcutToolbarEditAdapter shortcutToolbarEditAdapter = (ShortcutToolbarEditAdapter) obj2;
                RecyclerView.ViewHolder shortcutHolder = (RecyclerView.ViewHolder) obj;
                // Case 10 consumes only down events and hands the holder to moveListener.
                if (motionEvent.getActionMasked() != 0) {
                    return z;
                }
                shortcutToolbarEditAdapter.moveListener.invoke(shortcutHolder);
                return true;
            default:
                // Every switchingField value from 11 upward, and any negative byte, lands here and
                // is treated as a text macro block row.
                TextMacroBlockAdapter textMacroBlockAdapter = (TextMacroBlockAdapter) obj2;
                TextMacroBlockViewHolder textMacroBlockViewHolder = (TextMacroBlockViewHolder) obj;
                if (motionEvent.getActionMasked() == 0) {
                    textMacroBlockAdapter.dragStarter.invoke(textMacroBlockViewHolder);
                }
                return false;
        }
    }
}
