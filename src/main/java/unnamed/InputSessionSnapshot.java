package unnamed;

import android.view.inputmethod.InputConnection;

/** The input session a task started in: the service's session token and the connection then. */
public final class InputSessionSnapshot {
    public final Object sessionToken;
    public final InputConnection inputConnection;

    public InputSessionSnapshot(Object sessionToken, InputConnection inputConnection) {
        this.sessionToken = sessionToken;
        this.inputConnection = inputConnection;
    }
}
