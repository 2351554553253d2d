package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingMainFragment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingMainContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingMainFragment fragment;

    public SettingMainContinuation(SettingMainFragment settingMainFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = settingMainFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells navigateIfKeyboardDisabled to resume from this
        // saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.navigateIfKeyboardDisabled(null, this);
    }
}
