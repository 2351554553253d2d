package unnamed;

import android.view.View;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.ImeLocalTextInputEditText;

/** kind 1: a field of the IME's own popup that gains focus becomes the field the keys type into. */
public final class FocusListenerAdapter implements View.OnFocusChangeListener {
    public final IMEService ime;
    public final ImeLocalTextInputEditText editText;
    public final byte kind;

    public FocusListenerAdapter(IMEService ime, ImeLocalTextInputEditText editText, byte kind) {
        this.ime = ime;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && ime.focusedEditText != editText) {
            ime.focusLocalEditText(editText);
        }
    }
}
