/*
 * Forwards a slider's value to the candidate view height settings fragment when onRejected fires.
 * The mode byte fixed at construction decides whether the raw value or a rounded one is applied.
 */
package unnamed;

import com.google.android.material.slider.Slider;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateViewHeightSettingFragment;

public final class CandidateHeightSliderListener implements ResultCallback2 {
    public final byte mode;
    public final CandidateViewHeightSettingFragment fragment;

    public CandidateHeightSliderListener(CandidateViewHeightSettingFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onAccepted(Slider obj) {
        switch (mode) {
            case 0:
                Slider slider = (Slider) obj;
                break;
            default:
                Slider slider2 = (Slider) obj;
                break;
        }
    }

    @Override
    public final void onRejected(Slider obj) {
        // Mode 0 passes the slider's float value unchanged to applySliderHeight. Any other mode
        // rounds it with RoundingUtils.round and calls applyRoundedHeight. Both calls pass true as
        // the second argument.
        switch (mode) {
            case 0:
                CandidateViewHeightSettingFragment fragment = this.fragment;
                fragment.applySliderHeight(((Slider) obj).getValue(), true);
                break;
            default:
                Slider slider = (Slider) obj;
                CandidateViewHeightSettingFragment fragment2 = this.fragment;
                fragment2.applyRoundedHeight(RoundingUtils.round(slider.getValue()), true);
                break;
        }
    }
}
