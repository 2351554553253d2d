/*
 * Concrete ViewTransformBase that forwards each operation directly to the matching View or
 * ViewGroup method: bounds, transition visibility, matrix conversion between local and global
 * coordinates, and transition alpha.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ViewTransformUtils extends ViewTransformBase {
    @Override
    public final void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final void setTransitionVisibility(View view, int visibility) {
        // The helper takes the visibility first and the view second.
        InsetsApiHelper.setTransitionVisibility(visibility, view);
    }

    @Override
    public final void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformToLocal(ViewGroup viewGroup, Matrix matrix) {
        viewGroup.transformMatrixToLocal(matrix);
    }

    @Override
    public final float getAlpha(View view) {
        // Transition alpha is kept separately from the view's ordinary alpha, which these methods
        // leave alone.
        return view.getTransitionAlpha();
    }

    @Override
    public final void setAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }
}
