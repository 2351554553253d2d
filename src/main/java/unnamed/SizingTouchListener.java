package unnamed;

import com.google.android.material.slider.Slider;
import kotlin.jvm.internal.Ref;

/**
 * A sizing slider's touch listener (SizingGuideController): marks a drag in touchState, and at its
 * end stores the slider's value and hands the sizes to sizeChangeListener.
 */
public final class SizingTouchListener implements Slider.OnSliderTouchListener {
    public final Ref.BooleanRef touchState;
    public final SizingGuideController controller;
    public final SizingItem key;
    public final Slider slider;

    public SizingTouchListener(Ref.BooleanRef touchState, SizingGuideController controller, SizingItem key, Slider slider) {
        this.touchState = touchState;
        this.controller = controller;
        this.key = key;
        this.slider = slider;
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
        touchState.element = true;
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        touchState.element = false;
        controller.currentSizes = controller.currentSizes.withValue(key, this.slider.getValue());
        controller.updateLabels();
        controller.guideFactory.apply(controller.inputMode, key, this.slider.getValue());
        SizingValueListener.notifyChange(controller);
    }
}
