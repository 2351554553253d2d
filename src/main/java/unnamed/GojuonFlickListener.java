/*
 * Routes gestures from the gojuon keyboard into the input service. Each call prepares the keyboard
 * view, stops if the service says input is ignored, then reads the current composing text and the
 * executor's candidate list. Null gestures do nothing and Down goes to the down handler. Every
 * other gesture goes to the floating handler when a floating binding exists, else to the default
 * handler.
 */
package unnamed;

import com.obvino.core.domain.key.Key;
import com.obvino.core.domain.listener.FlickListener;
import com.obvino.core.domain.state.GestureType;
import com.obvino.gojuon_keyboard.GojuonKeyboardView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import java.util.Set;

public final class GojuonFlickListener implements FlickListener {
    public final IMEService imeService;
    public final GojuonKeyboardView keyboardView;
    public final FloatingKeyboardBinding flickHandler;
    public final ImeWindowBinding defaultHandler;

    public GojuonFlickListener(IMEService iMEService, GojuonKeyboardView gojuonKeyboardView, FloatingKeyboardBinding floatingKeyboardBinding, ImeWindowBinding imeWindowBinding) {
        this.imeService = iMEService;
        this.keyboardView = gojuonKeyboardView;
        this.flickHandler = floatingKeyboardBinding;
        this.defaultHandler = imeWindowBinding;
    }

    @Override
    public final void onFlick(GestureType gestureType, Key key, Character ch) {
        Set set = IMEService.KEY_SET;
        IMEService iMEService = this.imeService;
        // Preparation comes before the ignore check, so the view is prepared even when the input
        // is then ignored.
        iMEService.prepareKeyboard(this.keyboardView);
        if (iMEService.shouldIgnoreInput()) return;
        Logger2 tree = EmptyCache.defaultValue;
        key.toString();
        gestureType.toString();
        Object[] args = new Object[0];
        Logger2.debug(args);
        String str = (String) iMEService.composingText.current.getValue();
        // A fresh empty builder is passed to whichever handler runs.
        StringBuilder sb = new StringBuilder();
        ExecutorHolder executorHolder = iMEService.executorHolder;
        // With no executor holder, or no candidate list in it, an empty list is passed on instead
        // of null.
        List list = executorHolder != null ? executorHolder.candidates : null;
        if (list == null) {
            list = EmptyLists.INSTANCE;
        }
        if (gestureType.equals(GestureType.Null.INSTANCE)) {
            return;
        }
        if (gestureType.equals(GestureType.Down.INSTANCE)) {
            iMEService.handleDownGesture(IMEService.downActionFor(key));
            return;
        }
        // The boolean passed to the handlers is false for Tap and true for any other gesture that
        // reaches this point.
        boolean areEqual = gestureType.equals(GestureType.Tap.INSTANCE);
        FloatingKeyboardBinding floatingKeyboardBinding = this.flickHandler;
        if (areEqual) {
            if (floatingKeyboardBinding != null) {
                iMEService.handleFloatingFlick(key, ch, str, sb, false, gestureType, list, floatingKeyboardBinding);
                return;
            } else {
                iMEService.handleFlick(key, ch, str, sb, false, gestureType, list, this.defaultHandler);
                return;
            }
        }
        if (floatingKeyboardBinding != null) {
            iMEService.handleFloatingFlick(key, ch, str, sb, true, gestureType, list, floatingKeyboardBinding);
        } else {
            iMEService.handleFlick(key, ch, str, sb, true, gestureType, list, this.defaultHandler);
        }
    }
}
