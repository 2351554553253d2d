package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds the floating keyboard at its target size, in pixels, whatever room its parent offers. */
public final class KeyboardFrameLayout extends FrameLayout {
    public int targetWidth;
    public int targetHeight;

    public KeyboardFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY));
    }
}
