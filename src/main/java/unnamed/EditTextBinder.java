/*
 * Moves a TextCallbackProvider's text watcher and its delegate's focus listener from the
 * previously bound EditText to the one inside a TextInputLayout, then attaches and applies the
 * current delegate.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextBinder {
    public final TextCallbackProvider bindingRef;

    public EditTextBinder(TextCallbackProvider textCallbackProvider) {
        this.bindingRef = textCallbackProvider;
    }

    /**
     * Reads and replaces the provider's editText field, so the provider's state always reflects
     * the most recent layout.
     */
    public final void bindLayout(TextInputLayout textInputLayout) {
        TextCallbackProvider textCallbackProvider = this.bindingRef;
        DispatchingTextWatcher watcher = textCallbackProvider.textWatcher;
        // Rebinding to the same field is a no-op, which keeps the watcher from being added twice.
        if (textCallbackProvider.editText == textInputLayout.getEditText()) {
            return;
        }
        TextView textView = textCallbackProvider.editText;
        if (textView != null) {
            textView.removeTextChangedListener(watcher);
            // The focus listener is cleared only when it is the current delegate's own, so a
            // listener set elsewhere is kept.
            if (textCallbackProvider.editText.getOnFocusChangeListener() == textCallbackProvider.currentDelegate().focusChangeListener()) {
                textCallbackProvider.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editText = textInputLayout.getEditText();
        textCallbackProvider.editText = editText;
        if (editText != null) {
            editText.addTextChangedListener(watcher);
        }
        // This runs even when the layout has no EditText, so the delegate then gets null.
        textCallbackProvider.currentDelegate().attachEditText(textCallbackProvider.editText);
        textCallbackProvider.applyDelegate(textCallbackProvider.currentDelegate());
    }
}
