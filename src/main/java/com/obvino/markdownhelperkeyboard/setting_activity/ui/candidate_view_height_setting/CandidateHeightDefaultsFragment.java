package com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import kotlin.Pair;

import unnamed.CandidateHeightClickListener;
import unnamed.PreferenceStore;

/**
 * The candidate heights per row count for one orientation (argument "isLandscape", from the height
 * screens' default-height menu item): Back, Reset (after a confirmation) and Use for all row counts,
 * which stores the current height for each row count. CandidateHeightClickListener does the work.
 */
public final class CandidateHeightDefaultsFragment extends ListScreenFragment {

    public TextView summary;

    public final boolean isLandscape() {
        Bundle arguments = getArguments();
        return arguments != null && arguments.getBoolean("isLandscape");
    }

    /** The stored preferences must be bound before a save reads and writes them. */
    public final void prepareSave() {
        PreferenceStore.initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        summary = new TextView(context);
        root.addView(summary);
        root.addView(button(context, R.string.candidate_height_save_all, new CandidateHeightClickListener(this, (byte) 2)));
        root.addView(button(context, R.string.candidate_height_reset, new CandidateHeightClickListener(this, (byte) 1)));
        root.addView(button(context, R.string.candidate_height_back, new CandidateHeightClickListener(this, (byte) 0)));
        refreshUi();
        return root;
    }

    /** Asks before the reset; yes resets the heights to their defaults (listener kind 3). */
    public final void showResetDialog() {
        // Guess: the reset kind of CandidateHeightClickListener runs from this confirmation.
        CandidateHeightClickListener reset = new CandidateHeightClickListener(this, (byte) 3);
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.candidate_height_reset_title)
                .setPositiveButton(R.string.candidate_height_reset, (dialog, which) -> reset.onClick(summary))
                .setNegativeButton(R.string.cancel_string, null)
                .show();
    }

    /** Shows the stored height of each row count and the saved height. */
    public final void refreshUi() {
        if (summary == null) {
            return;
        }
        boolean landscape = isLandscape();
        StringBuilder text = new StringBuilder();
        for (String columns : new String[]{"1", "2", "3"}) {
            text.append(columns).append(": ").append(PreferenceStore.getHeightSetting(columns, landscape)).append(" dp\n");
        }
        Pair<String, Integer> saved = landscape ? PreferenceStore.LANDSCAPE_SAVED_PREF : PreferenceStore.PORTRAIT_SAVED_PREF;
        text.append(PreferenceStore.readInt(saved.getSecond(), saved.getFirst())).append(" dp");
        summary.setText(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        summary = null;
    }
}
