package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;

/** The date candidate settings screen: its rows are reordered by dragging (reorderHelper, null until the list is set up). */
public final class DateCandidateSettingsFragment extends Fragment {
    public ItemTouchHelper reorderHelper;
}
