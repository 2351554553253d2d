/*
 * Adapts dropdown menu titles and highlights the entry matching the DropdownTextView's current
 * text. updateColorStates derives two color state lists from the holder's selected ripple and item
 * colors. getView reads them to give the matching row a tinted background, wrapped in a ripple
 * when a ripple list exists.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class ThemedChipAdapter extends ArrayAdapter {
    public ColorStateList rippleTintList;
    public ColorStateList tintList;
    public final DropdownTextView styleHolder;

    public ThemedChipAdapter(DropdownTextView toolbarThemeStyleHolder, Context context, int i, String[] menuTitles) {
        super(context, i, menuTitles);
        this.styleHolder = toolbarThemeStyleHolder;
        // Builds the lists up front so the first getView already has them; after the holder's
        // colors change, updateColorStates must be called again.
        updateColorStates();
    }

    public final void updateColorStates() {
        DropdownTextView styleHolder2 = this.styleHolder;
        ColorStateList colorStateList = null;
        if (styleHolder2.selectedRippleColor != null) {
            // Two entries, matched first to last: the ripple color for the first state set, then
            // transparent 0 for the empty set, which matches any state.
            int[][] iArr = new int[2][];
            int[] iArr2 = new int[2];
            int[] iArr3 = {16842919};
            iArr2[0] = styleHolder2.selectedRippleColor.getColorForState(iArr3, 0);
            iArr[0] = iArr3;
            iArr2[1] = 0;
            iArr[1] = new int[0];
            this.rippleTintList = new ColorStateList(iArr, iArr2);
        } else {
            this.rippleTintList = null;
        }
        // Needs both a nonzero item color and a ripple color; otherwise tintList stays null.
        if (!(styleHolder2.selectedItemColor == 0 || styleHolder2.selectedRippleColor == null)) {
            int[][] iArr4 = new int[3][];
            int[] iArr5 = new int[3];
            int[] iArr6 = {16843623, -16842919};
            int[] iArr7 = {16842913, -16842919};
            int colorForState = styleHolder2.selectedRippleColor.getColorForState(iArr7, 0);
            int colorForState2 = styleHolder2.selectedRippleColor.getColorForState(iArr6, 0);
            iArr5[0] = ColorMath.compositeColors(colorForState, styleHolder2.selectedItemColor);
            iArr5[1] = ColorMath.compositeColors(colorForState2, styleHolder2.selectedItemColor);
            iArr5[2] = styleHolder2.selectedItemColor;
            // The first two state sets get the item color composited with the ripple's color for
            // that set; the empty set at the end is the fallback, the plain item color.
            iArr4[0] = iArr7;
            iArr4[1] = iArr6;
            iArr4[2] = new int[0];
            colorStateList = new ColorStateList(iArr4, iArr5);
        }
        this.tintList = colorStateList;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        if (view2 instanceof TextView) {
            TextView textView = (TextView) view2;
            DropdownTextView styleHolder2 = this.styleHolder;
            boolean contentEquals = styleHolder2.getText().toString().contentEquals(textView.getText());
            Drawable drawable = null;
            // Non-matching rows, or a zero item color, get a null background, which also clears
            // backgrounds left on recycled views.
            if (contentEquals && styleHolder2.selectedItemColor != 0) {
                drawable = new ColorDrawable(styleHolder2.selectedItemColor);
                if (this.rippleTintList != null) {
                    drawable.setTintList(this.tintList);
                    drawable = new RippleDrawable(this.rippleTintList, drawable, (Drawable) null);
                }
            }
            textView.setBackground(drawable);
        }
        return view2;
    }
}
