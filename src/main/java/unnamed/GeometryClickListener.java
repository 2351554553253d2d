package unnamed;

import android.content.DialogInterface;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;

/**
 * One listener serves two dialogs, chosen by the which byte given at construction.
 */
public final class GeometryClickListener implements DialogInterface.OnClickListener {
    public final byte which;
    public final CandidateDisplayPreferenceFragment fragment;

    public GeometryClickListener(CandidateDisplayPreferenceFragment fragment, byte b) {
        this.which = b;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        byte which = this.which;
        CandidateDisplayPreferenceFragment fragment = this.fragment;
        switch (which) {
            case 0: {
                int stableFlag = CandidateDisplayPreferenceFragment.stableFlag;
                PreferenceStore settings = PreferenceStore.INSTANCE;
                // Resets the display settings first, then sets the text size to 14 explicitly
                // before refreshing.
                PreferenceStore.resetCandidateDisplaySettings();
                PreferenceStore.setCandidateTextSize(14.0F);
                fragment.refreshPreferences();
                return;
            }
            // Any value other than 0 overwrites the saved geometry for this fragment's key with a
            // fresh KeyboardGeometry.
            default: {
                KeyboardGeometryStore geometries = fragment.geometries;
                // Throws when geometries was never initialised.
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                geometries.save(fragment.requireContext(), fragment.geometryKey, new KeyboardGeometry());
                fragment.refreshGeometry();
                return;
            }
        }
    }
}
