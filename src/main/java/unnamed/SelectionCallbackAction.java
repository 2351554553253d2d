package unnamed;

import android.view.inputmethod.InputConnection;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

/**
 * Runs on the main thread after ImeSuspendTask (kind 0) read the editor's selected text: hands the
 * text ("" when nothing was selected or the read failed) to the callback. Only kind 6 is posted by
 * the first commit's files. Guess: the connection is kept but not compared, as no caller shows a
 * check.
 */
public final class SelectionCallbackAction implements Runnable {
    public final IMEService service;
    public final InputConnection connection;
    public final SingleArgFunction callback;
    public final String text;
    public final byte kind;

    public SelectionCallbackAction(IMEService service, InputConnection connection, SingleArgFunction callback, String text, byte kind) {
        this.service = service;
        this.connection = connection;
        this.callback = callback;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.callback.invoke(this.text);
    }
}
