/*
 * Connects a CustomSymbolKeyboardView to the IMEService through five listener interfaces in one
 * class; the mode byte fixed at construction decides how each callback behaves. Every callback
 * first calls showSymbolKeyboard with the view, then changes service state. Backspace deletes or
 * toggles the mode flags, and showing the panel dismisses the keyboard and suppresses input. A
 * symbol tap commits the symbol, and both a tap and a long press start a coroutine for it. The
 * inputSuppressed flag raised by onPanelShown is the one onBackspace checks before deleting.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;

import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineScopeKt;

public final class IMEServiceSymbolKeyboardListener implements BackspaceListener, SymbolPanelListener, SymbolKeyListener, EventListener2, SymbolLongPressListener {
    /**
     * onBackspace distinguishes 0, 1 and 5, onPanelShown 2, onEvent 3 and onLongPress 4; any other
     * value takes each method's default branch.
     */
    public final byte mode;
    public final IMEService service;
    public final CustomSymbolKeyboardView view;

    public IMEServiceSymbolKeyboardListener(IMEService iMEService, CustomSymbolKeyboardView customSymbolKeyboardView, byte mode) {
        this.mode = mode;
        this.service = iMEService;
        this.view = customSymbolKeyboardView;
    }

    @Override
    public void onBackspace() {
        // Modes 0 and 5 toggle the mode flag and clear the composing text; mode 1 and all other
        // modes send a delete key (mode 1 with kana composed: the keyboard's delete).
        switch (mode) {
            case 0:
                IMEService iMEService = this.service;
                Set set = IMEService.sharedSet;
                iMEService.showSymbolKeyboard(this.view);
                iMEService.hideCandidates();
                MutableStateFlow mutableStateFlow = iMEService.modeFlow;
                // The new flags copy the current value with isShown inverted, so two presses in a
                // row restore the previous isShown.
                ModeFlags modeFlags = new ModeFlags(2, !((ModeFlags) mutableStateFlow.getValue()).isShown);
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(modeFlags);
                iMEService.finishComposingText();
                iMEService.setComposingText("", 0);
                return;
            case 1:
                IMEService iMEService2 = this.service;
                Set set2 = IMEService.sharedSet;
                iMEService2.showSymbolKeyboard(this.view);
                // While input is suppressed, candidates stay and no delete is sent, but the
                // keyboard state is still refreshed. Key code 67 is KeyEvent.KEYCODE_DEL; with kana
                // composed the keyboard's own delete shortens the reading instead.
                if (!iMEService2.inputSuppressed.get()) {
                    iMEService2.hideCandidates();
                    if (((String) iMEService2.inputStringFlow.getValue()).isEmpty()) iMEService2.sendDownUpKeyEvents(67);
                    else iMEService2.handleKeyAction(null, ModifierKind.DELETE);
                }
                iMEService2.refreshKeyboardState();
                return;
            case 5:
                IMEService iMEService3 = this.service;
                Set set3 = IMEService.sharedSet;
                iMEService3.showSymbolKeyboard(this.view);
                iMEService3.hideCandidates();
                MutableStateFlow mutableStateFlow2 = iMEService3.modeFlow;
                ModeFlags modeFlags2 = new ModeFlags(2, !((ModeFlags) mutableStateFlow2.getValue()).isShown);
                mutableStateFlow2.getClass();
                mutableStateFlow2.setValue(modeFlags2);
                iMEService3.finishComposingText();
                iMEService3.setComposingText("", 0);
                return;
            default:
                IMEService iMEService4 = this.service;
                Set set4 = IMEService.sharedSet;
                iMEService4.showSymbolKeyboard(this.view);
                // Same rule as mode 1 without the kana case: suppressed input sends nothing, but
                // the state is still refreshed below.
                if (!iMEService4.inputSuppressed.get()) {
                    iMEService4.hideCandidates();
                    iMEService4.sendDownUpKeyEvents(67);
                }
                iMEService4.refreshKeyboardState();
                return;
        }
    }

    @Override
    public void onPanelShown() {
        // Both branches do the same: mark a hide as requested, dismiss the keyboard, publish false
        // on visibleFlow, clear suggestionsPending and raise inputSuppressed. The raised flag
        // makes later backspaces in mode 1 and the default mode skip their delete.
        switch (mode) {
            case 2:
                IMEService iMEService = this.service;
                Set set = IMEService.sharedSet;
                iMEService.showSymbolKeyboard(this.view);
                iMEService.hideRequested.set(true);
                iMEService.dismissKeyboard();
                MutableStateFlow visibleFlow = iMEService.visibleFlow;
                Boolean hidden = Boolean.FALSE;
                visibleFlow.getClass();
                visibleFlow.setValue(hidden);
                iMEService.suggestionsPending.set(false);
                iMEService.inputSuppressed.set(true);
                return;
            default:
                IMEService iMEService2 = this.service;
                Set set2 = IMEService.sharedSet;
                iMEService2.showSymbolKeyboard(this.view);
                iMEService2.hideRequested.set(true);
                iMEService2.dismissKeyboard();
                MutableStateFlow visibleFlow2 = iMEService2.visibleFlow;
                Boolean hidden2 = Boolean.FALSE;
                visibleFlow2.getClass();
                visibleFlow2.setValue(hidden2);
                iMEService2.suggestionsPending.set(false);
                iMEService2.inputSuppressed.set(true);
                return;
        }
    }

    @Override
    public void onEvent(ClickedSymbol clickedSymbol) {
        switch (mode) {
            case 3:
                IMEService iMEService = service;
                Set set = IMEService.sharedSet;
                iMEService.showSymbolKeyboard(view);
                iMEService.hideCandidates();
                // Only mode 3 clears the composing text before committing the symbol; other modes
                // commit without clearing it first.
                iMEService.clearComposing(true);
                iMEService.commitText(clickedSymbol.symbol, 1);
                // Each tap launches the coroutine on a new scope built from
                // KeyboardDefaults.defaultSettings. The launch comes after the symbol is
                // committed, so the commit does not wait for it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(KeyboardDefaults.defaultSettings), null, null, symbolTask(iMEService, clickedSymbol, (byte) 0), 3);
                return;
            default:
                IMEService iMEService2 = service;
                Set set2 = IMEService.sharedSet;
                iMEService2.showSymbolKeyboard(view);
                iMEService2.hideCandidates();
                iMEService2.commitText(clickedSymbol.symbol, 1);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(KeyboardDefaults.defaultSettings), null, null, symbolTask(iMEService2, clickedSymbol, (byte) 2), 3);
                return;
        }
    }

    @Override
    public void onLongPress(ClickedSymbol clickedSymbol) {
        switch (mode) {
            case 4:
                IMEService iMEService = service;
                Set set = IMEService.sharedSet;
                iMEService.showSymbolKeyboard(view);
                iMEService.hideCandidates();
                // A long press commits nothing and only starts the coroutine: variant 1 in mode 4,
                // variant 3 otherwise.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(KeyboardDefaults.defaultSettings), null, null, symbolTask(iMEService, clickedSymbol, (byte) 1), 3);
                return;
            default:
                IMEService iMEService2 = service;
                Set set2 = IMEService.sharedSet;
                iMEService2.showSymbolKeyboard(view);
                iMEService2.hideCandidates();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(KeyboardDefaults.defaultSettings), null, null, symbolTask(iMEService2, clickedSymbol, (byte) 3), 3);
                return;
        }
    }

    /** The launch block of ClickedSymbolCoroutine: variants 0 and 2 record the symbol, 1 and 3 remove it. */
    private static Function2 symbolTask(IMEService service, ClickedSymbol clickedSymbol, byte variant) {
        // A new ClickedSymbolCoroutine is made per call. The returned lambda ignores its scope
        // argument, hands the continuation to the run method chosen by variant, and returns that
        // method's result to launch.
        ClickedSymbolCoroutine task = new ClickedSymbolCoroutine(service, clickedSymbol);
        return (scope, continuation) -> switch (variant) {
            case 0 -> task.runSymbolMode((Continuation) continuation);
            case 1 -> task.runSymbolModeAlt((Continuation) continuation);
            case 2 -> task.runSymbolModeAltTwo((Continuation) continuation);
            default -> task.runSymbolModeAltThree((Continuation) continuation);
        };
    }
}
