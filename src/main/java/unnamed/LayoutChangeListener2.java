package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Child attach listener of a ClipBoundsHelper: clipping is worked out again whenever a row comes
 * or goes, and a leaving row no longer counts.
 */
public final class LayoutChangeListener2 implements RecyclerView.OnChildAttachStateChangeListener {
    public final ClipBoundsHelper helper;

    public LayoutChangeListener2(ClipBoundsHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        this.helper.updateClipBounds(null);
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        this.helper.updateClipBounds(view);
    }
}
