/*
 * Click listener for the settings home screen. Type 0 opens the setting search screen; any other
 * type opens the frequent settings editor. Both go through navigateSafely with no arguments.
 */
package unnamed;

import android.view.View;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingHomeFragment;

public final class SettingHomeClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each button needs its own instance.
     */
    public final byte type;
    public final SettingHomeFragment fragment;

    public SettingHomeClickListener(SettingHomeFragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (type == 0) {
            TypefaceProvider.navigateSafely(fragment, R.id.settingSearchFragment, null);
        } else {
            TypefaceProvider.navigateSafely(fragment, R.id.frequentSettingsEditFragment, null);
        }
    }
}
