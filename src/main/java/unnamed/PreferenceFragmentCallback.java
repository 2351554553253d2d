/*
 * Saves the colour that a MaterialDialog colour chooser picked under the theme-colour preference
 * key, and returns Unit as Function2 requires. invoke does not look at kind, so every instance
 * saves the same way.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The colour chooser's pick on a preference screen: kind 0 saves the picked keyboard theme colour. */
public final class PreferenceFragmentCallback implements Function2 {
    public final CommonPreferenceFragment fragment;
    public final byte kind;

    public PreferenceFragmentCallback(CommonPreferenceFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object dialog, Object color) {
        ((MaterialDialog) dialog).getClass();
        this.fragment.getAppPreference();
        // The boxed colour is unboxed, converted by ModeResolver.toStoredColor and written under
        // the first element of themeColorPref. apply writes asynchronously, so invoke returns
        // before the value reaches disk.
        PreferenceStore.edit().putInt(PreferenceStore.themeColorPref.getFirst(), ModeResolver.toStoredColor((Integer) color)).apply();
        return Unit.INSTANCE;
    }
}
