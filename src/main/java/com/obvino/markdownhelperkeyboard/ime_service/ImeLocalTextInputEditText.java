package com.obvino.markdownhelperkeyboard.ime_service;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import unnamed.TriFunction;

/**
 * A text field inside the keyboard's own popups (such as NG word registration). The keyboard
 * itself types into it, so the system keyboard is not raised, and every selection change is
 * reported to onSelectionChangedListener with the field and the new selection bounds.
 */
public class ImeLocalTextInputEditText extends TextInputEditText {
    private TriFunction onSelectionChangedListener;

    public ImeLocalTextInputEditText(Context context) {
        super(context);
    }

    public ImeLocalTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeLocalTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setOnSelectionChangedListener(TriFunction listener) {
        this.onSelectionChangedListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        TriFunction listener = this.onSelectionChangedListener;
        if (listener != null) {
            listener.apply(this, selStart, selEnd);
        }
    }
}
