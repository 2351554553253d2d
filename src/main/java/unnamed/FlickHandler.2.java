package unnamed;

import com.obvino.core.domain.key.Key;
import com.obvino.core.domain.listener.FlickListener;
import com.obvino.core.domain.state.GestureType;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import java.util.Set;

public final class FlickHandler implements FlickListener {
    public final IMEService service;
    public final KeyboardBinding keyboardCallback;

    public FlickHandler(IMEService service, KeyboardBinding keyboardCallback) {
        this.service = service;
        this.keyboardCallback = keyboardCallback;
    }

    @Override
    public final void onFlick(GestureType flick, Key key, Character character) {
        Set<?> set = IMEService.KEY_SET;
        if (service.isInputBlocked()) {
            return;
        }

        String currentWord = (String) service.inputState.currentText.getValue();
        // A new empty builder is created for each gesture, so processKey never sees text left from
        // an earlier one.
        StringBuilder currentSentence = new StringBuilder();

        CallbackHolder calls = service.callbackHolder;
        List candidates;
        // With no callback holder or no candidate list, Collections.EMPTY_LIST is passed instead of
        // null.
        if (calls == null || (candidates = calls.candidates) == null) {
            candidates = java.util.Collections.EMPTY_LIST;
        }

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
