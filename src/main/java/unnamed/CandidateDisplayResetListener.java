package unnamed;

import android.content.DialogInterface;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;

/**
 * The confirmed resets of the candidate display screen, chosen by kind: 0 drops the stored
 * candidate text size, 1 drops the candidate placement and spacing stored for the shown keyboard
 * and orientation. The screen is refreshed from the defaults afterwards.
 */
public final class CandidateDisplayResetListener implements DialogInterface.OnClickListener {
    public final CandidateDisplayPreferenceFragment fragment;
    public final byte kind;

    public CandidateDisplayResetListener(CandidateDisplayPreferenceFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                PreferenceStore.edit().remove("candidate_text_size").apply();
                break;
            default: {
                String prefix = KeyboardPreferences.keyPrefix(fragment.toGeometryKeyboard(), fragment.isLandscape);
                fragment.geometryRepository.prefs.edit()
                        .remove(prefix + "_candidates")
                        .remove(prefix + "_candidate_width_percent")
                        .remove(prefix + "_candidate_vertical_text")
                        .remove(prefix + "_candidate_right_to_left")
                        .remove(prefix + "_candidate_wrap_long_text")
                        .remove(prefix + "_candidate_spacing_dp")
                        .remove(prefix + "_candidate_vertical_spacing_dp")
                        .remove(prefix + "_center_candidate_spacing_dp")
                        .apply();
                break;
            }
        }
        fragment.updateGeometryPreferences();
        fragment.updateColorSettings();
        fragment.updatePreview();
    }
}
