/*
 * One Function1 that does one of five jobs, picked by the kind byte, on a target whose type
 * depends on that kind. It delivers an event to a view model's listeners, completes an import
 * result after an error, reacts to a page change in a color dialog, applies a typed hex color to a
 * preview, or cancels the target. Every branch returns Unit.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.view.PreviewFrameView;
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.emysti.edou.R;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;

public final class ViewBinding extends LambdaBase implements kotlin.jvm.functions.Function1 {
    public final byte kind;
    public final Object target;

    public ViewBinding(Object target, byte kind) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        Integer num = null;
        Object obj = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                Payload event = (Payload) arg;
                event.getClass();
                ViewModelState viewModelState = (ViewModelState) target;
                // With a handler, the queued action is removed before the event is stored and
                // posted again, so at most one post of it is pending and it carries the newest
                // event; otherwise each listener is called at once on this thread.
                if (((Boolean) viewModelState.postsOnHandler.getValue()).booleanValue()) {
                    Handler handler = (Handler) viewModelState.handler.getValue();
                    PendingAction pendingAction = viewModelState.pending;
                    handler.removeCallbacks(pendingAction);
                    ((AtomicReference) pendingAction.firstArg).set(event);
                    handler.post(pendingAction);
                    break;
                } else {
                    // The copy-on-write list iterates over a snapshot, so listeners added or
                    // removed during dispatch don't disturb the loop.
                    for (kotlin.jvm.functions.Function1 candidate : (CopyOnWriteArrayList<kotlin.jvm.functions.Function1>) viewModelState.listeners) {
                        candidate.invoke(event);
                    }
                    break;
                }
            case 1:
                Throwable error = (Throwable) arg;
                ImportScope importScope = (ImportScope) target;
                // The error itself is ignored; the result is completed the same way whatever the
                // cause.
                importScope.result.complete(null, false);
                break;
            case 2:
                int intValue = ((Number) arg).intValue();
                MaterialDialog dialog = (MaterialDialog) target;
                // The positive button is enabled only while a color is selected.
                CommonUtils2.updatePositiveButton(dialog, ColorSwatchHelper.getSelectedColor(dialog) != null);
                View findViewById = dialog.findViewById(R.id.colorArgbPage);
                if (findViewById != null) {
                    View hexViewEditText = (EditText) findViewById.findViewById(R.id.hexValueView);
                    // At 0, t0 is called on the preset grid and the soft keyboard is hidden from
                    // the hex field; any other value turns off the content dividers.
                    if (intValue == 0) {
                        View contentView = Coroutines.getContentLayout(dialog);
                        ((DialogRecyclerView) contentView.findViewById(R.id.colorPresetGrid)).t0();
                        Object systemService = dialog.getContext().getSystemService("input_method");
                        if (systemService instanceof InputMethodManager) {
                            obj = systemService;
                        }
                        InputMethodManager inputMethodManager = (InputMethodManager) obj;
                        if (inputMethodManager != null) {
                            hexViewEditText.getClass();
                            inputMethodManager.hideSoftInputFromWindow(hexViewEditText.getWindowToken(), 0);
                            break;
                        }
                    } else {
                        dialog.contentLayout.showDividers(false, false);
                        break;
                    }
                }
                break;
            case 3:
                String hex = (String) arg;
                PreviewFrameView previewFrameView = (PreviewFrameView) target;
                hex.getClass();
                // Only six or eight hex digits parse after the # prefix; anything else makes
                // Color.parseColor throw, which is caught and leaves obj null. Example: ff0000
                // becomes 0xFFFF0000.
                if (hex.length() >= 4) {
                    try {
                        num = Integer.valueOf(Color.parseColor("#".concat(hex)));
                        obj = num;
                    } catch (Exception unused) {
                    }
                    if (obj != null) {
                        int intValue2 = num.intValue();
                        // The color is applied only when onHexChanged accepts the value.
                        if (((Boolean) previewFrameView.getOnHexChanged().invoke(obj)).booleanValue()) {
                            previewFrameView.setColor(intValue2);
                            break;
                        }
                    }
                }
                break;
            default:
                Throwable cancelError = (Throwable) arg;
                ((Cancellable) target).cancel();
                break;
        }
        return unit;
    }
}
