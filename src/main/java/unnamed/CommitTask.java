package unnamed;

import android.view.inputmethod.InputConnection;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

/**
 * Commits a finished translation on the main thread (kind 1): the translated text takes the place
 * of the selection when text is selected, else of the translated input just before the cursor.
 */
public final class CommitTask implements Runnable {
    public final IMEService service;
    public final InputConnection inputConnection;
    public final String selectedText;
    public final String inputText;
    public final String translatedText;
    public final byte kind;

    public CommitTask(IMEService service, InputConnection inputConnection, String selectedText, String inputText, String translatedText, byte kind) {
        this.service = service;
        this.inputConnection = inputConnection;
        this.selectedText = selectedText;
        this.inputText = inputText;
        this.translatedText = translatedText;
        this.kind = kind;
    }

    @Override
    public void run() {
        inputConnection.beginBatchEdit();
        if (selectedText.isEmpty()) {
            CharSequence before = inputConnection.getTextBeforeCursor(inputText.length(), 0);
            if (before != null && before.toString().equals(inputText)) {
                inputConnection.deleteSurroundingText(inputText.length(), 0);
            }
        }
        inputConnection.commitText(translatedText, 1);
        inputConnection.endBatchEdit();
    }
}
