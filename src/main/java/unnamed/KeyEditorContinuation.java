/*
 * Holds resume state for a suspended run of the key editor fragment's editor task. When resumed,
 * it stores the delivered result and re-enters runEditorTask with itself.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyEditorFragment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyEditorContinuation extends ContinuationImpl {

    public final KeyEditorFragment fragment;
    public KeyEditorFragment savedFragment;
    public int label;
    public Object result;

    public KeyEditorContinuation(KeyEditorFragment keyEditorFragment, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.fragment = keyEditorFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, and passes this object to runEditorTask
        // as its state.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.runEditorTask(this);
    }
}
