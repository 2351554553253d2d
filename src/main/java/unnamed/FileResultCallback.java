/*
 * Handles a returned activity result for a system user dictionary builder fragment, taking the URI
 * from the result's data intent and passing it to one of two tasks selected by a type byte.
 * Nothing happens unless the result code is RESULT_OK and both the intent and its URI are present.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import androidx.activity.result.ActivityResult;

import android.content.Intent;
import android.net.Uri;

import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment;
import androidx.lifecycle.LifecycleKt;

public final class FileResultCallback implements ActivityResultCallback {
    public final byte type;
    public final SystemUserDictionaryBuilderFragment fragment;

    public FileResultCallback(SystemUserDictionaryBuilderFragment systemUserDictionaryBuilderFragment, byte b) {
        this.type = b;
        this.fragment = systemUserDictionaryBuilderFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        SystemUserDictionaryBuilderFragment systemUserDictionaryBuilderFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (this.type) {
            // Type 0 launches a FragmentUriTask in a coroutine scope tied to the fragment's view
            // lifecycle.
            case 0:
                // -1 is RESULT_OK
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            LifecycleOwnerHolder owner = systemUserDictionaryBuilderFragment.getViewLifecycleOwner();
                            // initialize runs before the owner's lifecycle field is read for the
                            // scope.
                            owner.initialize();
                            BuildersKt.launch(LifecycleKt.getCoroutineScope(owner.lifecycle), null, null,
                                    new FragmentUriTask(systemUserDictionaryBuilderFragment, uri, null, (byte) 18), 3);
                        }
                    }
                }
                return;
            // Every type other than 0 hands a DispatchTask to the fragment's runUriAction instead
            // of launching a coroutine here.
            default:
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            systemUserDictionaryBuilderFragment.runUriAction(
                                    new DispatchTask(systemUserDictionaryBuilderFragment, uri, (byte) 6));
                        }
                    }
                }
                return;
        }
    }
}
