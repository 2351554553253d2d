/*
 * Holds several two-argument callbacks that operate on one IME service, with the mode byte
 * choosing which. They send key events only to the current input connection, record deleted text
 * in the key handler's edit history, update the selection, hit-test the two touch areas, set
 * composing text while tracking what is expected back, and enable or disable keyboard states. Each
 * call reads and writes the service's shared fields directly, so the callbacks must run where the
 * service's state is used.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;

public final class ImeActionLambda implements Function2 {
    public final byte mode;
    public final IMEService service;

    public ImeActionLambda(IMEService iMEService, byte b) {
        this.mode = b;
        this.service = iMEService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z2 = false;
        Unit unit = Unit.INSTANCE;
        IMEService iMEService = this.service;
        switch (this.mode) {
            // Mode 0 takes an InputConnection and a KeyEvent. The getClass calls throw on a null
            // argument.
            case 0:
                InputConnection inputConnection = (InputConnection) obj;
                KeyEvent keyEvent = (KeyEvent) obj2;
                Set set = IMEService.KEY_CODES;
                inputConnection.getClass();
                keyEvent.getClass();
                // A connection that is no longer the current one gets no event, and the result is
                // false.
                return iMEService.getCurrentInputConnection() == inputConnection ? Boolean.valueOf(inputConnection.sendKeyEvent(keyEvent)) : Boolean.FALSE;
            case 1:
                String str = (String) obj;
                Long l = (Long) obj2;
                Set set2 = IMEService.KEY_CODES;
                str.getClass();
                ImeKeyHandler imeKeyHandler = iMEService.keyHandler;
                imeKeyHandler.getClass();
                // source holds the history entries. target is cleared on every recorded deletion.
                ArrayDeque target = (ArrayDeque) imeKeyHandler.target;
                ArrayDeque source = (ArrayDeque) imeKeyHandler.source;
                Object objPeekLast = source.peekLast();
                DeleteCommittedText deleteCommittedText = objPeekLast instanceof DeleteCommittedText ? (DeleteCommittedText) objPeekLast : null;
                CursorSide cursorSide = CursorSide.BeforeCursor;
                // A deletion is merged only when its non-null id equals the stored id and the last
                // entry is a before-cursor deletion. A null id always starts a new entry.
                if (l != null && l.equals((Long) imeKeyHandler.store) && (deleteCommittedText != null ? deleteCommittedText.direction : null) == cursorSide) {
                    // same deletion run: merge the new text into the last history entry
                    source.removeLast();
                    // The new text and the earlier deleted text are joined with str passed first.
                    // Deleting before the cursor removes earlier text, so it belongs in front.
                    String strI = StringFormatter.concat(str, deleteCommittedText.deletedText);
                    CursorSide direction = deleteCommittedText.direction;
                    direction.getClass();
                    source.addLast(new DeleteCommittedText(strI, direction));
                    target.clear();
                } else {
                    DeleteCommittedText deleteCommittedText3 = new DeleteCommittedText(str, cursorSide);
                    imeKeyHandler.store = null;
                    source.addLast(deleteCommittedText3);
                    target.clear();
                    // The id is stored only after the entry is added, so the next deletion with
                    // the same id merges into this entry.
                    imeKeyHandler.store = l;
                }
                // The service is told about the change on both the merge path and the new-entry
                // path.
                iMEService.onEditHistoryChanged();
                return unit;
            // The current selection becomes the old selection, and the two Integer arguments
            // become the new start and end.
            case 2:
                iMEService.updateSelection(iMEService.selectionStart, iMEService.selectionEnd, ((Integer) obj).intValue(), ((Integer) obj2).intValue());
                return unit;
            // Modes 3 and 4 hit-test a point given as two Floats against the secondary and primary
            // areas. A missing check yields false.
            case 3:
                ThresholdCheck thresholdCheck = iMEService.secondaryAreaCheck;
                return Boolean.valueOf(thresholdCheck != null && thresholdCheck.test(((Float) obj).floatValue(), ((Float) obj2).floatValue()));
            case 4:
                ThresholdCheck thresholdCheck2 = iMEService.primaryAreaCheck;
                return Boolean.valueOf(thresholdCheck2 != null && thresholdCheck2.test(((Float) obj).floatValue(), ((Float) obj2).floatValue()));
            // Mode 5 sets composing text, with the Integer argument as the new cursor position.
            case 5:
                CharSequence charSequence = (CharSequence) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // The update counter and the tracker reset happen before the call, even when
                // setting the text later fails.
                iMEService.composingUpdateCount.incrementAndGet();
                iMEService.getComposingTracker().reset();
                // The expected start comes from the composing range if there is one, otherwise
                // from the previous expectation, otherwise it is null.
                IntProgression range = iMEService.composingRange;
                Integer numValueOf;
                if (range != null) {
                    numValueOf = range.getFirst();
                } else {
                    CursorComposingExpectation cursorComposingExpectation = iMEService.composingExpectation;
                    numValueOf = cursorComposingExpectation != null ? cursorComposingExpectation.start : null;
                }
                InputConnection currentInputConnection = iMEService.getCurrentInputConnection();
                if (currentInputConnection != null) {
                    z2 = currentInputConnection.setComposingText(charSequence, iIntValue);
                }
                // On failure, or when there is no connection, the previous expectation is left as
                // it was.
                if (z2) {
                    CursorComposingExpectation cursorComposingExpectation2 = null;
                    if (charSequence != null) {
                        String string = charSequence.toString();
                        if (string != null) {
                            // Null or empty text clears the expectation instead of recording one.
                            if (string.length() <= 0) {
                                string = null;
                            }
                            if (string != null) {
                                cursorComposingExpectation2 = new CursorComposingExpectation(numValueOf, string);
                            }
                        }
                    }
                    iMEService.composingExpectation = cursorComposingExpectation2;
                }
                return Boolean.valueOf(z2);
            // The default mode enables or disables the keyboard state stored for a KeyId. An
            // unknown id changes nothing apart from the refresh below.
            default:
                KeyId pendingLayoutState = (KeyId) obj;
                boolean zBooleanValue = ((Boolean) obj2).booleanValue();
                LinkedHashMap linkedHashMap = iMEService.keyboardStates;
                KeyboardState keyboardState = (KeyboardState) linkedHashMap.get(pendingLayoutState);
                if (keyboardState != null) {
                    keyboardState.enabled = zBooleanValue;
                }
                if (!zBooleanValue) {
                    KeyboardState keyboardState2 = (KeyboardState) linkedHashMap.get(pendingLayoutState);
                    if (keyboardState2 != null) {
                        // The onDisabled callback is taken and cleared before it is invoked, so it
                        // runs at most once per disabling.
                        Function0 function0 = keyboardState2.onDisabled;
                        keyboardState2.onDisabled = null;
                        if (function0 != null) {
                            function0.invoke();
                        }
                    }
                    // Refreshing happens only when disabling. Enabling only sets the flag.
                    iMEService.refreshKeyboardState();
                }
                return unit;
        }
    }
}
