/*
 * Implements a three-argument callback bound to an IMEService receiver, with the kind byte
 * choosing what it does. Kind 1 pastes a clipboard item: it captures the current input connection
 * and session id, then either reports false at once or hands the paste to a coroutine in the
 * service scope. Every other kind records a new selection for the service's in-app EditText, bumps
 * a selection version counter, and drops cached selection data when the range moves. Every call
 * returns Unit.
 */
package unnamed;

import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.obvino.core.data.clipboard.ClipboardItem;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ImeCallbackFunction extends FunctionReferenceImpl implements TriFunction {
    public final byte kind;

    public ImeCallbackFunction(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.kind = b;
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                EditText editText = (EditText) obj;
                int intValue = ((Number) obj2).intValue();
                int intValue2 = ((Number) obj3).intValue();
                // getClass here only forces a NullPointerException for a null editor.
                editText.getClass();
                IMEService service = (IMEService) this.receiver;
                // Selection updates from any other EditText are ignored, so only the attached
                // in-app editor changes the stored range.
                if (service.inAppEditText == editText) {
                    service.inAppSelectionStart = intValue;
                    service.inAppSelectionEnd = intValue2;
                    // The counter rises by one for each accepted update; two updates take it from
                    // 5 to 7.
                    service.selectionVersion.incrementAndGet();
                    SelectionCache selectionCache = service.getSelectionCache();
                    selectionCache.getClass();
                    SelectionRange range = new SelectionRange(intValue, intValue2);
                    // Cached data is cleared only when start or end actually changes, while the
                    // range field is replaced every time.
                    if (!selectionCache.range.equals(range)) {
                        selectionCache.cached = null;
                    }
                    selectionCache.range = range;
                }
                return unit;
            case 1:
                ClipboardItem item = (ClipboardItem) obj;
                ClipboardCallback callback = (ClipboardCallback) obj2;
                SingleArgFunction onResult = (SingleArgFunction) obj3;
                item.getClass();
                callback.getClass();
                onResult.getClass();
                IMEService recv = (IMEService) receiver;
                InputConnection inputConnection = recv.getCurrentInputConnection();
                // The connection and session id are read before launching, so the paste task works
                // with the values current when the paste was requested.
                long sessionId = recv.sessionId;
                long itemId = IMEService.getClipboardItemId(item);
                // An id of zero or below cannot be pasted: the result callback gets false and no
                // paste begins.
                if (itemId <= 0) {
                    onResult.invoke(Boolean.FALSE);
                } else {
                    // The paste is marked as started on the calling thread before the coroutine is
                    // launched.
                    recv.beginClipboardPaste();
                    BuildersKt.launch(recv.serviceScope, null, null, new ClipboardPasteTask2(callback, recv, itemId, inputConnection, sessionId, onResult, null), 3);
                }
                return unit;
            default:
                EditText editText2 = (EditText) obj;
                int intValue3 = ((Number) obj2).intValue();
                int intValue4 = ((Number) obj3).intValue();
                editText2.getClass();
                IMEService service2 = (IMEService) this.receiver;
                if (service2.inAppEditText == editText2) {
                    service2.inAppSelectionStart = intValue3;
                    service2.inAppSelectionEnd = intValue4;
                    service2.selectionVersion.incrementAndGet();
                    SelectionCache selectionCache2 = service2.getSelectionCache();
                    selectionCache2.getClass();
                    SelectionRange range2 = new SelectionRange(intValue3, intValue4);
                    if (!selectionCache2.range.equals(range2)) {
                        selectionCache2.cached = null;
                    }
                    selectionCache2.range = range2;
                }
                return unit;
        }
    }
}
