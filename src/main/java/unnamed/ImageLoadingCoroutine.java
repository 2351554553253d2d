/*
 * Runs one of two coroutine bodies, chosen by label. Variant 0 applies a previously read
 * ReadDecision to an input connection, but only if nothing has changed since the read: the same
 * connection, generation, enabled state and text revision. Variant 1 turns a URI string into a
 * Bitmap through the service's content resolver, then hands an ImageBitmapUpdate carrying the
 * possibly null result to runOnMain. invoke builds a fresh copy through create and runs
 * invokeSuspend on it, so each run starts from the captured fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.io.InputStream;
import java.util.Set;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImageLoadingCoroutine extends SuspendLambdaBase implements Function2 {
    /**
     * 0 selects the input-connection action and any other value the image load; create, invoke and
     * invokeSuspend all branch on it.
     */
    public final byte label;
    /**
     * Holds the IMEService in variant 1. In variant 0 it receives the object passed to create,
     * which invokeSuspend does not read.
     */
    public Object service;
    public final Object first;
    public final Object second;
    /**
     * In variant 0 this is compared against the action context's current generation; in variant 1
     * it is passed on to ImageBitmapUpdate.
     */
    public final long generation;
    public final Object third;
    public final Object fourth;

    public ImageLoadingCoroutine(ActionContext actionContext, InputConnection inputConnection, long token, ReadResult readResult, Side side, Continuation continuation) {
        super(2, continuation);
        this.label = 0;
        this.first = actionContext;
        this.second = inputConnection;
        this.generation = token;
        this.third = readResult;
        this.fourth = side;
    }

    public ImageLoadingCoroutine(IMEService iMEService, String str, ImageView imageView, long j, SingleArgFunction singleArgFunction, String str2, Continuation continuation) {
        super(2, continuation);
        this.label = 1;
        this.service = iMEService;
        this.first = str;
        this.second = imageView;
        this.generation = j;
        this.third = singleArgFunction;
        this.fourth = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.label) {
            case 0:
                ImageLoadingCoroutine imageLoadingCoroutine = new ImageLoadingCoroutine((ActionContext) this.first, (InputConnection) this.second, this.generation, (ReadResult) this.third, (Side) this.fourth, continuation);
                // Variant 0 keeps the scope object passed in, while variant 1 carries the service
                // over from this instance.
                imageLoadingCoroutine.service = obj;
                return imageLoadingCoroutine;
            default:
                return new ImageLoadingCoroutine((IMEService) this.service, (String) this.first, (ImageView) this.second, this.generation, (SingleArgFunction) this.third, (String) this.fourth, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.label) {
            case 0:
                ((ImageLoadingCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((ImageLoadingCoroutine) create(scope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        Bitmap bitmap;
        switch (this.label) {
            case 0: {
                SideHolder selectionDependent = SideHolder.HAS_SELECTION;
                Side side = (Side) this.fourth;
                ReadResult readResult = (ReadResult) this.third;
                ReadDecision readDecision = readResult.decision;
                long revision = readResult.revision;
                // The resume value goes through ViewHelpers.throwIfFailed before the action
                // context is used.
                ViewHelpers.throwIfFailed(obj);
                ActionContext actionContext = (ActionContext) this.first;
                RevisionProvider textRevision = actionContext.textRevision;
                IMEActionHandler iMEActionHandler = actionContext.actionHandler;
                Object currentConnection = actionContext.currentInputConnection.invoke();
                InputConnection inputConnection = (InputConnection) this.second;
                // This is an identity check: the decision applies only to the exact
                // InputConnection it was read from.
                if (currentConnection == inputConnection) {
                    // The action runs only if this generation equals the captured token, the
                    // context is enabled and the text revision still equals the one in the
                    // ReadResult. Otherwise the coroutine ends doing nothing.
                    long currentGeneration = ((Number) actionContext.currentGeneration.invoke()).longValue();
                    // Collapse and selection-dependent decisions also require the selection to be unchanged
                    if (this.generation == currentGeneration && ((Boolean) actionContext.isEnabled.invoke() && ((Number) textRevision.invoke()).longValue() == revision
                            && (!(readDecision instanceof CollapseAtAction) && !ObjectEquality.equal(readDecision, selectionDependent) || ((Number) textRevision.invoke()).longValue() == revision
                            && ((Number) actionContext.selectionRevision.invoke()).longValue() == readResult.selectionRevision && (Boolean) actionContext.isSelectionReady.invoke()))) {
                        // CollapseAtAction places a caret: for position 5, setSelection gets start
                        // 5 and end 5.
                        if (readDecision instanceof CollapseAtAction) {
                            Object selectionResult;
                            try {
                                SelectionSetter selectionSetter = actionContext.selectionSetter;
                                int start = ((CollapseAtAction) readDecision).position;
                                Integer startValue = new Integer(start);
                                int end = ((CollapseAtAction) readDecision).position;
                                selectionResult = (Boolean) selectionSetter.setSelection(inputConnection, startValue, new Integer(end));
                            } catch (Throwable th) {
                                // An error from setSelection is captured as a Result.Failure
                                // instead of escaping the coroutine.
                                selectionResult = new Result.Failure(th);
                            }
                            Boolean fallback = Boolean.FALSE;
                            // A false return and a thrown error captured as Result.Failure both fall back to
                            // the handler.
                            if (!(Boolean) (selectionResult instanceof Result.Failure ? fallback : selectionResult)) {
                                iMEActionHandler.invoke(side);
                            }
                        } else if (ObjectEquality.equal(readDecision, selectionDependent)) {
                            // HAS_SELECTION and CAN_MOVE both pass the side straight to the action
                            // handler, while AT_BOUNDARY does nothing.
                            iMEActionHandler.invoke(side);
                        } else if (ObjectEquality.equal(readDecision, SideHolder.CAN_MOVE)) {
                            iMEActionHandler.invoke(side);
                        } else if (!ObjectEquality.equal(readDecision, SideHolder.AT_BOUNDARY)) {
                            // Any other decision is reported as unreachable, and invokeSuspend
                            // then returns null instead of Unit.
                            ErrorReporter.unreachable();
                            unit = null;
                        }
                    }
                }
                return unit;
            }
            default: {
                ViewHelpers.throwIfFailed(obj);
                IMEService iMEService = (IMEService) this.service;
                String str = (String) this.first;
                Set entries = IMEService.sharedEntries;
                // A null or blank string skips loading, and a null bitmap is still posted.
                if (!StringUtils.isNullOrBlank(str)) {
                    Object parsed;
                    try {
                        parsed = Uri.parse(str);
                        parsed.getClass();
                    } catch (Throwable th) {
                        parsed = new Result.Failure(th);
                    }
                    // A string that Uri.parse rejects also ends in a null bitmap rather than an
                    // exception.
                    Uri uri = (Uri) (parsed instanceof Result.Failure ? null : parsed);
                    if (uri != null) {
                        Object result;
                        try {
                            InputStream inputStreamOpenInputStream = iMEService.getContentResolver().openInputStream(uri);
                            // A null stream gives a null result without a failure.
                            if (inputStreamOpenInputStream == null) {
                                result = null;
                            } else {
                                try {
                                    // decodeStream returns null for data it can't decode, so the
                                    // bitmap may be null without any failure.
                                    result = BitmapFactory.decodeStream(inputStreamOpenInputStream);
                                } catch (Throwable th) {
                                    try {
                                        throw th;
                                    } catch (Throwable th2) {
                                        // On a decode error, closeFinally closes the stream with
                                        // the original error. The rethrow is then captured by the
                                        // outer catch as a Result.Failure.
                                        StreamUtils.closeFinally(inputStreamOpenInputStream, th);
                                        throw th2;
                                    }
                                }
                                // This close runs only after a decode that did not throw.
                                inputStreamOpenInputStream.close();
                            }
                        } catch (Throwable th4) {
                            result = new Result.Failure(th4);
                        }
                        // A failure from opening, decoding or closing leads to one Logger2.log
                        // call, and the bitmap then becomes null.
                        if (ResultUtils.exceptionOrNull(result) != null) {
                            "Failed to load keyboard background image: ".concat(str);
                            EmptyCache.defaultValue.getClass();
                            Logger2.log(new Object[0]);
                        }
                        bitmap = (Bitmap) (result instanceof Result.Failure ? null : result);
                    } else {
                        bitmap = null;
                    }
                } else {
                    bitmap = null;
                }
                // The bitmap, possibly null, is handed to runOnMain together with the image view,
                // generation, callback and the second string.
                iMEService.runOnMain(new ImageBitmapUpdate(iMEService, (ImageView) this.second, this.generation, bitmap, (SingleArgFunction) this.third, (String) this.fourth));
                return unit;
            }
        }
    }
}
