/*
 * Routes one global-layout callback to one of nine handlers, chosen by the kind given at
 * construction. The stored target must have the type that its kind casts to, or onGlobalLayout
 * throws ClassCastException.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.material.slider.Slider;

import java.util.ArrayList;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Fixed per instance, so each listener always calls the same handler.
     */
    public final byte kind;
    public final Object target;

    public GlobalLayoutDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // updateLabels is private in the served BaseSlider, Slider's package-private superclass.
                LibraryAccess.call((Slider) target, Slider.class.getSuperclass(), "updateLabels", new Class[0]);
                return;
            case 1:
                ((ClipBoundsHelper) target).updateClipBounds(null);
                return;
            case 2:
                ((LayoutChangeReceiver) target).handleLayoutChange();
                return;
            case 3:
                ((ClipboardController) target).onGlobalLayoutChanged();
                return;
            case 4:
                ((FloatingCursorController) target).updateLayout();
                return;
            case 5:
                // Active models are copied into a list first, so every refreshLayout call runs
                // only after iteration over the map's live values view has finished.
                Iterable models = ((TranslationJob) target).models.values();
                // getClass here only null-checks the values view.
                models.getClass();
                ArrayList activeModels = new ArrayList<>();
                for (Object model : models) {
                    if (((PracticeModel) model).active) {
                        activeModels.add(model);
                    }
                }
                for (Object model : activeModels) {
                    ((PracticeModel) model).refreshLayout();
                }
                return;
            case 6:
                ((FloatingKeyboardPopup) target).updatePosition();
                return;
            // Runs the action stored in the popup's sixth field.
            case 7:
                ((MorseViewAction) ((CandidatePopup) target).sixth).invoke();
                return;
            // Any kind other than 0 to 7, including negative bytes, lands here.
            default:
                ((LayoutSyncTarget) target).syncLayout();
        }
    }
}
