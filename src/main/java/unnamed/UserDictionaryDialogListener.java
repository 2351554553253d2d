/*
 * Dialog click listener for the user dictionary screen. Type 0 records the chosen IME source and
 * opens a document picker for text files. Any other type launches a task in the view model's scope
 * and shows a toast about deleting all words.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;

public final class UserDictionaryDialogListener implements DialogInterface.OnClickListener {
    public final byte type;
    public final UserDictionaryFragment fragment;

    public UserDictionaryDialogListener(UserDictionaryFragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int pos) {
        UserDictionaryFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                // Position 1 selects GOOGLE_JP_INPUT, position 2 selects MICROSOFT_IME and any
                // other position selects AUTO; this is stored on the fragment before the picker
                // opens.
                fragment.selectedImeSource = pos != 1 ? pos != 2 ? ImeSource.AUTO : ImeSource.MICROSOFT_IME : ImeSource.GOOGLE_JP_INPUT;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("text/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"text/plain", "text/tab-separated-values", "text/*"});
                fragment.openDocumentLauncher.launch(intent, null);
                break;
            default:
                UserDictionaryViewModel viewModel = fragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new KeyboardCallbackTask((byte) 22, null, viewModel), 3);
                // The toast appears as soon as the task is launched, not after it finishes; 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.deleted_all_words_text), 0).show();
                break;
        }
    }
}
