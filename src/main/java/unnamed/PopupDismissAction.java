package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0: a draft candidate chip of a ComposeBar was tapped: its text goes into the draft and the
 * lookup starts again. kind 3: the IME's NG word popup was dismissed: the service forgets it and its
 * fields.
 */
public final class PopupDismissAction implements Function0 {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final byte kind;

    public PopupDismissAction(Object owner, Object first, Object second, byte kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            ComposeBar bar = (ComposeBar) owner;
            if (bar.insertText((String) first, false)) {
                bar.composition = "";
                bar.requestDecode();
            }
        } else {
            IMEService ime = (IMEService) owner;
            Set editTexts = (Set) second;
            if (ime.ngWordPopup == first) {
                ime.ngWordPopup = null;
                ime.ngWordEditTexts = null;
            }
            if (editTexts.contains(ime.focusedEditText)) {
                ime.focusedEditText = null;
            }
        }
        return Unit.INSTANCE;
    }
}
