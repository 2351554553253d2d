package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

// SKELETON (app-settings round 2, being written)
public final class FrequentSettingsEditFragment extends unnamed.Fragment {
}
