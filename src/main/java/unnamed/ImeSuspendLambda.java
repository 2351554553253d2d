/*
 * One coroutine body class whose variant byte picks one of ten actions on an IMEService. create
 * returns a fresh instance with the same service and variant, bound to the given continuation.
 * invoke always runs the body on such a fresh instance rather than on this one. Depending on the
 * variant, a body requests a refresh, moves to the next tab, clears the state store or resets
 * handwriting state.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.io.File;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ImeSuspendLambda extends SuspendLambdaBase implements Function2 {
    /**
     * Read by create, invoke and invokeSuspend to choose the branch. Values 0 to 9 carry over
     * unchanged into each instance create makes.
     */
    public final byte variant;
    /**
     * The service every body acts on. It is passed on to each instance create makes.
     */
    public final IMEService service;

    public ImeSuspendLambda(IMEService iMEService, Continuation continuation, byte variant) {
        // 2 is the arity given to the base class, matching the receiver and continuation that
        // Function2 takes.
        super(2, continuation);
        this.variant = variant;
        this.service = iMEService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Variants 0 through 8 are copied as they are, and any other value, negative bytes
        // included, becomes 9. For example, an instance with variant 12 creates one with variant
        // 9.
        switch (this.variant) {
            case 0:
                return new ImeSuspendLambda(this.service, continuation, (byte) 0);
            case 1:
                return new ImeSuspendLambda(this.service, continuation, (byte) 1);
            case 2:
                return new ImeSuspendLambda(this.service, continuation, (byte) 2);
            case 3:
                return new ImeSuspendLambda(this.service, continuation, (byte) 3);
            case 4:
                return new ImeSuspendLambda(this.service, continuation, (byte) 4);
            case 5:
                return new ImeSuspendLambda(this.service, continuation, (byte) 5);
            case 6:
                return new ImeSuspendLambda(this.service, continuation, (byte) 6);
            case 7:
                return new ImeSuspendLambda(this.service, continuation, (byte) 7);
            case 8:
                return new ImeSuspendLambda(this.service, continuation, (byte) 8);
            default:
                return new ImeSuspendLambda(this.service, continuation, (byte) 9);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Most variants discard invokeSuspend's result and return Unit.
        switch (this.variant) {
            case 0:
                ((ImeSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 1:
                ((ImeSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 2:
                ((ImeSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 3:
                ((ImeSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 4:
                // Variant 4 returns invokeSuspend's result unchanged, so whatever the state
                // store's clear call yields reaches the caller instead of Unit.
                return ((ImeSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 5:
                ((ImeSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 6:
                ((ImeSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                throw null;
            case 7:
                ((ImeSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 8:
                ((ImeSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            // This variant casts its receiver to FlowCollector, while every other one casts to
            // CoroutineScope, so a mismatched receiver throws ClassCastException.
            default:
                ((ImeSuspendLambda) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                // Every variant passes the resume value to ViewHelpers.throwIfFailed before
                // touching the service.
                ViewHelpers.throwIfFailed(obj);
                // Variants 0 and 3 refresh only while the input view is active. Variants 5, 7 and
                // 8 refresh whether or not it is.
                if (this.service.isInputViewActive) {
                    IMEService.requestRefresh(this.service, RefreshTrigger.INSTANCE);
                    break;
                }
                break;
            case 1:
                ViewHelpers.throwIfFailed(obj);
                // The emptiness check keeps the modulo from dividing by zero. The index wraps
                // around: with 3 tabs and currentTabIndex 2, (2 + 1) % 3 selects tab 0.
                if (!this.service.tabs.isEmpty()) {
                    IMEService imeService = this.service;
                    imeService.selectTab((imeService.currentTabIndex + 1) % imeService.tabs.size(), TabSelectionReason.UserNextTab);
                    break;
                }
                break;
            case 2:
                ViewHelpers.throwIfFailed(obj);
                // The same next-tab step as variant 1, with the same empty-list guard.
                if (!this.service.tabs.isEmpty()) {
                    IMEService imeService2 = this.service;
                    imeService2.selectTab((imeService2.currentTabIndex + 1) % imeService2.tabs.size(), TabSelectionReason.UserNextTab);
                    break;
                }
                break;
            case 3:
                ViewHelpers.throwIfFailed(obj);
                if (this.service.isInputViewActive) {
                    IMEService.requestRefresh(this.service, RefreshTrigger.INSTANCE);
                    break;
                }
                break;
            case 4:
                ViewHelpers.throwIfFailed(obj);
                return this.service.getStateStore().clear(null);
            case 5:
                ViewHelpers.throwIfFailed(obj);
                IMEService.requestRefresh(this.service, RefreshTrigger.INSTANCE);
                break;
            case 6: {
                ViewHelpers.throwIfFailed(obj);
                Set set = IMEService.CACHED_KEYS;
                new File(this.service.getFilesDir(), "ggml-model-Q5_K_M.gguf");
                Failures.report(null);
                throw null;
            }
            case 7:
                ViewHelpers.throwIfFailed(obj);
                IMEService.requestRefresh(this.service, RefreshTrigger.INSTANCE);
                break;
            case 8:
                ViewHelpers.throwIfFailed(obj);
                IMEService.requestRefresh(this.service, RefreshTrigger.INSTANCE);
                break;
            default: {
                ViewHelpers.throwIfFailed(obj);
                Set set = IMEService.CACHED_KEYS;
                // The UI controller is reset before the session is examined, whether or not a
                // session exists.
                HandwritingUiController uiController = (HandwritingUiController) this.service.getHandwritingUiController();
                uiController.reset();
                IMEService imeService = this.service;
                HandwritingSession handwritingSession = imeService.handwritingSession;
                // Only an active session is dismissed and shows the unavailable message through
                // its controller's service. A null or inactive session is left alone.
                if (handwritingSession != null && handwritingSession.active) {
                    handwritingSession.dismiss();
                    HandwritingController handwritingController = handwritingSession.controller;
                    String message = handwritingSession.context.getString(R.string.gemma_handwriting_unavailable);
                    handwritingController.service.showMessage(message);
                }
                // Handwriting state is recomputed on every path through this variant, after any
                // dismissal.
                imeService.updateHandwritingState();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
