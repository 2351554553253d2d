/*
 * Routes IME events to IMEService as a single-argument callback, with the kind byte fixed at
 * construction choosing the branch. Kind 0 takes a new InputMode. Kinds 1 to 5 take a MotionEvent
 * and pass it to one touch-effect handler, together with views from the floating keyboard binding.
 * Any other kind takes a Boolean that switches the keyboard background. Every branch returns
 * UnitValue.INSTANCE, so callers get nothing beyond the side effect.
 */
package unnamed;

import android.view.MotionEvent;

import com.obvino.core.domain.state.InputMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LuminousBlobEffectView;

import java.util.Set;

public final class ImeTouchHandler implements SingleArgFunction {
    public final IMEService service;
    public final FloatingKeyboardBinding viewHolder;
    /**
     * Selects the branch in invoke; the argument passed to invoke must have the type that branch
     * casts to, or a ClassCastException follows.
     */
    public final byte kind;

    public ImeTouchHandler(IMEService iMEService, FloatingKeyboardBinding floatingKeyboardBinding, byte kind) {
        this.kind = kind;
        this.service = iMEService;
        this.viewHolder = floatingKeyboardBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit;
        InputMode iMEModeType;
        byte kind = this.kind;
        unit = UnitValue.INSTANCE;
        FloatingKeyboardBinding viewHolder = this.viewHolder;
        IMEService service = this.service;
        switch (kind) {
            case 0:
                iMEModeType = (InputMode) obj;
                Set set = IMEService.KEY_SET;
                // The getClass calls here and below throw NullPointerException on a null argument
                // or view before any state changes.
                iMEModeType.getClass();
                // The mode is stored before it is applied, so it is recorded even when the
                // fallback path below runs.
                service.currentInputMode = iMEModeType;

                ImeWindowBinding windowBinding = service.windowBinding;
                // Falls back to rebuilding the floating keyboard with the current settings value
                // when there is no window binding or applyInputMode returns false.
                if (windowBinding == null || !IMEService.applyInputMode(service, iMEModeType, windowBinding)) {
                    service.updateFloatingKeyboard(viewHolder, (String) service.settingsHolder.valueFlow.getValue());
                }
                return unit;
            case 1:
                MotionEvent motionEvent = (MotionEvent) obj;
                Set set2 = IMEService.KEY_SET;
                motionEvent.getClass();
                InkTouchDispatchFrameLayout frameLayout = viewHolder.rootView;
                frameLayout.getClass();
                service.handleInkTouch(
                        motionEvent,
                        frameLayout,
                        viewHolder.floatingKeyboardTouchEffectContainer,
                        viewHolder.floatingSuminagashiInkView);
                return unit;
            case 2:
                MotionEvent motionEvent2 = (MotionEvent) obj;
                Set set3 = IMEService.KEY_SET;
                motionEvent2.getClass();
                InkTouchDispatchFrameLayout frameLayout2 = viewHolder.rootView;
                frameLayout2.getClass();
                service.handleLiquidTouch(
                        motionEvent2,
                        frameLayout2,
                        viewHolder.floatingKeyboardTouchEffectContainer,
                        viewHolder.floatingLiquidRippleEffectView);
                return unit;
            case 3:
                MotionEvent motionEvent3 = (MotionEvent) obj;
                Set set4 = IMEService.KEY_SET;
                motionEvent3.getClass();
                InkTouchDispatchFrameLayout frameLayout3 = viewHolder.rootView;
                frameLayout3.getClass();
                service.handleSprayTouch(
                        motionEvent3,
                        frameLayout3,
                        viewHolder.floatingKeyboardTouchEffectContainer,
                        viewHolder.floatingSprayPaintEffectView);
                return unit;
            case 4:
                MotionEvent motionEvent4 = (MotionEvent) obj;
                Set set5 = IMEService.KEY_SET;
                motionEvent4.getClass();
                InkTouchDispatchFrameLayout frameLayout4 = viewHolder.rootView;
                frameLayout4.getClass();
                // Unlike the other effects, the blob view is passed both as the container and as
                // the effect view.
                LuminousBlobEffectView blobView = viewHolder.floatingLuminousBlobEffectView;
                service.handleBlobTouch(
                        motionEvent4,
                        frameLayout4,
                        blobView,
                        blobView);
                return unit;
            case 5:
                MotionEvent motionEvent5 = (MotionEvent) obj;
                Set set6 = IMEService.KEY_SET;
                motionEvent5.getClass();
                InkTouchDispatchFrameLayout frameLayout5 = viewHolder.rootView;
                frameLayout5.getClass();
                service.handleWaveTouch(
                        motionEvent5,
                        frameLayout5,
                        viewHolder.floatingKeyboardTouchEffectContainer,
                        viewHolder.floatingCinematicWaveEffectView);
                return unit;
            default:
                // Throws NullPointerException for a null argument, since the Boolean is unboxed.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Set set7 = IMEService.KEY_SET;
                if (booleanValue) {
                    // True clears the suggestion area background and sets the candidates row to
                    // color 0, which is fully transparent; false restores the keyboard background
                    // through the service.
                    viewHolder.suggestionViewParent.setBackground(null);
                    viewHolder.candidatesRowView.setBackgroundColor(0);
                } else {
                    service.applyKeyboardBackground(viewHolder);
                }
                return unit;
        }
    }
}
