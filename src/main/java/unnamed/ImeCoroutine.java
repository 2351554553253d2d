/*
 * One suspend-lambda class serves three IMEService tasks, chosen by kind. Kind 0 reads the current
 * selection from an InputConnection and posts a CommitTask with it. Kind 1 applies a result list
 * to a window binding. Kind 2 resets composing, stores pending candidates and segments, refreshes
 * state and emits an event. Kinds 1 and 2 act only if isCurrent still accepts the captured key and
 * state. create copies the fields into a fresh instance, and invoke runs that instance to
 * completion.
 */
package unnamed;

import android.view.inputmethod.InputConnection;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImeCoroutine extends SuspendLambdaBase implements Function2 {
    /**
     * Picks the branch in create and invokeSuspend; the InputConnection constructor always sets 0.
     */
    public final byte kind;
    public final String extra;
    public final IMEService imeService;
    /**
     * Holds the ImeState for kinds 1 and 2; for kind 0, create stores the scope object here.
     */
    public Object captured;
    /**
     * InputConnection for kind 0, ImeWindowBinding for kind 1, candidate list for kind 2.
     */
    public final Object target;
    /**
     * A String for kind 0, a list for kinds 1 and 2.
     */
    public final Object payload;

    public ImeCoroutine(IMEService iMEService, String str, ImeState state, Object obj, List list, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.imeService = iMEService;
        this.extra = str;
        this.captured = state;
        this.target = obj;
        this.payload = list;
    }

    public ImeCoroutine(IMEService iMEService, InputConnection inputConnection, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.imeService = iMEService;
        this.target = inputConnection;
        this.extra = str;
        this.payload = str2;
    }

    /**
     * Every call returns a new instance carrying the same kind and fields, so each run gets its
     * own continuation and this object's fields stay unchanged.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                IMEService iMEService = this.imeService;
                InputConnection inputConnection = (InputConnection) this.target;
                String str2 = this.extra;
                String str3 = (String) this.payload;
                ImeCoroutine imeCoroutine = new ImeCoroutine(iMEService, inputConnection, str2, str3, continuation);
                imeCoroutine.captured = obj;
                return imeCoroutine;
            case 1:
                ImeState state = (ImeState) this.captured;
                ImeWindowBinding binding = (ImeWindowBinding) this.target;
                List list = (List) this.payload;
                return new ImeCoroutine(this.imeService, this.extra, state, binding, list, continuation, (byte) 1);
            default:
                ImeState state2 = (ImeState) this.captured;
                List list2 = (List) this.target;
                List list3 = (List) this.payload;
                return new ImeCoroutine(this.imeService, this.extra, state2, list2, list3, continuation, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope taskScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                ImeCoroutine imeCoroutine = (ImeCoroutine) create(taskScope, continuation);
                imeCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                ImeCoroutine imeCoroutine2 = (ImeCoroutine) create(taskScope, continuation);
                imeCoroutine2.invokeSuspend(unit);
                return unit;
            default:
                ImeCoroutine imeCoroutine3 = (ImeCoroutine) create(taskScope, continuation);
                imeCoroutine3.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        switch (this.kind) {
            case 0:
                // Rethrows if the resume value carries a failure.
                ResultKt.throwOnFailure(obj);
                InputConnection inputConnection = (InputConnection) this.target;
                // A null selection, or any exception from getSelectedText, becomes "", so the
                // CommitTask is still posted, with empty selected text. Flags 0 requests plain
                // text without styles.
                try {
                    CharSequence selectedText = inputConnection.getSelectedText(0);
                    obj2 = selectedText != null ? selectedText.toString() : null;
                    if (obj2 == null) {
                        obj2 = "";
                    }
                } catch (Throwable th) {
                    obj2 = new Failure(th);
                }
                if (obj2 instanceof Failure) {
                    obj2 = "";
                }
                String str3 = (String) obj2;
                IMEService iMEService2 = this.imeService;
                Set set = IMEService.SESSION_KEYS;
                iMEService2.postTask(new CommitTask(iMEService2, inputConnection, str3, this.extra, (String) this.payload, (byte) 1));
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                Set set2 = IMEService.SESSION_KEYS;
                // A stale result is dropped when isCurrent no longer accepts this key and captured
                // state.
                if (this.imeService.isCurrent(this.extra, (ImeState) this.captured)) {
                    this.imeService.applyResult((ImeWindowBinding) this.target, this.extra, (List) this.payload);
                }
                return Unit.INSTANCE;
            default:
                List list2 = (List) this.target;
                ResultKt.throwOnFailure(obj);
                Set set3 = IMEService.SESSION_KEYS;
                if (this.imeService.isCurrent(this.extra, (ImeState) this.captured)) {
                    IMEService iMEService3 = this.imeService;
                    // Composing is reset before the pending lists are replaced, and the event is
                    // emitted last, so the emitted pair matches the lists just stored.
                    iMEService3.resetComposing(false);
                    iMEService3.pendingCandidates = list2;
                    iMEService3.pendingSegments = (List) this.payload;
                    IMEService.updateState(iMEService3, false, 3);
                    MutableStateFlow eventFlow = iMEService3.events;
                    Pair pair = new Pair(this.extra, list2);
                    eventFlow.setValue(pair);
                }
                return Unit.INSTANCE;
        }
    }
}
