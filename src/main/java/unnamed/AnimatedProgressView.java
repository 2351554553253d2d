package unnamed;

import android.content.Context;
import android.view.View;

/** A progress view whose running animation can be switched on and off. */
public class AnimatedProgressView extends View {
    public boolean animating;

    public AnimatedProgressView(Context context) {
        super(context);
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
        invalidate();
    }
}
