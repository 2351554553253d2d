/*
 * Handles a button press in a dialog on the custom zero-query dictionary screen, in one of the two
 * modes set at construction. The import path reads the pending document as UTF-8 JSON on the
 * calling thread, parses it with the fragment's Gson, and launches ImportEntriesTask on the IO
 * dispatcher in the view model's scope. The other path launches the delete task in the same scope.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment$importFromPendingUri$type$1;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * mode 0 imports from the fragment's pending URI. Any other value deletes every entry
 * (SuspendBranchTask kind 0) instead.
 */
public final class ImportDialogClickListener implements DialogInterface.OnClickListener {
	public final byte mode;
	public final CustomZeroQueryDictionaryFragment fragment;

	public ImportDialogClickListener(CustomZeroQueryDictionaryFragment fragment, byte mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.mode) {
			case 0: {
				// which 1 selects AppendReplaceDuplicates, 2 selects ReplaceAll, and any other
				// value, such as 0, selects AppendSkipDuplicates.
				MergeMode mergeMode = which != 1 ? (which != 2 ? MergeMode.AppendSkipDuplicates : MergeMode.ReplaceAll) : MergeMode.AppendReplaceDuplicates;
				Uri uri = this.fragment.pendingImportUri;
				if (uri != null) {
					// The pending URI is cleared before reading, so neither a repeat press nor a
					// failed read imports it again. With no pending URI, the press does nothing.
					this.fragment.pendingImportUri = null;

					try {
						String json;
						InputStream stream = this.fragment.requireContext().getContentResolver().openInputStream(uri);
						// If the resolver returns no stream, the text becomes "" and is still
						// handed to Gson.
						if (stream == null) {
							json = null;
						} else {
							InputStreamReader streamReader = new InputStreamReader(stream, kotlin.text.Charsets.UTF_8);
							BufferedReader reader = new BufferedReader(streamReader, 8192);
							try {
								json = KeyboardLayoutUtils.readAll(reader);
							} catch (Throwable e) {
								// A read failure closes the reader with the error attached and
								// rethrows it, so the outer catch shows the failure toast.
								StreamUtils.closeFinally(reader, e);
								throw e;
							}
							reader.close();
						}

						String text = json == null ? "" : json;
						// The anonymous TypeToken-style subclass carries the generic List element
						// type that Gson needs, which a plain List.class would lose.
						Type type = new CustomZeroQueryDictionaryFragment$importFromPendingUri$type$1().getType();
						List entries = (List) this.fragment.gson.fromJson(text, type);
						CustomZeroQueryDictionaryViewModel viewModel = this.fragment.getViewModel();
						BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), null,
								new ImportEntriesTask(viewModel, entries, mergeMode, null, (byte) 0), 2);
						// Once the task is launched, no toast is shown here. Failures inside the
						// coroutine are not caught by this try.
						return;
					} catch (Exception e) {
						// Any Exception from opening, reading or parsing ends in this long toast.
						// The pending URI has already been cleared.
						Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.fail_to_import_string), Toast.LENGTH_LONG).show();
					}
				}

				return;
			}
			default: {
				CustomZeroQueryDictionaryViewModel viewModel = this.fragment.getViewModel();
				BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), null,
						(kotlin.jvm.functions.Function2) (scope, continuation) -> new SuspendBranchTask((byte) 0, viewModel).run((kotlin.coroutines.Continuation) continuation), 2);
			}
		}
	}
}
