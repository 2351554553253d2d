package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.SettingsListAdapter;

/** The keyboard skin screen: one card per skin (SettingsListAdapter kind 0); a tap selects it. */
public final class KeyboardSkinSelectionFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setPadding(dp(8), dp(8), dp(8), dp(8));
        list.setAdapter(new SettingsListAdapter(this, (byte) 0));
        return list;
    }

    /** dp in pixels, truncated. */
    public final int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /** A screen 600 dp wide or wider shows each preview beside its text. */
    public final boolean isWideLayout() {
        return getResources().getConfiguration().screenWidthDp >= 600;
    }
}
