/*
 * Dialog button handler for the candidate display preference screen. The byte chosen at
 * construction decides whether a click resets the global candidate display settings or replaces
 * the stored geometry for the current keyboard; in both cases the fragment then refreshes its
 * preferences.
 */
package unnamed;

import android.content.DialogInterface;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;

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
                int stableFlag = CandidateDisplayPreferenceFragment.defaultValue;
                PreferenceStore settings = PreferenceStore.INSTANCE;
                // The text size is written after the reset, so 14 is the value left in place
                // whatever the reset stores.
                PreferenceStore.resetCandidateDisplaySettings();
                PreferenceStore.setCandidateTextSize(14.0F);
                fragment.updateGeometryPreferences();
                return;
            }
            // Any value other than 0 overwrites the saved settings for the shown keyboard and
            // orientation with fresh KeyboardSettings.
            default: {
                KeyboardPreferences geometries = fragment.geometryRepository;
                // If geometryRepository was never assigned, the click ends with an exception
                // before anything is saved.
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                geometries.saveSettings(fragment.toGeometryKeyboard(), fragment.isLandscape, new KeyboardSettings());
                fragment.updateGeometryPreferences();
                return;
            }
        }
    }
}
