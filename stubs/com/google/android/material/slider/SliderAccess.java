/*
 * Stand-in access point: the slider's "no active thumb" reset is a protected member of the served
 * Material BaseSlider with no public equivalent, so this one-line helper lives in the slider's own
 * package to reach it.
 */
package com.google.android.material.slider;

public final class SliderAccess {
    private SliderAccess() {
    }

    /** Leaves no thumb active, as the slider does itself after a touch ends. */
    public static void clearActiveThumb(BaseSlider slider) {
        slider.setActiveThumbIndex(-1);
    }
}
