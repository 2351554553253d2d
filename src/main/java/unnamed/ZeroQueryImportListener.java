/*
 * Receives activity results for CustomZeroQueryDictionaryFragment, with kind choosing between two
 * flows. Kind 0 takes the returned URI and launches a coroutine in the view lifecycle's scope to
 * process it. Other kinds store the URI on the fragment as pendingImportUri, then show a dialog
 * asking how to import, and the user's choice goes to ImportDialogClickListener. Results that are
 * not RESULT_OK, or that carry no URI, end without further action.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.content.Intent;
import android.net.Uri;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;
import androidx.lifecycle.LifecycleKt;



public final class ZeroQueryImportListener implements ActivityResultCallback {
    public final byte kind;
    public final CustomZeroQueryDictionaryFragment target;

    public ZeroQueryImportListener(CustomZeroQueryDictionaryFragment customZeroQueryDictionaryFragment, byte b) {
        this.kind = b;
        this.target = customZeroQueryDictionaryFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Uri uri;
        byte b = this.kind;
        CustomZeroQueryDictionaryFragment customZeroQueryDictionaryFragment = this.target;
        switch (b) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; a cancelled picker ends here.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            LifecycleOwnerHolder holder = customZeroQueryDictionaryFragment.getViewLifecycleOwner();
                            holder.initialize();
                            // The work is launched in the view lifecycle owner's coroutine scope,
                            // with the fragment and the picked URI handed to the task.
                            BuildersKt.launch(LifecycleKt.getCoroutineScope(holder.registry), null, null, new CoroutineTask2(customZeroQueryDictionaryFragment, data, null, (byte) 8), 3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                if (activityResult2.getResultCode() == -1) {
                    Intent intent2 = activityResult2.getData();
                    if (intent2 != null) {
                        uri = intent2.getData();
                    } else {
                        uri = null;
                    }
                    // Assigned even when no URI came back, which clears any earlier pending import
                    // on a successful result without data.
                    customZeroQueryDictionaryFragment.pendingImportUri = uri;
                    if (uri != null) {
                        // The array order sets the index the dialog listener receives: append with
                        // skip, append with replace, replace all.
                        String[] strArr = {customZeroQueryDictionaryFragment.getString(R.string.custom_zero_query_import_append_skip), customZeroQueryDictionaryFragment.getString(R.string.custom_zero_query_import_append_replace), customZeroQueryDictionaryFragment.getString(R.string.custom_zero_query_import_replace_all)};
                        MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(customZeroQueryDictionaryFragment.requireContext());
                        alertDialogBuilder2.setTitle(R.string.custom_zero_query_import_mode_title);
                        alertDialogBuilder2.setItems((CharSequence[]) strArr, new ImportDialogClickListener(customZeroQueryDictionaryFragment, (byte) 0));
                        // Cancel has no listener, so dismissing the dialog leaves pendingImportUri
                        // set.
                        alertDialogBuilder2.setNegativeButton(R.string.cancel_string, null).show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
