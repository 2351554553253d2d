/*
 * Sends a back gesture to one of several targets, chosen by a kind code fixed at construction, so
 * one callback class can serve an AppCompat delegate, the keyboard service, a state listener, a
 * Kotlin lambda or a plain Runnable.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.appcompat.app.AppCompatDelegateAccess;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import kotlin.jvm.functions.Function0;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final byte kind;
    public final Object target;

    public BackInvokeCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        byte kind = this.kind;
        Object target = this.target;
        // Each case casts target to the type that its kind expects, so a mismatched pair fails
        // with ClassCastException. Every code above 3 falls to the Runnable case.
        switch (kind) {
            case 0:
                AppCompatDelegateAccess.onBackPressed(target);
                return;
            case 1:
                IMEService service = (IMEService) target;
                HandwritingSession session = service.handwritingSession;
                // An active handwriting session takes the back press before the media panel does;
                // if neither is present, the press does nothing.
                if (session != null && session.active) {
                    session.dismiss();
                    return;
                }
                GemmaMediaPanel mediaPanel = service.gemmaMediaPanel;
                if (mediaPanel != null) {
                    mediaPanel.handleBack();
                    return;
                }
                return;
            case 2:
                ((StateListener) target).onCancel();
                return;
            case 3:
                ((Function0) target).invoke();
                return;
            default:
                ((Runnable) target).run();
                return;
        }
    }
}
