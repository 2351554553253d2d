/*
 * Coroutine continuation frame for CommonPreferenceFragment.runDeferredUpdate that keeps the
 * resumed result, the label flags and the fragment references saved across suspension points.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FragmentContinuation2 extends ContinuationImpl {
    public final CommonPreferenceFragment fragment;
    public Object result;
    public int suspendFlags;
    public CommonPreferenceFragment pendingFragment;
    public CommonPreferenceFragment cachedFragment;

    public FragmentContinuation2(CommonPreferenceFragment commonPreferenceFragment, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.fragment = commonPreferenceFragment;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets the sign bit of the label to mark a resume, before
        // runDeferredUpdate is re-entered with a null first argument and this frame.
        this.suspendFlags |= Integer.MIN_VALUE;
        return CommonPreferenceFragment.runDeferredUpdate(this.fragment, null, this);
    }
}
