/*
 * Handles the results of two activity launches from the clipboard history screen. A result is
 * acted on only when its code is -1 (Activity.RESULT_OK) and the returned intent carries a data
 * Uri; cancelled results, a missing intent or a missing Uri do nothing. Then a coroutine is
 * started in the fragment's view lifecycle scope to work on that Uri. Kind 0 runs a
 * ClipboardFileJob, and any other kind runs a FragmentUriJob.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.content.Intent;
import android.net.Uri;

import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import androidx.lifecycle.LifecycleKt;

public final class ClipboardHistoryResultHandler implements ActivityResultCallback {
    public final byte kind;
    public final ClipboardHistoryFragment fragment;

    public ClipboardHistoryResultHandler(ClipboardHistoryFragment clipboardHistoryFragment, byte b) {
        this.kind = b;
        this.fragment = clipboardHistoryFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        switch (this.kind) {
            case 0:
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            LifecycleOwnerHolder holder = this.fragment.getViewLifecycleOwner();
                            // initialize is called on the view lifecycle owner before its
                            // lifecycle is read for the scope.
                            holder.initialize();
                            // The scope is tied to the view's lifecycle rather than the
                            // fragment's, so the job is cancelled when the fragment's view is
                            // destroyed.
                            BuildersKt.launch(LifecycleKt.getCoroutineScope(holder.lifecycle), null, null, new ClipboardFileJob(this.fragment, data, null, (byte) 0), 3);
                        }
                    }
                }
                return;
            default:
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            LifecycleOwnerHolder holder = this.fragment.getViewLifecycleOwner();
                            holder.initialize();
                            BuildersKt.launch(LifecycleKt.getCoroutineScope(holder.lifecycle), null, null, new FragmentUriJob(this.fragment, data, null, (byte) 5), 3);
                        }
                    }
                }
                return;
        }
    }
}
