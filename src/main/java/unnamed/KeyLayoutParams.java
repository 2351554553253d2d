package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The layout parameters of a view in a constraint layout, as the constraint set copies read and apply them. */
public class KeyLayoutParams extends ConstraintLayout.LayoutParams {
    public KeyLayoutParams(int width, int height) {
        super(width, height);
    }
}
