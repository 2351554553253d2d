/*
 * Holds the suspended state of ConverterHolder.loadKeyboardLayout across resumptions: the resume
 * value, a long, a KeyboardLayout and the label.
 */
package unnamed;

import com.obvino.custom_keyboard.data.KeyboardLayout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyboardLayoutContinuation2 extends ContinuationImpl {
    public final ConverterHolder owner;
    public Object result;
    public long savedLong;
    public KeyboardLayout layout;
    public int label;

    public KeyboardLayoutContinuation2(ConverterHolder converterHolder, ContinuationImpl completion) {
        super(completion);
        this.owner = converterHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspend call resumes instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadKeyboardLayout with this continuation as the last argument; the other
        // arguments are passed as null.
        return this.owner.loadKeyboardLayout(null, null, null, this);
    }
}
