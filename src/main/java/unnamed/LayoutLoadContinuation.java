/*
 * Kotlin coroutine continuation for ConverterHolder.loadLayout, holding that suspended call's
 * saved values along with result and label. invokeSuspend stores the resumed result, sets the
 * label's sign bit, and calls loadLayout again with null arguments and this continuation so it
 * picks up from the saved state.
 */
package unnamed;

import com.obvino.custom_keyboard.data.KeyboardLayout;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LayoutLoadContinuation extends ContinuationImpl {
    public KeyboardLayout L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public long J$0;
    public int I$0;
    public int I$1;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int label;
    public final ConverterHolder this$0;

    public LayoutLoadContinuation(ConverterHolder converterHolder, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.this$0 = converterHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the call as a resumption, which the coroutine state machine checks and
        // clears. Without it, loadLayout would treat the call as a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadLayout(null, null, this);
    }
}
