/*
 * Coroutine body for three IMEService jobs, chosen by kind: reading the selected text and posting
 * it to a callback (0), applying window candidates (1) and applying general candidates (2). create
 * copies the captured values into a fresh instance for each run, invoke builds that copy and runs
 * it in one step, and invokeSuspend does the work. Kinds 1 and 2 first ask isCurrentRequest about
 * their text, so results for an outdated request are dropped.
 */
package unnamed;

import android.view.inputmethod.InputConnection;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ImeSuspendTask extends SuspendLambdaBase implements Function2 {
    public final byte kind;
    public final IMEService service;
    public final Object connection, payload;
    /**
     * For kind 0 this holds the coroutine scope passed to create; for kinds 1 and 2 it holds the
     * request text.
     */
    public Object text;

    public ImeSuspendTask(IMEService iMEService, String text, Object connection, List payload, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.service = iMEService;
        this.text = text;
        this.connection = connection;
        this.payload = payload;
    }

    /**
     * Kind 0 constructor; text stays null until create stores the scope in the copy.
     */
    public ImeSuspendTask(IMEService iMEService, InputConnection inputConnection, SingleArgFunction function1, Continuation continuation) {
        super(2, continuation);
        this.kind = (byte) 0;
        this.service = iMEService;
        this.connection = inputConnection;
        this.payload = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch(this.kind){
            case 0:
                ImeSuspendTask task = new ImeSuspendTask(
                        this.service, (InputConnection)this.connection, (SingleArgFunction)this.payload, continuation);
                task.text = obj;
                return task;

            case 1:
                return new ImeSuspendTask(this.service, (String)this.text, (ImeWindowBinding)this.connection,
                        (List)this.payload, continuation, (byte)1);

            default:
                return new ImeSuspendTask(this.service, (String)this.text, (ImeOptions)this.connection,
                        (ArrayList)this.payload, continuation, (byte)2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every kind builds a fresh copy and calls its invokeSuspend directly; that call's return
        // value is discarded and Unit is returned.
        switch(this.kind){
            case 0:
                ((ImeSuspendTask)this.create(
                        (CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            case 1:
                ((ImeSuspendTask)this.create(
                        (CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            default:
                ((ImeSuspendTask)this.create(
                        (CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch(this.kind){
            case 0: {
                Object selection = null;
                CoroutineScope coroutineScope = (CoroutineScope)this.text;
                ViewHelpers.throwIfFailed(obj);
                InputConnection inputConnection = (InputConnection)this.connection;
                try {
                    // A null selection becomes "", and an exception from the connection is
                    // captured as a Failure that also maps to "", so the callback always gets a
                    // string.
                    CharSequence selectedText = inputConnection.getSelectedText(0);
                    if (selectedText != null) {
                        selection = selectedText.toString();
                    }
                    if (selection == null) {
                        selection = "";
                    }
                } catch (Throwable e) {
                    selection = new Failure(e);
                }

                String selected = (String)(!(selection instanceof Failure) ? selection : "");

                // The callback is not called here; the service is handed a SelectionCallbackAction
                // (kind 6) carrying the connection, callback and text.
                this.service.postTask(new SelectionCallbackAction(this.service, inputConnection,
                        (SingleArgFunction)this.payload, selected, (byte)6));
                return Unit.INSTANCE;
            }

            case 1: {
                ViewHelpers.throwIfFailed(obj);
                String string = (String)this.text;
                // A null options argument checks the text alone; a stale request leaves the
                // candidates unapplied.
                if (this.service.isCurrentRequest(string, null)) {
                    this.service.applyWindowCandidates((ImeWindowBinding)this.connection, string, (List)this.payload);
                    return Unit.INSTANCE;
                }

                return Unit.INSTANCE;
            }
        }

        // Kind 2, and any other kind value, falls through to here.
        ViewHelpers.throwIfFailed(obj);
        String string = (String)this.text;
        if (this.service.isCurrentRequest(string, (ImeOptions)this.connection)) {
            // Unlike kind 1, the currency check here also takes the options.
            this.service.applyCandidates(null, (ArrayList)this.payload);
            return Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }
}
