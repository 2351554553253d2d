/*
 * Handles the two document-picker results of the NG word screen, with kind choosing the path: 0
 * exports, any other value imports. Both act only when the result code is -1 (RESULT_OK) and the
 * returned intent carries a Uri. Export encodes the view model's current list with ListEncoder and
 * writes it as UTF-8 through a file descriptor opened for writing. Import reads the whole document
 * as UTF-8 text and parses it with NgWordParser. It then hands the parsed words to the view model
 * in an NgWordImportJob launched in the view model's scope. Each path reports its outcome with a
 * Toast.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ng_word.NgWordParser;
import com.obvino.markdownhelperkeyboard.ng_word.ui.NgWordFragment;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

public final class NgWordImportExportResultHandler implements ActivityResultCallback {
    public final byte kind;
    public final NgWordFragment fragment;

    public NgWordImportExportResultHandler(NgWordFragment ngWordFragment, byte b) {
        this.kind = b;
        this.fragment = ngWordFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            ActivityResult result = (ActivityResult) obj;
            NgWordFragment ngWordFragment = this.fragment;
            switch (this.kind) {
                case 0:
                    // Export: writes the current word list to the chosen document.
                    if (result.getResultCode() == -1) {
                        Intent intent = result.getData();
                        Uri uri = intent != null ? intent.getData() : null;
                        if (uri != null) {
                            List list = (List) ngWordFragment.getViewModel().ngWords.getValue();
                            // The LiveData value can be null before it is first set, and that case
                            // is treated as an empty list.
                            if (list == null) {
                                list = CollectionsKt.emptyList();
                            }
                            if (list.isEmpty()) {
                                // Duration 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(ngWordFragment.requireContext(), ngWordFragment.getString(R.string.there_is_no_word_to_export), 0).show();
                            } else {
                                String encoded = new ListEncoder().encode(list);
                                // try-with-resources closes the output stream first and the
                                // descriptor after it. An IOException here is not caught on this
                                // path and reaches the outer catch.
                                try (ParcelFileDescriptor descriptor = ngWordFragment.requireContext().getContentResolver().openFileDescriptor(uri, "w")) {
                                    if (descriptor != null) {
                                        try (FileOutputStream stream = new FileOutputStream(descriptor.getFileDescriptor())) {
                                            stream.write(encoded.getBytes(Charsets.UTF_8));
                                        }
                                    }
                                }
                                Toast.makeText(ngWordFragment.requireContext(), ngWordFragment.getString(R.string.success_to_export_string), 0).show();
                            }
                        }
                    }
                    return;
                default:
                    // Import: reads words from the chosen document and hands them to the view model.
                    if (result.getResultCode() == -1) {
                        Intent intent2 = result.getData();
                        Uri uri2 = intent2 != null ? intent2.getData() : null;
                        if (uri2 != null) {
                            try (InputStream inputStreamOpenInputStream = ngWordFragment.requireContext().getContentResolver().openInputStream(uri2)) {
                                if (inputStreamOpenInputStream != null) {
                                    InputStreamReader reader = new InputStreamReader(inputStreamOpenInputStream, Charsets.UTF_8);
                                    // readText collects the whole document into one string through
                                    // a buffer of 8192 characters.
                                    ArrayList listA = NgWordParser.parse(TextStreamsKt.readText(new BufferedReader(reader, 8192)));
                                    NgWordViewModel viewModel = ngWordFragment.getViewModel();
                                    // The job runs in viewModelScope, so it is cancelled only when
                                    // the view model is cleared, not when the fragment's view goes
                                    // away.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new NgWordImportJob(listA, viewModel, null), 3);
                                    // The message starts with the parsed count: 12 words give "12"
                                    // followed by the import text.
                                    Toast.makeText(ngWordFragment.requireContext(), listA.size() + ngWordFragment.getString(R.string.import_text_string), 0).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(ngWordFragment.requireContext(), ngWordFragment.getString(R.string.fail_to_import_string), 1).show();
                            }
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Any Throwable from either path, checked or not, is thrown again unchanged to the
            // caller.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // object is thrown. The RuntimeException return type only lets callers write throw in
        // front, and no value is ever returned.
        throw (T) thrown;
    }
}
