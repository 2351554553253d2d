/*
 * Holds the suspended state of KeyboardListFragment.importLayout, including the pending import
 * result, so that call can be resumed.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.custom_keyboard.import_export.KeyboardLayoutImportResult;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportContinuation extends ContinuationImpl {
    public KeyboardLayoutImportResult importResult;
    public final KeyboardListFragment fragment;
    public Object result;
    public int labelBits;

    public ImportContinuation(KeyboardListFragment keyboardListFragment, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.fragment = keyboardListFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On resume the result is stored and the top bit of labelBits is set to mark this
        // continuation as resuming. importLayout is re-entered with a null argument because its
        // state is held here.
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.fragment.importLayout(null, this);
    }
}
