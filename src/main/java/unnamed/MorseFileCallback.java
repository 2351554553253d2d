/*
 * Receives a document picked through an activity result and, depending on action, either reads
 * Morse maps from it or writes stored text to it. Import reads the whole file into memory up to a
 * size cap, decodes it as UTF-8 and hands it to the fragment's repository, then shows a success
 * toast and reloads the list. Export writes the text held in fragment.exportUri and then clears
 * that field. In both paths any failure ends in the same long invalid toast, and a null uri writes
 * nothing.
 */
package unnamed;

import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;
import android.widget.Toast;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import kotlin.Result;
import kotlin.Unit;
import kotlin.io.CloseableKt;

/** Handles a picked document: action 0 imports Morse maps from it, any other action exports to it. */
public final class MorseFileCallback implements ActivityResultCallback {
    /**
     * 0 selects import; any other value selects export.
     */
    public final byte action;
    public final MorseMapListFragment fragment;
    public MorseFileCallback(MorseMapListFragment f, byte t) { fragment = f; action=t; }
    @Override public final void onActivityResult(Object arg) {
        Uri uri = (Uri) arg;
        if (this.action == 0) {
            if (uri != null) {
                // Unit.INSTANCE marks success. Any throwable from opening, reading, the size check or
                // importing replaces it with Result.Failure, and that leads to the invalid toast.
                Object obj = Unit.INSTANCE;
                try {
                    InputStream input = fragment.requireContext().getContentResolver().openInputStream(uri);
                    String content;
                    try {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        int read;
                        // Reads in 8192-byte chunks and checks the size before each write, so a
                        // file of exactly 1048576 bytes passes and one byte more throws.
                        while ((read = input.read(chunk)) >= 0) {
                            // Files larger than 1 MiB are rejected.
                            if (buffer.size() + read > 1048576) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            buffer.write(chunk, 0, read);
                        }
                        content = buffer.toString("UTF-8");
                    } catch (Throwable th) {
                        // closeFinally closes the stream while keeping th as the main error, and
                        // th is then rethrown to the outer catch.
                        CloseableKt.closeFinally(input, th);
                        throw th;
                    }
                    input.close();
                    // Import runs only after the stream is closed; if it throws, neither the
                    // success toast nor the reload happens.
                    fragment.createRepository().importMaps(content);
                    // 0 is Toast.LENGTH_SHORT; the invalid toast below uses 1, which is
                    // Toast.LENGTH_LONG.
                    Toast.makeText(fragment.requireContext(), R.string.morse_imported, 0).show();
                    fragment.reloadMaps();
                } catch (Throwable th) {
                    obj = new Result.Failure(th);
                }
                if (ResultUtils.exceptionOrNull(obj) != null) {
                    Toast.makeText(fragment.requireContext(), R.string.morse_invalid, 1).show();
                }
            }
        } else {
            // The text to write comes from the fragment's exportUri field; if either it or uri is
            // null, nothing is written and no toast is shown.
            String json = fragment.exportUri;
            if (uri != null && json != null) {
                Object obj = Unit.INSTANCE;
                try {
                    OutputStream output = fragment.requireContext().getContentResolver().openOutputStream(uri);
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output, kotlin.text.Charsets.UTF_8), 8192);
                    try {
                        writer.write(json);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(writer, th);
                        throw th;
                    }
                    // Closing flushes the 8192-character buffer; without it, the written text
                    // could stay in memory and never reach the document.
                    writer.close();
                } catch (Throwable th) {
                    obj = new Result.Failure(th);
                }
                if (ResultUtils.exceptionOrNull(obj) != null) {
                    Toast.makeText(fragment.requireContext(), R.string.morse_invalid, 1).show();
                }
            }
            // Cleared after every export attempt, whether or not anything was written, so each
            // export needs the field set again.
            fragment.exportUri = null;
        }
    }
}
