/*
 * Routes IME callbacks through one single-argument function whose behaviour is chosen by kind.
 * Kinds 0 to 4 pass a MotionEvent, the window binding's ink root and effect views to the service's
 * trail, ripple, sparkle, luminous-blob or bubble dispatcher. Kind 5 applies a new default emoji
 * skin tone, kinds 6 and 7 apply a RomajiMatch, and every other kind switches the input mode. The
 * result is always Unit.
 */
package unnamed;

import android.view.MotionEvent;

import com.obvino.core.domain.state.InputMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.InkTouchDispatchFrameLayout;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LuminousBlobEffectView;

import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;

public final class ImeTouchFunction implements SingleArgFunction {
    public final byte kind;
    public final IMEService service;
    public final ImeWindowBinding binding;

    public ImeTouchFunction(IMEService service, ImeWindowBinding binding, byte kind) {
        this.kind = kind;
        this.service = service;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj to the type its kind expects: a MotionEvent for 0 to 4, a String
        // for 5, a RomajiMatch for 6 and 7, and an InputMode otherwise. A mismatched argument
        // throws ClassCastException.
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ImeWindowBinding binding = this.binding;
        IMEService service = this.service;
        switch (kind) {
            case 0:
                MotionEvent motionEvent = (MotionEvent) obj;
                Set set = IMEService.cachedKeys;
                InkTouchDispatchFrameLayout inkRoot = binding.inkRoot;
                service.dispatchTrailTouch(motionEvent, inkRoot, binding.baseEffectView, binding.trailEffectView);
                break;
            case 1:
                MotionEvent motionEvent2 = (MotionEvent) obj;
                Set set2 = IMEService.cachedKeys;
                InkTouchDispatchFrameLayout inkRoot2 = binding.inkRoot;
                service.dispatchRippleTouch(motionEvent2, inkRoot2, binding.baseEffectView, binding.rippleEffectView);
                break;
            case 2:
                MotionEvent motionEvent3 = (MotionEvent) obj;
                Set set3 = IMEService.cachedKeys;
                InkTouchDispatchFrameLayout inkRoot3 = binding.inkRoot;
                service.dispatchSparkleTouch(motionEvent3, inkRoot3, binding.baseEffectView, binding.sparkleEffectView);
                break;
            case 3:
                MotionEvent motionEvent4 = (MotionEvent) obj;
                Set set4 = IMEService.cachedKeys;
                InkTouchDispatchFrameLayout inkRoot4 = binding.inkRoot;
                LuminousBlobEffectView luminousBlobEffectView = binding.luminousBlobView;
                // The luminous blob view fills both effect-view positions.
                service.dispatchLuminousBlobTouch(motionEvent4, inkRoot4, luminousBlobEffectView, luminousBlobEffectView);
                break;
            case 4:
                MotionEvent motionEvent5 = (MotionEvent) obj;
                Set set5 = IMEService.cachedKeys;
                InkTouchDispatchFrameLayout inkRoot5 = binding.inkRoot;
                service.dispatchBubbleTouch(motionEvent5, inkRoot5, binding.baseEffectView, binding.bubbleEffectView);
                break;
            case 5:
                String skinTone = (String) obj;
                Set set6 = IMEService.cachedKeys;
                // The service field is set before applyEmojiSkinTone runs. The tone is then saved
                // to preferences and pushed to the emoji view and to the floating symbol keyboard
                // of each stored keyboard state.
                service.defaultEmojiSkinTone = skinTone;
                service.applyEmojiSkinTone();
                PreferenceStore.saveDefaultEmojiSkinTone(skinTone);
                binding.emojiView.setDefaultEmojiSkinTone(skinTone);
                Iterator it = CollectionUtils.iteratorOf(service.keyboardStates.values());
                while (it.hasNext()) {
                    ((KeyboardState) it.next()).views.floatingSymbolKeyboard.setDefaultEmojiSkinTone(skinTone);
                }
                break;
            case 6:
                RomajiMatch romajiMatch = (RomajiMatch) obj;
                Set set7 = IMEService.cachedKeys;
                service.applyRomajiMatch(romajiMatch, binding);
                break;
            // Handled exactly like kind 6.
            case 7:
                RomajiMatch romajiMatch2 = (RomajiMatch) obj;
                Set set8 = IMEService.cachedKeys;
                service.applyRomajiMatch(romajiMatch2, binding);
                break;
            default:
                InputMode inputMode = (InputMode) obj;
                Set set9 = IMEService.cachedKeys;
                // Stored first so that applyInputMode and updateInputView both see the new mode.
                service.currentInputMode = inputMode;
                // When applyInputMode returns false, the input view is redrawn with the text the
                // input state's flow currently holds.
                if (!IMEService.applyInputMode(service, inputMode, binding)) {
                    service.updateInputView(binding, (String) service.inputState.textFlow.getValue());
                }
                break;
        }
        return unit;
    }
}
