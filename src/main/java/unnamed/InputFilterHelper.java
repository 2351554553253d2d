/*
 * Reprocesses a text view once EmojiCompat finishes loading and replaces its text when processing
 * returns a new object. The view and filter are looked up again at that point, not when the
 * callback is made.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * Waits for EmojiCompat to load, then runs the text view's current text through it once, as long
 * as the view still has the filter and is attached. The selection is kept.
 */
public final class InputFilterHelper extends EmojiCompat.InitCallback {
    /**
     * Weak references let the view and filter be collected while loading is still pending; a
     * collected one ends onInitialized early.
     */
    public final WeakReference<TextView> viewRef;
    public final WeakReference<InputFilter> filterRef;

    public InputFilterHelper(TextView textView, InputFilter filter) {
        this.viewRef = new WeakReference<>(textView);
        this.filterRef = new WeakReference<>(filter);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        TextView textView = viewRef.get();
        InputFilter filter = filterRef.get();
        // The filter is matched by identity, so a view whose filters were swapped or cleared is
        // left untouched, as is a view that is not attached.
        if (textView == null || filter == null || !hasFilter(textView, filter) || !textView.isAttachedToWindow()) {
            return;
        }
        CharSequence original = textView.getText();
        CharSequence result = EmojiCompat.get().process(original);
        // The same object coming back means nothing was replaced, so setText and the selection
        // restore are skipped.
        if (original == result) {
            return;
        }
        // Both ends are read from the processed text; a missing selection gives -1, which the
        // check below filters out before reapplying.
        int start = Selection.getSelectionStart(result);
        int end = Selection.getSelectionEnd(result);
        textView.setText(result);
        if (result instanceof Spannable && start >= 0 && end >= 0) {
            Selection.setSelection((Spannable) result, start, end);
        }
    }

    /**
     * A null filter array gives false.
     */
    private static boolean hasFilter(TextView textView, InputFilter filter) {
        InputFilter[] filters = textView.getFilters();
        if (filters != null) {
            for (InputFilter f : filters) {
                if (f == filter) {
                    return true;
                }
            }
        }
        return false;
    }
}
