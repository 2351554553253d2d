/*
 * Sends a shared-preference change to its target by kind. The target is cast to the type its kind
 * expects, so a target of another type throws ClassCastException on the first change. The changed
 * key is never checked, so a change to any key triggers the refresh.
 */
package unnamed;

import android.content.SharedPreferences;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;

/**
 * A shared-preference listener whose target is chosen by kind: 0 refreshes the candidate preview
 * of CandidateDisplayPreferenceFragment, 4 re-applies the settings of FloatingKeyboardView.
 */
public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Object target;
    public final byte kind;

    public PreferenceListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (this.kind) {
            case 0:
                ((CandidateDisplayPreferenceFragment) this.target).updatePreview();
                return;
            case 4:
                ((FloatingKeyboardView) this.target).applyPreferences();
                return;
            // An unknown kind is only caught here, on the first change, not when the listener is
            // constructed.
            default:
                throw new UnsupportedOperationException("PreferenceListener kind " + this.kind);
        }
    }
}
