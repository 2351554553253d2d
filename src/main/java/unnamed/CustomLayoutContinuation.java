/*
 * Holds the saved locals, pending result and resume label of a suspended
 * CustomLayoutOperations.applyLayout call between its suspension points.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CustomLayoutContinuation extends ContinuationImpl {
    public PreferenceStore preferences;
    public LayoutStore layoutStore;
    public CustomKeyboardLayout layout;
    public Object result;
    /**
     * Records which suspension point to resume at; applyLayout reads and updates it.
     */
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of the suspended function
        label |= 0x80000000;
        // Both arguments are null and this continuation is passed, so the saved fields here stand
        // in for the arguments.
        return CustomLayoutOperations.applyLayout(null, null, this);
    }

    public CustomLayoutContinuation(SuspendCallback callback) {
        super(callback);
    }
}
