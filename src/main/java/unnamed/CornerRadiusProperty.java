/*
 * Animatable float property that reads and writes one entry, chosen by index, of a
 * CornerShapeDrawable's corner-radius array. Writing a changed value also updates the owning
 * MaterialButton through the drawable's callback and then redraws the drawable.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public final class CornerRadiusProperty extends CommonUtils2 {
    public final int index;

    public CornerRadiusProperty(int index) {
        this.index = index;
    }

    @Override
    public final float get(Object obj) {
        CornerShapeDrawable cornerShapeDrawable = (CornerShapeDrawable) obj;
        float[] radii = cornerShapeDrawable.cornerRadii;
        if (radii != null) {
            return radii[this.index];
        }
        // A drawable with no radius array reads as 0 and ignores writes.
        return 0.0f;
    }

    @Override
    public final void set(Object obj, float f) {
        CornerShapeDrawable cornerShapeDrawable = (CornerShapeDrawable) obj;
        float[] radii = cornerShapeDrawable.cornerRadii;
        if (radii != null) {
            int i = this.index;
            // An unchanged value returns early, so animation frames that repeat a radius cause no
            // redraw.
            if (radii[i] != f) {
                radii[i] = f;
                DispatchCallback dispatchCallback = cornerShapeDrawable.callback;
                if (dispatchCallback != null) {
                    float cornerSize = cornerShapeDrawable.getCornerSize();
                    MaterialButton materialButton = (MaterialButton) dispatchCallback.target;
                    int[] states = MaterialButton.L;
                    // Takes 11% of the corner size and truncates it; a corner size of 20 gives
                    // 2.2, which becomes 2.
                    int shift = (int) (cornerSize * 0.11f);
                    // The button is refreshed and invalidated only when that truncated value
                    // actually changes.
                    if (materialButton.D != shift) {
                        materialButton.D = shift;
                        materialButton.j();
                        materialButton.invalidate();
                    }
                }
                cornerShapeDrawable.invalidateSelf();
            }
        }
    }
}
