/*
 * A Runnable that moves input focus to one dialog action button; each kind gives the same result.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

public final class FocusRequester implements Runnable {
    public final byte kind;
    public final DialogActionButton button;

    public FocusRequester(DialogActionButton dialogActionButton, byte b) {
        this.kind = b;
        this.button = dialogActionButton;
    }

    @Override
    public final void run() {
        View view = this.button;
        // Both branches call requestFocus on the same button, so the kind value does not change
        // what run does.
        switch (this.kind) {
            case 0:
                view.requestFocus();
                return;
            default:
                view.requestFocus();
                return;
        }
    }
}
