package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;

import com.emysti.edou.R;
import com.obvino.core.domain.skin.KeyboardSkinId;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;

import kotlin.Pair;

/**
 * One instance serves many preferences; actionType picks the preference. Change cases are 0 to 5,
 * 12, 13 and the default, and click cases are 6 to 10 and the default, so an instance uses only
 * one of the two methods.
 */
public final class CandidateDisplayPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    public final byte actionType;
    public final CandidateDisplayPreferenceFragment fragment;

    public CandidateDisplayPreferenceListener(CandidateDisplayPreferenceFragment fragment, byte actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // In each copy$default call the last argument is a mask over the nine fields, and a set
        // bit keeps the field from geometry. For example, 503 is 511 with only bit 3 cleared, so
        // only the fourth field takes newValue.
        switch (actionType) {
            case 0: {
                // valueOf throws IllegalArgumentException if the string names no KeyboardTarget
                // constant.
                fragment.selectedTarget = KeyboardTarget.valueOf((String) newValue);
                fragment.refreshPreferences();
                return true;
            }
            case 1: {
                KeyboardType keyboardType = fragment.currentKeyboardType();
                CandidateGeometryStore geometries = fragment.geometries;
                // geometries is assigned after construction; reading it earlier throws here
                // instead of carrying on with null.
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                // Geometry is stored per keyboard type and orientation, so the read and the write
                // must use the same pair.
                boolean landscape = fragment.isLandscape;
                CandidateGeometry geometry = geometries.getGeometry(keyboardType, landscape);
                geometries.putGeometry(keyboardType, landscape,
                        CandidateGeometry.copy$default(geometry, null, null, 0, (Boolean) newValue, false, false, 0, 0, 503));
                // The refresh comes after the store so the screen shows the stored value.
                fragment.refreshPreferences();
                return true;
            }
            case 2: {
                KeyboardType keyboardType = fragment.currentKeyboardType();
                CandidateGeometryStore geometries = fragment.geometries;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                CandidateGeometry geometry = geometries.getGeometry(keyboardType, landscape);
                geometries.putGeometry(keyboardType, landscape,
                        CandidateGeometry.copy$default(geometry, null, null, 0, false, (Boolean) newValue, false, 0, 0, 495));
                fragment.refreshPreferences();
                return true;
            }
            case 3: {
                KeyboardType keyboardType = fragment.currentKeyboardType();
                CandidateGeometryStore geometries = fragment.geometries;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                CandidateGeometry geometry = geometries.getGeometry(keyboardType, landscape);
                geometries.putGeometry(keyboardType, landscape,
                        CandidateGeometry.copy$default(geometry, null, null, 0, false, false, (Boolean) newValue, 0, 0, 479));
                fragment.refreshPreferences();
                return true;
            }
            case 4: {
                KeyboardType keyboardType = fragment.currentKeyboardType();
                CandidateGeometryStore geometries = fragment.geometries;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                CandidateGeometry geometry = geometries.getGeometry(keyboardType, landscape);
                geometries.putGeometry(keyboardType, landscape,
                        CandidateGeometry.copy$default(geometry, null, null, 0, false, false, false, (Integer) newValue, 0, 447));
                fragment.refreshPreferences();
                return true;
            }
            case 5: {
                KeyboardType keyboardType = fragment.currentKeyboardType();
                CandidateGeometryStore geometries = fragment.geometries;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                CandidateGeometry geometry = geometries.getGeometry(keyboardType, landscape);
                geometries.putGeometry(keyboardType, landscape,
                        CandidateGeometry.copy$default(geometry, null, null, 0, false, false, false, 0, (Integer) newValue, 383));
                fragment.refreshPreferences();
                return true;
            }
            case 12: {
                // Any value other than "landscape", null included, selects portrait.
                fragment.isLandscape = ObjectEquality.equal(newValue, "landscape");
                fragment.refreshPreferences();
                return true;
            }
            case 13: {
                KeyboardType keyboardType = fragment.currentKeyboardType();
                CandidateGeometryStore geometries = fragment.geometries;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                CandidateGeometry geometry = geometries.getGeometry(keyboardType, landscape);
                geometries.putGeometry(keyboardType, landscape,
                        CandidateGeometry.copy$default(geometry, null, CandidatePlacement.valueOf((String) newValue), 0, false, false, false, 0, 0, 509));
                fragment.refreshPreferences();
                return true;
            }
            // This handles every actionType not listed above, and newValue must be an Integer or
            // the cast throws.
            default: {
                KeyboardType keyboardType = fragment.currentKeyboardType();
                CandidateGeometryStore geometries = fragment.geometries;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                CandidateGeometry geometry = geometries.getGeometry(keyboardType, landscape);
                geometries.putGeometry(keyboardType, landscape,
                        CandidateGeometry.copy$default(geometry, null, null, (Integer) newValue, false, false, false, 0, 0, 507));
                fragment.refreshPreferences();
                return true;
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (actionType) {
            case 6: {
                KeyboardType keyboardType = fragment.currentKeyboardType();
                CandidateGeometryStore geometries = fragment.geometries;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                CandidateGeometry geometry = geometries.getGeometry(keyboardType, fragment.isLandscape);
                // QWERTY always targets the keyboard preference. Other types target placement when
                // placement is TOP, the active layout is not vertical, or override is enabled, and
                // otherwise target the vertical preference.
                Preference target = fragment.findPreference(keyboardType == KeyboardType.QWERTY ? "candidate_display_keyboard"
                        : geometry.placement == CandidatePlacement.TOP
                                || !CollectionHelpers.contains(fragment.verticalLayoutSet, fragment.activeLayout)
                                || geometry.overrideEnabled ? "candidate_display_placement"
                        : "candidate_display_vertical");
                // A key with no matching preference does nothing.
                if (target != null) {
                    target.s();
                }
                return true;
            }
            case 7: {
                // Reset waits for confirmation, and cancel has no listener, so it only closes the
                // dialog.
                DialogBuilder builder = new DialogBuilder(fragment.requireContext(), 0);
                builder.setMessage(R.string.candidate_display_reset_confirm);
                builder.setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.keyboard_geometry_reset, new CandidateDisplayResetListener(fragment, (byte) 1))
                        .show();
                return true;
            }
            case 8: {
                Context context = fragment.requireContext();
                LinearLayout layout = LayoutHelpers.createLinearLayout(context, 1);
                layout.setPadding(32, 16, 32, 0);
                TextView valueView = new TextView(context);
                TextView previewView = new TextView(context);
                previewView.setText(context.getString(R.string.keyboard_geometry_example_hello));
                SeekBar bar = new SeekBar(context);
                bar.setMax(300);
                // Progress is (size - 10) * 10, so the bar spans 10.0 to 40.0 in steps of 0.1
                bar.setProgress(RangeHelpers.coerceIn(
                        (int) ((PreferenceStore.getCandidateTextSize().floatValue() - 10.0F) * 10.0F), 0, 300));
                // This fills the preview and value text by hand, because the seek bar listener is
                // not attached yet when the initial progress is set.
                CandidateDisplayPreferenceFragment.updateTextSizePreview(bar, valueView, previewView);
                layout.addView(previewView);
                layout.addView(valueView);
                layout.addView(bar);
                bar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(bar, valueView, previewView));
                DialogBuilder builder = new DialogBuilder(context, 0);
                builder.setTitle(R.string.candidate_display_text_size);
                builder.setView(layout)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new TextSizeDialogListener(bar, fragment, (byte) 0))
                        .show();
                return true;
            }
            case 9: {
                DialogBuilder builder = new DialogBuilder(fragment.requireContext(), 0);
                builder.setMessage(R.string.candidate_display_reset_text_summary);
                builder.setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.keyboard_geometry_reset, new CandidateDisplayResetListener(fragment, (byte) 0))
                        .show();
                return true;
            }
            case 10: {
                // The bundle carries the preference key under highlightPreferenceKey.
                NavigationHelpers.navigateTo(fragment, R.id.conversionEnginePreferenceFragment,
                        BundleHelpers.bundleOf(new Pair<>("highlightPreferenceKey", "live_conversion_preference")));
                return true;
            }
            default: {
                // A non-default skin goes to skin selection without a highlight key, and the
                // default skin goes to the theme screen with "theme_custom".
                if (PreferenceStore.getKeyboardSkinId() != KeyboardSkinId.DEFAULT) {
                    NavigationHelpers.navigateTo(fragment, R.id.keyboardSkinSelectionFragment, null);
                } else {
                    NavigationHelpers.navigateTo(fragment, R.id.keyboardThemeFragment,
                            BundleHelpers.bundleOf(new Pair<>("highlightPreferenceKey", "theme_custom")));
                }
                return true;
            }
        }
    }
}
