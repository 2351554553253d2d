package unnamed;

import android.view.View;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_theme.KeyboardSkinSelectionFragment;

/** A skin card of the skin selection screen: stores its skin as the selected one and redraws the cards. */
public final class SkinClickListener implements View.OnClickListener {
    public final KeyboardSkinSelectionFragment fragment;
    public final KeyboardThemeOption option;
    public final SettingsListAdapter adapter;
    public final int position;

    public SkinClickListener(KeyboardSkinSelectionFragment fragment, KeyboardThemeOption option, SettingsListAdapter adapter, int position) {
        this.fragment = fragment;
        this.option = option;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PreferenceStore.setKeyboardSkinId(this.option.id);
        this.adapter.notifyDataSetChanged();
    }
}
