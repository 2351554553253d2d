package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;

public final class FragmentContinuation2 extends ContinuationBase {
    public final CommonPreferenceFragment fragment;
    public Object result;
    public int suspendFlags;
    public CommonPreferenceFragment pendingFragment;
    public CommonPreferenceFragment cachedFragment;

    public FragmentContinuation2(CommonPreferenceFragment commonPreferenceFragment, ContinuationBase continuationBase) {
        super(continuationBase);
        this.fragment = commonPreferenceFragment;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return CommonPreferenceFragment.runDeferredUpdate(this.fragment, null, this);
    }
}
