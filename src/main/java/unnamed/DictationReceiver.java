package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.widget.EditText;

import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

/**
 * Receives the transcript that EdouDictationActivity sends back (code -1 with the text under
 * "edou.dictation.text"; other codes are failures). Kind 0 puts it in the lab's draft over the
 * range saved at launch; kind 1 ends the keyboard's dictation and inserts it in the compose bar.
 */
public final class DictationReceiver extends ResultReceiver {
    public final byte kind;
    public final Object target;
    public final int selectionStart;
    public final int selectionEnd;

    public DictationReceiver(EdouLabActivity activity, int selectionStart, int selectionEnd, Handler handler) {
        super(handler);
        this.kind = 0;
        this.target = activity;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    public DictationReceiver(IMEService service, Handler handler, byte kind) {
        super(handler);
        this.kind = kind;
        this.target = service;
        this.selectionStart = 0;
        this.selectionEnd = 0;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData) {
        String text = resultCode == -1 && resultData != null ? resultData.getString("edou.dictation.text") : null;
        if (this.kind == 0) {
            EditText draftInput = ((EdouLabActivity) this.target).draftInput;
            if (text == null || draftInput == null) {
                return;
            }
            Editable editable = draftInput.getText();
            // The draft may have changed since launch, so the saved range is kept inside it.
            int end = Math.min(this.selectionEnd, editable.length());
            int start = Math.min(this.selectionStart, end);
            editable.replace(start, end, text);
            draftInput.setSelection(start + text.length());
            return;
        }
        IMEService service = (IMEService) this.target;
        service.dictationActive = false;
        service.dictationSession = null;
        ComposeBar composeBar = service.composeBar;
        if (composeBar != null) {
            composeBar.inputLocked = false;
            if (text != null) {
                composeBar.insertText(text, false);
            }
            composeBar.updateButtonStates();
        }
    }
}
