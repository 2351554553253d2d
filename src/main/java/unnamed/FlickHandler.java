/*
 * Routes keyboard gesture events to the input method service. Each instance is built in one of two
 * modes: with an IMEService and an ImeWindowBinding, or with an IMEService and a
 * FloatingKeyboardBinding. The constructor leaves the other pair null, and onFlick picks the path
 * by whether service is set. Both paths follow the same steps. They stop if input is suppressed or
 * blocked, read the current text and take candidates from the executor holder, or an empty list.
 * Null then does nothing, Down sends the mapped key, Tap forwards the key with the flag false, and
 * every other gesture forwards it with the flag true.
 */
package unnamed;

import com.obvino.core.domain.key.Key;
import com.obvino.core.domain.listener.FlickListener;
import com.obvino.core.domain.state.GestureType;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import java.util.Set;

public final class FlickHandler implements FlickListener {
    public final IMEService imeService;
    public final ImeWindowBinding keyState;
    public final IMEService service;
    public final FloatingKeyboardBinding keyboardCallback;

    public FlickHandler(IMEService imeService, ImeWindowBinding lastTouchedKeyState) {
        this.imeService = imeService;
        this.keyState = lastTouchedKeyState;
        // Leaving service null marks this instance as the window-binding mode that onFlick checks
        // first.
        this.service = null;
        this.keyboardCallback = null;
    }

    /**
     * A handler for a keyboard bound through a FloatingKeyboardBinding; its gestures go to
     * onFlickWithCallback.
     */
    public FlickHandler(IMEService service, FloatingKeyboardBinding keyboardCallback) {
        this.imeService = null;
        this.keyState = null;
        this.service = service;
        this.keyboardCallback = keyboardCallback;
    }

    @Override
    public final void onFlick(GestureType gestureType, Key key, Character ch) {
        // An instance built with a floating keyboard binding always takes the callback path and
        // skips the rest of this method.
        if (this.service != null) {
            onFlickWithCallback(gestureType, key, ch);
            return;
        }
        GestureType gesture = gestureType;
        Key touchedKey = key;
        Character lastRandomGeminiKey = ch;

        Set set2 = IMEService.anchorSet;
        if (!this.imeService.isInputSuppressed()) {
            Logger2 logger = EmptyCache.defaultValue;
            touchedKey.toString();
            gesture.toString();

            Object[]  args= new Object[0];
            logger.getClass();
            Logger2.debug(args);
            String composingText = (String) this.imeService.composingState.text.getValue();
            // A fresh empty builder is passed on every event, so no text carries over between
            // gestures.
            StringBuilder currentText = new StringBuilder();
            ExecutorHolder holder = this.imeService.executorHolder;
            List roomCandidates = holder != null ? holder.candidates : null;
            // A null holder and a null candidate list both end as EmptyLists.EMPTY, so handleFlick
            // never receives null candidates.
            if (roomCandidates == null) {
                roomCandidates = EmptyLists.EMPTY;
            }

            // Null gestures match this empty branch and send nothing.
            if (gesture.equals(GestureType.Null.INSTANCE)) {
            } else if (gesture.equals(GestureType.Down.INSTANCE)) {
                this.imeService.handleDownGesture(IMEService.mapKey(touchedKey));
            } else if (gesture.equals(GestureType.Tap.INSTANCE)){
                this.imeService.handleFlick(touchedKey, lastRandomGeminiKey, composingText, currentText, false, gesture, roomCandidates, this.keyState);
            } else {
                // Any gesture other than Null, Down and Tap reaches this branch and is forwarded
                // with true instead of false.
                this.imeService.handleFlick(touchedKey, lastRandomGeminiKey, composingText, currentText, true, gesture, roomCandidates, this.keyState);
            }

        }
    }

    /**
     * Same dispatch as onFlick for the floating-keyboard mode, using the service's blocked check,
     * its input state text and processKey with keyboardCallback in place of the window binding.
     */
    private void onFlickWithCallback(GestureType flick, Key key, Character character) {
        Set<?> set = IMEService.KEY_SET;
        if (service.isInputBlocked()) {
            return;
        }

        String currentWord = (String) service.inputState.currentText.getValue();
        StringBuilder currentSentence = new StringBuilder();

        ExecutorHolder calls = service.executorHolder;
        List candidates;
        // With no callback holder or no candidate list, Collections.EMPTY_LIST is passed instead of
        // null.
        if (calls == null || (candidates = calls.candidates) == null) {
            candidates = java.util.Collections.EMPTY_LIST;
        }

        // Candidates are resolved before this check, so a Null gesture still reads state but then
        // sends nothing.
        if (flick.equals(GestureType.Null.INSTANCE)) {
            return;
        }
        if (flick.equals(GestureType.Down.INSTANCE)) {
            service.processKeyDown(IMEService.keyInputOf(key));
            return;
        }
        if (flick.equals(GestureType.Tap.INSTANCE)) {
            service.processKey(
                    key,
                    character,
                    currentWord,
                    currentSentence,
                    false,
                    flick,
                    candidates,
                    keyboardCallback
            );
            return;
        }
        // Every gesture other than Null, Down and Tap falls through to here and is forwarded with
        // true.
        service.processKey(
                key,
                character,
                currentWord,
                currentSentence,
                true,
                flick,
                candidates,
                keyboardCallback
        );
    }
}
