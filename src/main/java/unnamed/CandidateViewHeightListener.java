/*
 * Passes toggle-button group changes to a candidate view height setting fragment. owner picks the
 * group: 0 for the preview mode buttons, any other value for the column count buttons. Only
 * checked events act, and each branch does nothing while the fragment's matching updating flag is
 * set.
 */
package unnamed;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_view_height_setting.CandidateViewHeightSettingFragment;

public final class CandidateViewHeightListener implements ToggleListener {
    public final byte owner;

    public final CandidateViewHeightSettingFragment fragment;


    public CandidateViewHeightListener(final CandidateViewHeightSettingFragment candidateViewHeightSettingFragment, final byte n) {
        this.owner = n;
        this.fragment = candidateViewHeightSettingFragment;
    }


    @Override
    public void onToggled(final int n, final boolean b) {
        switch (owner) {
            case 0:
                if (b && !fragment.isUpdatingPreviewMode) {
                    // The preview shows candidates only when the candidates button is the one
                    // checked; any other checked id in this group turns that off.
                    fragment.previewShowsCandidates = n == R.id.candidate_preview_candidates_button;
                    fragment.updatePreview();
                }
                return;
            default:
                if (b && !fragment.isUpdatingColumns) {
                    String s;
                    // Maps the checked button to a column count string. An unknown id gives null,
                    // and then nothing is saved or refreshed.
                    if (n == R.id.candidate_column_one_button) {
                        s = "1";
                    } else if (n == R.id.candidate_column_two_button) {
                        s = "2";
                    } else if (n == R.id.candidate_column_three_button) {
                        s = "3";
                    } else {
                        s = null;
                    }
                    if (s != null) {
                        fragment.resetPendingState();
                        // The new count is stored first, and the fragment's buttons, candidate
                        // preview, saved height and preview are then refreshed in turn.
                        PreferenceStore.setCandidateColumns(s, false);
                        fragment.updateColumnButtons();
                        fragment.updateCandidatePreview();
                        fragment.applyHeight(fragment.getSavedHeight(), false);
                        CandidateViewHeightSettingFragment.updatePreview$default(fragment, 0, 0.0f, 3);
                    }
                }
        }
    }
}
