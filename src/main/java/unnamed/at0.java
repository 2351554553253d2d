package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of a text field's end icon delegate (the clear-text icon): holds the field, its end
 * layout, context and icon view, and the hooks the end layout calls.
 */
public abstract class at0 {
    public final TextInputLayout a;
    public final TextCallbackProvider b;
    public final Context c;
    public final CheckableImageButton d;

    public at0(TextCallbackProvider textCallbackProvider) {
        this.a = textCallbackProvider.textInputLayout;
        this.b = textCallbackProvider;
        this.c = textCallbackProvider.getContext();
        this.d = textCallbackProvider.endIconView;
    }

    /** Called after the edit text's text changed. */
    public void a() {
    }

    /** The icon's content description resource. */
    public int c() {
        return 0;
    }

    /** The icon's drawable resource. */
    public int d() {
        return 0;
    }

    /** Focus listener for the edit text. */
    public View.OnFocusChangeListener e() {
        return null;
    }

    /** Click listener for the icon. */
    public View.OnClickListener f() {
        return null;
    }

    /** Focus listener for the icon view. */
    public View.OnFocusChangeListener g() {
        return null;
    }

    /** Called when an edit text is attached to the field. */
    public void l(EditText editText) {
    }

    /** Called when the suffix text's visibility changes. */
    public void o(boolean visible) {
    }

    /** Sets the delegate up. */
    public void q() {
    }

    /** Tears the delegate down. */
    public void r() {
    }

    public final void refreshIconState() {
        this.d.refreshDrawableState();
    }
}
