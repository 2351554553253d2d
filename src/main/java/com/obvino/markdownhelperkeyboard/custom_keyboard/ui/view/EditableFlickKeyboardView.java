package com.obvino.markdownhelperkeyboard.custom_keyboard.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obvino.custom_keyboard.data.KeyItem;

import unnamed.CycleColumnPlacement;
import unnamed.CycleState;
import unnamed.EditEventListener;
import unnamed.EditableFlickKeyView;

/**
 * The keyboard preview of the custom keyboard editor. In edit mode its key taps and drags go to
 * the editor instead of typing; the editor registers itself as the listener while its view lives.
 */
public final class EditableFlickKeyboardView extends FrameLayout {
    public boolean editMode;
    public EditEventListener keyEditListener;
    public EditEventListener editEventListener;

    public EditableFlickKeyboardView(Context context) {
        super(context);
    }

    public EditableFlickKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sends key touches and key edits to the listener; null stops them. */
    public final void setOnKeyEditListener(EditEventListener listener) {
        this.keyEditListener = listener;
        this.editEventListener = listener;
    }

    /** The key view at (x, y) in this view's coordinates, the topmost when keys overlap, or null. */
    public final EditableFlickKeyView findKeyAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof EditableFlickKeyView && child.getVisibility() == View.VISIBLE
                    && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return (EditableFlickKeyView) child;
            }
        }
        return null;
    }

    /** The placement of the key shown for item, as the editor edits it, or null when it isn't shown. */
    public final CycleState findCycleState(KeyItem item) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditableFlickKeyView && item.getId().equals(((EditableFlickKeyView) child).keyId)) {
                return new CycleColumnPlacement(item.getPlacement());
            }
        }
        return null;
    }
}
