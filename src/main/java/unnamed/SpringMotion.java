package unnamed;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import java.util.ArrayList;

/**
 * One running spring motion of a property. The frame task advances value and velocity through
 * spring, keeps value within [minValue, maxValue] and writes it to the property. pendingPosition
 * holds a target set mid-flight (Float.MAX_VALUE for none), and endRequested jumps to the end on
 * the next frame.
 */
public final class SpringMotion {
    public final Object target;
    public final FloatPropertyCompat property;
    public final SpringModel spring = new SpringModel();
    public final ArrayList endListeners = new ArrayList();
    public float value;
    public float velocity;
    public float minValue = -Float.MAX_VALUE;
    public float maxValue = Float.MAX_VALUE;
    public float pendingPosition = Float.MAX_VALUE;
    public long lastFrameTime;
    public boolean endRequested;
    public boolean running;
    public boolean started;

    public SpringMotion(Object target, FloatPropertyCompat property) {
        this.target = target;
        this.property = property;
    }

    public final void setPropertyValue(float value) {
        this.property.setValue(this.target, value);
    }
}
