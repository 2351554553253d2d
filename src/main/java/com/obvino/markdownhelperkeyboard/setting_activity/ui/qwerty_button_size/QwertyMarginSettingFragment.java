package com.obvino.markdownhelperkeyboard.setting_activity.ui.qwerty_button_size;

// SKELETON (app-settings round 2, being written)
public final class QwertyMarginSettingFragment extends unnamed.Fragment {
}
