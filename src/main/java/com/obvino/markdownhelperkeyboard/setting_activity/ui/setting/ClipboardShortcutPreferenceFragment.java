/*
 * Hands the clipboard and shortcut screen's preference XML to its base class, which builds the
 * screen from that resource.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import com.emysti.edou.R;

import unnamed.InjectedPreferenceFragment;

/**
 * The clipboard and shortcut screen (R.xml.pref_clipboard_shortcut).
 */
public final class ClipboardShortcutPreferenceFragment extends InjectedPreferenceFragment {

    @Override
    public final int getPreferenceXmlResId() {
        return R.xml.pref_clipboard_shortcut;
    }
}
