package unnamed;

import com.google.android.material.slider.Slider;

/**
 * Callback with separate entries for an accepted and a rejected slider touch.
 */
public interface ResultCallback2 {
    void onAccepted(Slider result);
    void onRejected(Slider result);
}
