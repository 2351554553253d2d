package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_size_direct_input;

import android.content.Context;

import unnamed.Fragment;
import unnamed.PreferenceStore;

/**
 * The screen for typing the keyboard's size directly. Its state (DispatchLambda kind 24) is built
 * from appPreference, the app's preference store, which is set when the fragment attaches.
 */
public final class KeyboardSizeDirectInputFragment extends Fragment {
    public PreferenceStore appPreference;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.appPreference = PreferenceStore.INSTANCE;
    }
}
