/*
 * Handles a tap in the IME's list popup by closing the popup and then either switching keyboards
 * or moving to another input method. A keyboard entry updates the service's selected index and
 * saves it if enabled. It then sets the input mode for that keyboard type, switches the layout and
 * rebinds the window through the stored callback. An input method entry switches directly on API
 * 28 and later, and otherwise opens the system picker, which is also the fallback when switching
 * fails.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.obvino.core.domain.state.InputMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

import java.util.ArrayList;
import kotlin.Unit;

public final class ListPopupItemClickListener implements AdapterView.OnItemClickListener {
    public final ImeWindowBinding callback;
    public final ArrayList items;
    public final PopupWindow popup;
    public final IMEService service;

    public ListPopupItemClickListener(IMEService iMEService, PopupWindow dismissableDialog, ArrayList arrayList, ImeWindowBinding keyboardPhaseCallback) {
        this.service = iMEService;
        this.popup = dismissableDialog;
        this.items = arrayList;
        this.callback = keyboardPhaseCallback;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int i2 = Build.VERSION.SDK_INT;
        IMEService iMEService = this.service;
        // The shown flag is cleared and the popup dismissed before any branch, so the popup closes
        // even for an item type that is not recognised.
        iMEService.listPopupShown = false;
        this.popup.dismiss();
        CandidateItem5 candidateItem5 = (CandidateItem5) this.items.get(i);
        if (candidateItem5 instanceof TypedTitle) {
            iMEService.selectedKeyboardIndex = i;
            // The index is saved only when position saving is exactly TRUE, so a null setting
            // counts as off.
            if (ObjectEquality.areEqual(iMEService.keyboardPositionSaveEnabled, Boolean.TRUE)) {
                iMEService.prepareKeyboardSwitch();
                PreferenceStore.saveKeyboardIndex(i);
            }
            KeyboardType keyboardType = ((TypedTitle) candidateItem5).type;
            // Leaving romaji input (any keyboard but Romaji), a reading's trailing n is finished as ん, as
            // enter finishes it; before the input mode below changes, as flushedComposing reads it.
            if (keyboardType != KeyboardType.ROMAJI) {
                iMEService.inputStringFlow.setValue(iMEService.flushedComposing());
            }
            // Groups keyboard types by the input mode they start in: cases 2 and 8 keep the
            // current mode, while cases 5 and 6 also reset the layout type to None.
            switch (KeyMapTables.$SwitchMap$unnamed$uv1[keyboardType.ordinal()]) {
                case 1:
                case 3:
                case 4:
                    iMEService.setInputMode(InputMode.ModeJapanese.INSTANCE);
                    break;
                case 2:
                case 8:
                    break;
                case 5:
                    iMEService.setInputMode(InputMode.ModeEnglish.INSTANCE);
                    iMEService.layoutType = KeyboardLayoutType.None;
                    break;
                case 6:
                    iMEService.setInputMode(InputMode.ModeJapanese.INSTANCE);
                    iMEService.layoutType = KeyboardLayoutType.None;
                    break;
                case 7:
                    iMEService.setInputMode(InputMode.ModeJapanese.INSTANCE);
                    break;
                default:
                    // An unmapped type reports an unexpected branch and returns before any
                    // keyboard switch.
                    ErrorReporter.unexpectedBranch();
                    return;
            }
            iMEService.switchKeyboard(keyboardType, "showListPopup");
            iMEService.bindWindow(this.callback);
            return;
        }
        if (candidateItem5 instanceof InputMethodEntry) {
            String str = ((InputMethodEntry) candidateItem5).method.id;
            Object outcome;
            // Any Throwable is caught and kept as a failure result instead of propagating.
            try {
                // switchInputMethod(String) exists only from API 28, so older versions can only
                // show the picker.
                if (i2 >= 28) {
                    iMEService.switchInputMethod(str);
                } else {
                    Object systemService = iMEService.getSystemService("input_method");
                    ((InputMethodManager) systemService).showInputMethodPicker();
                }
                outcome = Unit.INSTANCE;
            } catch (Throwable th) {
                outcome = new Failure(th);
            }
            // Fall back to the system picker when switching directly failed.
            if (ResultUtils.exceptionOf(outcome) != null) {
                Object systemService2 = iMEService.getSystemService("input_method");
                ((InputMethodManager) systemService2).showInputMethodPicker();
            }
            return;
        }
        // Any other item type ends in an error report.
        ErrorReporter.unexpectedBranch();
    }
}
