/*
 * Fails with a state error when a RecyclerView child is attached unless both its width and height
 * equal -1 (match_parent). Detaching does nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;

public final class PageSizeValidator implements RecyclerView.OnChildAttachStateChangeListener {
    @Override
    public final void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (layoutParams.width != -1 || layoutParams.height != -1) {
            ErrorReporter.throwStateError("Pages must fill the whole ViewPager2 (use match_parent)");
        }
    }
}
