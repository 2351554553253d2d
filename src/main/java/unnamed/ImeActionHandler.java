/*
 * Callback from the Morse keyboard into the IME service, with the byte mode choosing among three
 * handlers. Mode 0 takes a Boolean press state, mode 1 a RecognitionState that is merged into the
 * composing text, and every other mode a ModifierKind key action. Mode 1 reports whether the input
 * was handled as a Boolean; the other modes return the unit value. Composing text is read from the
 * service's inputStringState flow or inputStringFlow and written back through inputStringFlow.
 */
package unnamed;

import com.obvino.core.domain.state.InputMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.morse_keyboard.MorseKeyboardView;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ImeActionHandler implements Function1 {
    public final byte mode;
    public final IMEService service;
    public final MorseKeyboardView keyboardView;

    public ImeActionHandler(IMEService service, MorseKeyboardView keyboardView, byte mode) {
        this.mode = mode;
        this.service = service;
        this.keyboardView = keyboardView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // Unboxes the argument, so a null value throws here.
                boolean pressed = (Boolean) obj;
                if (pressed) {
                    // Feedback is given only on press, before the press is handled; a release only
                    // calls the release handler.
                    this.service.performKeyFeedback(this.keyboardView);
                    this.service.handleMorsePressed();
                } else {
                    this.service.handleMorseReleased();
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                RecognitionState result = (RecognitionState) obj;
                this.service.performKeyFeedback(this.keyboardView);
                // Feedback has already been given, so blocked input still produces it even though
                // FALSE is returned.
                if (this.service.isInputBlocked()) {
                    return Boolean.FALSE;
                }
                MutableStateFlow mutableStateFlow = this.service.inputStringFlow;
                StateFlowHolder stateFlowHolder = this.service.inputStringState;
                // Without an input view nothing is changed and FALSE is returned, before any mode
                // or pending-state change.
                if (this.service.inputView == null) {
                    return Boolean.FALSE;
                }
                // Commands skip the pending-state reset below. The three kana modifiers rewrite
                // the current composing text; when applyKanaModifier returns null the text is left
                // alone and FALSE is returned. Any other command goes straight to handleKeyAction.
                if (result instanceof Command) {
                    Set setOf = ArrayFactory.toSet(new ModifierKind[]{ModifierKind.DAKUTEN, ModifierKind.HANDAKUTEN, ModifierKind.SMALL_KANA});
                    ModifierKind action = ((Command) result).action;
                    if (setOf.contains(action)) {
                        String mapTextState = ObjectEquality.applyKanaModifier((String) stateFlowHolder.flow.getValue(), action);
                        if (mapTextState != null) {
                            mutableStateFlow.setValue(mapTextState);
                            return Boolean.TRUE;
                        }
                        return Boolean.FALSE;
                    }
                    this.service.handleKeyAction(this.keyboardView, action);
                    return Boolean.TRUE;
                }
                // For every non-command result, pending state is cleared and any pending commit is
                // sent as a COMMIT action before the new text is merged.
                this.service.resetPendingState();
                if (this.service.hasPendingCommit()) {
                    this.service.handleKeyAction(this.keyboardView, ModifierKind.COMMIT);
                }
                // Clears the romaji flag and switches to Japanese mode before the text is offered
                // to handleSpecialInput. Unless special input consumes it, the text is appended to
                // the value of inputStringFlow; for example "ab" plus "c" stores "abc".
                if (result instanceof ReadingState) {
                    this.service.romajiInputActive = false;
                    this.service.setInputMode(InputMode.ModeJapanese.INSTANCE);
                    String resultString = ((ReadingState) result).text;
                    if (this.service.handleSpecialInput(resultString)) {
                        return Boolean.TRUE;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(mutableStateFlow.getValue());
                    sb.append(resultString);
                    String combined = sb.toString();
                    mutableStateFlow.setValue(combined);
                    return Boolean.TRUE;
                } else if (result instanceof Romaji) {
                    String romajiText = ((Romaji) result).text;
                    if (this.service.handleSpecialInput(romajiText)) {
                        return Boolean.TRUE;
                    }
                    // A missing romaji converter returns FALSE before the input mode or romaji
                    // flag changes.
                    RomajiConverter romajiConverter = this.service.romajiConverter;
                    if (romajiConverter == null) {
                        return Boolean.FALSE;
                    }
                    this.service.setInputMode(InputMode.ModeJapanese.INSTANCE);
                    this.service.romajiInputActive = true;
                    // The whole composing string plus the new text is converted together, not just
                    // the new text.
                    String output = stateFlowHolder.flow.getValue() + romajiText;
                    // useRomajiConverter chooses the romaji converter. Otherwise kanaConverter is
                    // used if present, and if it is null the raw concatenation is stored.
                    if (this.service.useRomajiConverter) {
                        output = romajiConverter.convertRomajiToKana(output);
                    } else {
                        KanaConverter kanaConverter = this.service.kanaConverter;
                        if (kanaConverter != null) {
                            output = kanaConverter.convert(output);
                        }
                    }
                    mutableStateFlow.setValue(output);
                    return Boolean.TRUE;
                } else if (result instanceof EnglishInput) {
                    // Any non-empty composing text is committed before switching to English, so it
                    // is not lost when the mode changes.
                    if (((CharSequence) stateFlowHolder.flow.getValue()).length() > 0) {
                        this.service.handleKeyAction(this.keyboardView, ModifierKind.COMMIT);
                    }
                    this.service.setInputMode(InputMode.ModeEnglish.INSTANCE);
                    String text = ((EnglishInput) result).text;
                    if (!this.service.handleSpecialInput(text)) {
                        // The text goes straight to commitText with 1 and bypasses the composing
                        // flow.
                        this.service.commitText(text, 1);
                    }
                    return Boolean.TRUE;
                } else {
                    // Other result types change no text but still report TRUE, after the reset and
                    // commit steps above have run.
                    return Boolean.TRUE;
                }
            }
            default: {
                ModifierKind action = (ModifierKind) obj;
                this.service.performKeyFeedback(this.keyboardView);
                if (!this.service.isInputBlocked()) {
                    Set setOf = ArrayFactory.toSet(new ModifierKind[]{ModifierKind.CONVERT, ModifierKind.COMMIT, ModifierKind.SPACE, ModifierKind.ENTER});
                    // Keys that finish a pending signal are held back while the signal is still being entered.
                    if (!setOf.contains(action) || this.keyboardView.getSignal().length() <= 0 || this.keyboardView.inputState.isComplete()) {
                        this.service.handleKeyAction(this.keyboardView, action);
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
