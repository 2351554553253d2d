/*
 * Suspend lambda that handles a new TenKeyQWERTYMode for IMEService. It updates the keyboard
 * processor, resets keyboard state, stores and applies the mode, and reapplies the keyboard height
 * when the layout changes. create builds a fresh instance holding the emitted mode but the same
 * FileRef. The layout applied last therefore persists in modeHolder between emissions, and each
 * run compares against it. invoke runs the body at once and returns Unit.
 */
package unnamed;

import com.obvino.core.domain.state.TenKeyQWERTYMode;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class TenKeyModeContinuation extends SuspendLambdaBase implements Function2 {
    /**
     * Set only by create; holds the mode this instance handles.
     */
    public Object mode;
    public final IMEService service;
    /**
     * Shared by every instance that create makes; its value is the layout reference applied by the
     * previous run.
     */
    public final FileRef modeHolder;

    public TenKeyModeContinuation(IMEService iMEService, FileRef ref, Continuation continuation) {
        super(2, continuation);
        this.service = iMEService;
        this.modeHolder = ref;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TenKeyModeContinuation tenKeyModeContinuation =
                new TenKeyModeContinuation(this.service, this.modeHolder, continuation);
        // The mode goes onto the new instance, not onto this one, so each emission runs with its
        // own mode.
        tenKeyModeContinuation.mode = obj;
        return tenKeyModeContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TenKeyModeContinuation tenKeyModeContinuation =
                (TenKeyModeContinuation) create((TenKeyQWERTYMode) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, so even the null returned for an unmatched mode
        // reaches the caller as Unit.
        tenKeyModeContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeWith) {
        TenKeyQWERTYMode obj = (TenKeyQWERTYMode) this.mode;
        ViewHelpers.throwIfFailed(resumeWith);
        Logger2 logger2 = EmptyCache.defaultValue;
        Objects.toString(obj);
        Object[] args = new Object[0];
        logger2.getClass();
        Logger2.log(args);
        TenKeyQWERTYMode.Default defaultMode = TenKeyQWERTYMode.Default.INSTANCE;
        boolean isDefault = ObjectEquality.areEqual(obj, defaultMode);
        Unit unit = Unit.INSTANCE;
        EmptyList noCustomKeyboards = EmptyList.INSTANCE;
        IMEService iMEService = this.service;
        // Every known mode is passed to the processor with an empty custom list; only Custom
        // passes the service's customKeyboards. A null keyboardProcessor skips just this update,
        // and the rest of the method still runs.
        if (isDefault) {
            ExecutorHolder mainKeyboardProcessor = iMEService.keyboardProcessor;
            if (mainKeyboardProcessor != null) {
                mainKeyboardProcessor.updateMode(defaultMode, noCustomKeyboards);
            }
        } else {
            TenKeyQWERTYMode.Morse morse = TenKeyQWERTYMode.Morse.INSTANCE;
            if (ObjectEquality.areEqual(obj, morse)) {
                ExecutorHolder mainKeyboardProcessor2 = iMEService.keyboardProcessor;
                if (mainKeyboardProcessor2 != null) {
                    mainKeyboardProcessor2.updateMode(morse, noCustomKeyboards);
                }
            } else {
                TenKeyQWERTYMode.Gojuon gojuon = TenKeyQWERTYMode.Gojuon.INSTANCE;
                if (ObjectEquality.areEqual(obj, gojuon)) {
                    ExecutorHolder mainKeyboardProcessor3 = iMEService.keyboardProcessor;
                    if (mainKeyboardProcessor3 != null) {
                        mainKeyboardProcessor3.updateMode(gojuon, noCustomKeyboards);
                    }
                } else {
                    TenKeyQWERTYMode.TenKeyQWERTY qwerty = TenKeyQWERTYMode.TenKeyQWERTY.INSTANCE;
                    if (ObjectEquality.areEqual(obj, qwerty)) {
                        ExecutorHolder mainKeyboardProcessor4 = iMEService.keyboardProcessor;
                        if (mainKeyboardProcessor4 != null) {
                            mainKeyboardProcessor4.updateMode(qwerty, noCustomKeyboards);
                        }
                    } else if (ObjectEquality.areEqual(obj, TenKeyQWERTYMode.TenKeyQWERTYRomaji.INSTANCE)) {
                        // Romaji input shares the QWERTY layout.
                        ExecutorHolder mainKeyboardProcessor5 = iMEService.keyboardProcessor;
                        if (mainKeyboardProcessor5 != null) {
                            mainKeyboardProcessor5.updateMode(qwerty, noCustomKeyboards);
                        }
                    } else {
                        TenKeyQWERTYMode.Custom custom = TenKeyQWERTYMode.Custom.INSTANCE;
                        if (ObjectEquality.areEqual(obj, custom)) {
                            // With no custom layouts, the empty case is handled, the keyboard
                            // refreshed, and the method returns before the reset and mode change
                            // below.
                            if (iMEService.customKeyboards.isEmpty()) {
                                iMEService.handleEmptyCustomLayouts();
                                iMEService.refreshKeyboard();
                                return unit;
                            }
                            // No current custom layout: reset the index to 0 and take the stable
                            // id from the layout CollectionsKt.M0 returns, stored as null when
                            // StringsKt.isBlank holds.
                            if (iMEService.currentCustomLayout() == null) {
                                iMEService.customLayoutIndex = 0;
                                String stableId =
                                        ((CustomKeyboardLayout) CollectionsKt
                                                        .first(iMEService.customKeyboards))
                                                .getStableId();
                                if (StringsKt.isBlank(stableId)) {
                                    stableId = null;
                                }
                                iMEService.customLayoutStableId = stableId;
                            }
                            ExecutorHolder mainKeyboardProcessor6 = iMEService.keyboardProcessor;
                            if (mainKeyboardProcessor6 != null) {
                                mainKeyboardProcessor6.updateMode(custom, iMEService.customKeyboards);
                            }
                        } else {
                            TenKeyQWERTYMode.Sumire sumire = TenKeyQWERTYMode.Sumire.INSTANCE;
                            if (ObjectEquality.areEqual(obj, sumire)) {
                                ExecutorHolder mainKeyboardProcessor7 = iMEService.keyboardProcessor;
                                if (mainKeyboardProcessor7 != null) {
                                    mainKeyboardProcessor7.updateMode(sumire, noCustomKeyboards);
                                }
                            } else {
                                TenKeyQWERTYMode.Number number = TenKeyQWERTYMode.Number.INSTANCE;
                                if (!ObjectEquality.areEqual(obj, number)) {
                                    // A mode matching no branch is reported through ErrorReporter.
                                    // The method then returns null without resetting or applying
                                    // anything.
                                    ErrorReporter.noBranchMatched();
                                    return null;
                                }
                                ExecutorHolder mainKeyboardProcessor8 = iMEService.keyboardProcessor;
                                if (mainKeyboardProcessor8 != null) {
                                    mainKeyboardProcessor8.updateMode(number, noCustomKeyboards);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The reset runs for every handled mode before the special-keyboard check, so it happens
        // even when that check returns early.
        IMEService.resetKeyboardState(iMEService, false, 3);
        // With a special keyboard shown, nothing changes if its key already uses this mode.
        if (iMEService.specialKeyboardMode != null) {
            KeyId keyId = iMEService.currentKeyId;
            KeyboardState keyboardState;
            TenKeyQWERTYMode currentMode;
            // The current mode is found through currentKeyId in keyboardStates. A missing key or
            // state gives null, which never equals the handled mode, so the mode is then applied.
            if (keyId != null && (keyboardState = (KeyboardState) iMEService.keyboardStates.get(keyId)) != null) {
                currentMode = keyboardState.currentMode;
            } else {
                currentMode = null;
            }
            if (ObjectEquality.areEqual(currentMode, obj)) {
                return unit;
            }
        }
        iMEService.setTenKeyMode(obj);
        iMEService.refreshKeyboardView();
        iMEService.applyTenKeyMode(obj, false);
        // layoutRefFor maps the mode to a layout reference, which is compared by identity with the
        // previous one in modeHolder.
        KeyboardLayoutRef layout = iMEService.layoutRefFor(obj);
        FileRef modeHolder = this.modeHolder;
        // The height is reapplied only when all of these hold: the reference changed, the old or
        // the new layout resolves to a view, the emoji height flag is not TRUE, and no special
        // keyboard is shown. A null flag counts as not TRUE.
        if (layout != modeHolder.value
                && (IMEService.resolveLayoutView(layout) != null
                        || IMEService.resolveLayoutView((KeyboardLayoutRef) modeHolder.value) != null)
                && !ObjectEquality.areEqual(iMEService.isEmojiKeyboardHeightClicked, Boolean.TRUE)
                && iMEService.specialKeyboardMode == null) {
            ImeWindowBinding baseBinding = iMEService.baseBinding;
            if (baseBinding != null) {
                // A null baseBinding skips the height update, but modeHolder is still updated
                // below.
                IMEService.applyKeyboardHeight(iMEService, baseBinding, null, 14);
            }
        }
        // Stored on every path that reaches this point, including when the height was not
        // reapplied, so the next run compares against this layout.
        modeHolder.value = layout;
        return unit;
    }
}
