package unnamed;

import android.widget.EditText;

/** The password toggle end icon of a text field: a click shows or masks the field's text. */
public final class PasswordToggleHolder extends at0 {
    public EditText editText;

    public PasswordToggleHolder(TextCallbackProvider textCallbackProvider) {
        super(textCallbackProvider);
    }

    @Override
    public final void l(EditText editText) {
        this.editText = editText;
    }
}
