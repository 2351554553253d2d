/*
 * A smooth scroller that gives zero offsets on both axes and a null scroll vector for every
 * position.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

public final class NullSmoothScroller extends SmoothScrollerBase {
	@Override
	public final int offsetX(int pos, View targetView) {
		return 0;
	}

	@Override
	public final int offsetY(int pos, View targetView) {
		return 0;
	}

	@Override
	public final PointF scrollVector(int pos) {
		return null;
	}

	public NullSmoothScroller(Context c) {
		super(c);
	}
}
