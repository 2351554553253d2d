/*
 * Continuation frame for the fragment's suspending refreshState. On resume it stores the result,
 * sets the sign bit of label to mark a resumed call in the Kotlin state-machine convention, and
 * re-enters refreshState with this frame.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FragmentContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final GemmaPreferenceFragment fragment;

    public FragmentContinuation(GemmaPreferenceFragment fragment, ContinuationImpl completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.fragment.refreshState(null, this);
    }
}
