package unnamed;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

/**
 * The animated properties of the progress indicator animators and of views, one per kind:
 * 5 and 6 are IndeterminateAnimator's animation fraction and complete-end fraction, 7 and 8
 * CircularProgressAnimator's, 11 a view's transition alpha and 12 its clip bounds. Each animator
 * has two float fields: the complete-end fraction is the one that every start resets to 0, the
 * animation fraction the other.
 */
public final class AnimatedProperty extends Property {
    public final int kind;

    public AnimatedProperty(Class type, String name, byte kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        switch (this.kind) {
            case 5:
                return ((IndeterminateAnimator) target).startFraction;
            case 6:
                return ((IndeterminateAnimator) target).endFraction;
            case 7:
                return ((CircularProgressAnimator) target).startAngle;
            case 8:
                return ((CircularProgressAnimator) target).currentFraction;
            case 11:
                return ((View) target).getTransitionAlpha();
            default:
                return ((View) target).getClipBounds();
        }
    }

    @Override
    public final void set(Object target, Object value) {
        switch (this.kind) {
            case 5:
                ((IndeterminateAnimator) target).startFraction = (Float) value;
                return;
            case 6:
                ((IndeterminateAnimator) target).endFraction = (Float) value;
                return;
            case 7:
                ((CircularProgressAnimator) target).startAngle = (Float) value;
                return;
            case 8:
                ((CircularProgressAnimator) target).currentFraction = (Float) value;
                return;
            case 11:
                ((View) target).setTransitionAlpha((Float) value);
                return;
            default:
                ((View) target).setClipBounds((Rect) value);
        }
    }
}
