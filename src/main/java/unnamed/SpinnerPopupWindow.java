/*
 * Drop-down popup for an AppCompatSpinner: anchored to the spinner, modal and focusable, with item
 * clicks routed through a SpinnerItemClickListener. setDimensions sizes and places the list
 * through updateDropDownLayout, shows it, applies text direction and alignment, and marks the
 * spinner's current selection. On the first show, it adds a global layout listener to the spinner
 * and gives the same listener to the popup's dismiss listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatSpinner;

import com.emysti.edou.R;

public final class SpinnerPopupWindow extends PopupListWindow implements ListPopup {
    /**
     * Kept so updateDropDownLayout can hand it to the spinner; setAdapter casts, so the adapter
     * given must be a SpinnerDropDownAdapter.
     */
    public SpinnerDropDownAdapter adapter;
    public final AppCompatSpinner spinner;
    public CharSequence prompt;
    public final Rect bounds = new Rect();
    /**
     * Set by setVerticalOffset; updateDropDownLayout adds it to the horizontal offset in
     * left-to-right layouts and subtracts it in right-to-left ones.
     */
    public int contentOffset;

    public SpinnerPopupWindow(AppCompatSpinner spinner2, Context context, AttributeSet set) {
        super(context, set, R.attr.spinnerStyle, 0);
        this.spinner = spinner2;
        dropDownAnchorView = spinner2;
        modal = true;
        popup.setFocusable(true);
        itemClickListener = new SpinnerItemClickListener(this, (byte) 0);
    }

    public final void setPromptText(CharSequence charSequence) {
        this.prompt = charSequence;
    }

    public final void setVerticalOffset(int i) {
        this.contentOffset = i;
    }

    public final CharSequence getPromptText() {
        return this.prompt;
    }

    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        this.adapter = (SpinnerDropDownAdapter) listAdapter;
    }

    public final void setDimensions(int i, int i2) {
        PopupWindow popupWindow = this.popup;
        // Read before show(), so the layout listener is added only when the popup was not already
        // showing.
        boolean isShowing = popupWindow.isShowing();
        updateDropDownLayout();
        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the popup does not make room for the
        // soft keyboard.
        popupWindow.setInputMethodMode(2);
        show();
        PopupListView listView = this.dropDownList;
        // Single choice mode (1) lets setItemChecked below mark the selected row.
        listView.setChoiceMode(1);
        listView.setTextDirection(i);
        listView.setTextAlignment(i2);
        AppCompatSpinner spinner2 = this.spinner;
        int selectedItemPosition = spinner2.getSelectedItemPosition();
        PopupListView shownList = this.dropDownList;
        // The selection is applied only if show() left the popup showing and the list exists.
        if (popupWindow.isShowing() && shownList != null) {
            shownList.setListSelectionHidden(false);
            shownList.setSelection(selectedItemPosition);
            if (shownList.getChoiceMode() != 0) {
                shownList.setItemChecked(selectedItemPosition, true);
            }
        }
        if (!isShowing) {
            ViewTreeObserver viewTreeObserver = spinner2.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // The dismiss listener receives the same LayoutWatcher, so it can reach that
                // listener after the popup closes.
                LayoutWatcher layoutWatcher = new LayoutWatcher(this, (byte) 1);
                viewTreeObserver.addOnGlobalLayoutListener(layoutWatcher);
                popupWindow.setOnDismissListener(new PopupDismissListener(this, layoutWatcher));
            }
        }
    }

    public final void updateDropDownLayout() {
        int i;
        int i2;
        PopupWindow popupWindow = this.popup;
        Drawable background = popupWindow.getBackground();
        AppCompatSpinner appCompatSpinner = this.spinner;
        Rect rect = appCompatSpinner.q;
        if (background != null) {
            // The background's padding is written into the spinner's rect q. Right-to-left layouts
            // shift by the right padding, and left-to-right layouts by minus the left padding.
            background.getPadding(rect);
            boolean z = ViewSupport.available;
            if (appCompatSpinner.getLayoutDirection() == 1) {
                i = rect.right;
            } else {
                i = -rect.left;
            }
        } else {
            // Without a background there is no padding and no shift.
            i = 0;
            rect.right = 0;
            rect.left = 0;
        }
        int paddingLeft = appCompatSpinner.getPaddingLeft();
        int paddingRight = appCompatSpinner.getPaddingRight();
        int width = appCompatSpinner.getWidth();
        int i3 = appCompatSpinner.p;
        // When p is -2, the value from a() is capped at the screen width minus both paddings and
        // raised to at least the spinner's inner width. When p is -1, the inner width is used;
        // otherwise p itself is used. Example: screen 1080, paddings 8 and 8, a() gives 1200,
        // inner width 300, so the cap of 1064 wins.
        if (i3 == -2) {
            int a = appCompatSpinner.a(this.adapter, popupWindow.getBackground());
            int i4 = appCompatSpinner.getContext().getResources().getDisplayMetrics().widthPixels - rect.left;
            int i5 = rect.right;
            int i6 = i4 - i5;
            if (a > i6) {
                a = i6;
            }
            setContentWidth(Math.max(a, (width - paddingLeft) - paddingRight));
        } else if (i3 == -1) {
            setContentWidth((width - paddingLeft) - paddingRight);
        } else {
            setContentWidth(i3);
        }
        boolean z2 = ViewSupport.available;
        if (appCompatSpinner.getLayoutDirection() == 1) {
            // Right-to-left places the popup's right edge at the spinner's inner right edge and
            // left-to-right starts at the left padding; both add the background shift i.
            i2 = ((width - paddingRight) - dropDownWidth) - this.contentOffset + i;
        } else {
            i2 = paddingLeft + this.contentOffset + i;
        }
        horizontalOffset = i2;
    }
}
