package unnamed;

import com.google.android.material.slider.Slider;
import kotlin.jvm.internal.Ref;

/**
 * A sizing slider's value listener (SizingGuideController): a change by the user updates the
 * item's value and its label at once; it is stored and reaches sizeChangeListener at once too, unless
 * a drag is under way (touchState), which SizingTouchListener then ends.
 */
public final class SizingValueListener implements Slider.OnChangeListener {
    public final Ref.BooleanRef touchState;
    public final SizingGuideController controller;
    public final SizingItem key;

    public SizingValueListener(Ref.BooleanRef touchState, SizingGuideController controller, SizingItem key) {
        this.touchState = touchState;
        this.controller = controller;
        this.key = key;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        controller.currentSizes = controller.currentSizes.withValue(key, value);
        controller.updateLabels();
        if (!touchState.element) {
            // Guess: a finished change is stored through the controller's item store (guideFactory, e.g. ConfigAction kind 1).
            controller.guideFactory.apply(controller.inputMode, key, value);
            notifyChange(controller);
        }
    }

    /** Hands the controller's current sizes to its sizeChangeListener; a missing switch counts as guides off. */
    public static void notifyChange(SizingGuideController controller) {
        Boolean guidesShown = controller.guideSwitch != null ? controller.guideSwitch.isChecked() : false;
        controller.sizeChangeListener.apply(controller.inputMode, guidesShown, controller.currentSizes);
    }
}
