package unnamed;

import android.view.View;

/** The text macro editor's source-text field and its layout, into which variables are inserted. */
public final class InlineEditorHolder {
    public final View layout;
    public final View textField;

    public InlineEditorHolder(View layout, View textField) {
        this.layout = layout;
        this.textField = textField;
    }
}
