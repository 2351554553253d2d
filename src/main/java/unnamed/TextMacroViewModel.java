package unnamed;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A text macro view model whose work reports its outcome as a result: a failure of the work is
 * published in resultState (ResultHandlerContinuation kind 1); null while there is none.
 */
public final class TextMacroViewModel extends ViewModel {
    public final MutableStateFlow resultState = StateFlowKt.MutableStateFlow(null);
}
