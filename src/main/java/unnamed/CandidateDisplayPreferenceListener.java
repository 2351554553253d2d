/*
 * Handles both value changes and clicks for the candidate display settings screen, choosing a
 * branch by a byte action code fixed at construction. Change actions either set state on the
 * fragment (keyboard type, orientation) or load the KeyboardSettings for the current keyboard mode
 * and orientation, save a copy with one field replaced, and then call updateGeometryPreferences.
 * Click actions open confirmation or text size dialogs, forward the click to another preference,
 * or navigate to another settings screen. Every branch of both callbacks returns true. Geometry
 * actions need the fragment's geometryRepository to be set first; without it the handler ends in a
 * throw.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.core.domain.skin.KeyboardSkinId;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry.CandidateDisplayPreferenceFragment;

import kotlin.Pair;
import kotlin.ranges.RangesKt;

public final class CandidateDisplayPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Picks the branch in both callbacks. Codes 0–5, 12 and 13 are named in onPreferenceChange and
     * codes 6–10 in onPreferenceClick. Any code not named in a switch falls to that switch's
     * default: a change then writes the candidate width, and a click then navigates to the skin or
     * theme screen.
     */
    public final byte actionType;
    /**
     * Supplies all shared state read and written here: keyboardType, isLandscape,
     * geometryRepository and the highlight keys.
     */
    public final CandidateDisplayPreferenceFragment fragment;

    public CandidateDisplayPreferenceListener(CandidateDisplayPreferenceFragment fragment, byte actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Each geometry case copies the stored settings with only the changed field taking
        // newValue; every other field keeps its stored value.
        switch (actionType) {
            // newValue must be the name of a KeyboardLayout2 constant, because valueOf rejects any
            // other string. Nothing is saved in this case; only the fragment's selection changes
            // before the refresh.
            case 0: {
                fragment.keyboardType = KeyboardLayout2.valueOf((String) newValue);
                fragment.updateGeometryPreferences();
                return true;
            }
            case 1: {
                // Settings are stored per KeyboardMode and orientation, so the load and the save
                // below must use the same pair, or the edit lands on another slot.
                KeyboardMode keyboardType = fragment.toGeometryKeyboard();
                KeyboardPreferences geometries = fragment.geometryRepository;
                // geometryRepository is filled in later than construction; reaching here before
                // that ends in a throw, not a silent skip.
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                KeyboardSettings geometry = geometries.loadSettings(keyboardType, landscape);
                // Replaces verticalText. The Boolean cast means this preference must deliver a
                // Boolean, such as a switch; any other type throws ClassCastException before
                // anything is saved.
                geometries.saveSettings(keyboardType, landscape,
                        geometry.copy(geometry.geometry, geometry.candidatePosition, geometry.candidateWidthPercent, (Boolean) newValue, geometry.rightToLeft, geometry.wrapLongText, geometry.spacingDp, geometry.verticalSpacingDp, geometry.centerSpacingDp));
                fragment.updateGeometryPreferences();
                return true;
            }
            case 2: {
                KeyboardMode keyboardType = fragment.toGeometryKeyboard();
                KeyboardPreferences geometries = fragment.geometryRepository;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                KeyboardSettings geometry = geometries.loadSettings(keyboardType, landscape);
                // Replaces rightToLeft with the Boolean newValue.
                geometries.saveSettings(keyboardType, landscape,
                        geometry.copy(geometry.geometry, geometry.candidatePosition, geometry.candidateWidthPercent, geometry.verticalText, (Boolean) newValue, geometry.wrapLongText, geometry.spacingDp, geometry.verticalSpacingDp, geometry.centerSpacingDp));
                fragment.updateGeometryPreferences();
                return true;
            }
            case 3: {
                KeyboardMode keyboardType = fragment.toGeometryKeyboard();
                KeyboardPreferences geometries = fragment.geometryRepository;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                KeyboardSettings geometry = geometries.loadSettings(keyboardType, landscape);
                // Replaces wrapLongText with the Boolean newValue.
                geometries.saveSettings(keyboardType, landscape,
                        geometry.copy(geometry.geometry, geometry.candidatePosition, geometry.candidateWidthPercent, geometry.verticalText, geometry.rightToLeft, (Boolean) newValue, geometry.spacingDp, geometry.verticalSpacingDp, geometry.centerSpacingDp));
                fragment.updateGeometryPreferences();
                return true;
            }
            case 4: {
                KeyboardMode keyboardType = fragment.toGeometryKeyboard();
                KeyboardPreferences geometries = fragment.geometryRepository;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                KeyboardSettings geometry = geometries.loadSettings(keyboardType, landscape);
                // Replaces spacingDp. The Integer cast needs an integer-valued preference, such as
                // a seek bar.
                geometries.saveSettings(keyboardType, landscape,
                        geometry.copy(geometry.geometry, geometry.candidatePosition, geometry.candidateWidthPercent, geometry.verticalText, geometry.rightToLeft, geometry.wrapLongText, (Integer) newValue, geometry.verticalSpacingDp, geometry.centerSpacingDp));
                fragment.updateGeometryPreferences();
                return true;
            }
            case 5: {
                KeyboardMode keyboardType = fragment.toGeometryKeyboard();
                KeyboardPreferences geometries = fragment.geometryRepository;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                KeyboardSettings geometry = geometries.loadSettings(keyboardType, landscape);
                // Replaces verticalSpacingDp with the Integer newValue.
                geometries.saveSettings(keyboardType, landscape,
                        geometry.copy(geometry.geometry, geometry.candidatePosition, geometry.candidateWidthPercent, geometry.verticalText, geometry.rightToLeft, geometry.wrapLongText, geometry.spacingDp, (Integer) newValue, geometry.centerSpacingDp));
                fragment.updateGeometryPreferences();
                return true;
            }
            case 12: {
                // Only the string "landscape" selects landscape; any other value selects portrait.
                // No settings are written; the refresh then shows the stored values for the newly
                // chosen orientation slot.
                fragment.isLandscape = ObjectEquality.equal(newValue, "landscape");
                fragment.updateGeometryPreferences();
                return true;
            }
            case 13: {
                KeyboardMode keyboardType = fragment.toGeometryKeyboard();
                KeyboardPreferences geometries = fragment.geometryRepository;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                KeyboardSettings geometry = geometries.loadSettings(keyboardType, landscape);
                // Replaces candidatePosition. newValue must be the name of a CandidatePosition
                // constant, or valueOf throws.
                geometries.saveSettings(keyboardType, landscape,
                        geometry.copy(geometry.geometry, CandidatePosition.valueOf((String) newValue), geometry.candidateWidthPercent, geometry.verticalText, geometry.rightToLeft, geometry.wrapLongText, geometry.spacingDp, geometry.verticalSpacingDp, geometry.centerSpacingDp));
                fragment.updateGeometryPreferences();
                return true;
            }
            default: {
                // Replaces candidateWidthPercent with the Integer newValue. This is also what
                // happens for any code not listed above.
                KeyboardMode keyboardType = fragment.toGeometryKeyboard();
                KeyboardPreferences geometries = fragment.geometryRepository;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                boolean landscape = fragment.isLandscape;
                KeyboardSettings geometry = geometries.loadSettings(keyboardType, landscape);
                geometries.saveSettings(keyboardType, landscape,
                        geometry.copy(geometry.geometry, geometry.candidatePosition, (Integer) newValue, geometry.verticalText, geometry.rightToLeft, geometry.wrapLongText, geometry.spacingDp, geometry.verticalSpacingDp, geometry.centerSpacingDp));
                fragment.updateGeometryPreferences();
                return true;
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (actionType) {
            case 6: {
                // Forwards the click to another preference. QWERTY always goes to
                // "candidate_display_keyboard". Other modes go to "candidate_display_placement"
                // when placement is TOP, when highlightKey is not in wrapSettingKeys, or when
                // vertical is set. Example: a non-QWERTY mode with placement not TOP, highlightKey
                // found and vertical false goes to "candidate_display_vertical".
                KeyboardMode keyboardType = fragment.toGeometryKeyboard();
                KeyboardPreferences geometries = fragment.geometryRepository;
                if (geometries == null) {
                    ObjectEquality.throwUninitializedProperty("geometries");
                    throw null;
                }
                KeyboardSettings geometry = geometries.loadSettings(keyboardType, fragment.isLandscape);
                Preference target = fragment.findPreference(keyboardType == KeyboardMode.QWERTY ? "candidate_display_keyboard"
                        : geometry.placement == CandidatePosition.TOP
                                || !CollectionHelpers.contains(fragment.wrapSettingKeys, fragment.highlightKey)
                                || geometry.vertical ? "candidate_display_placement"
                        : "candidate_display_vertical");
                // findPreference gives null when the key is not on this screen; the click is then
                // dropped but still reported as handled.
                if (target != null) {
                    target.performClick();
                }
                return true;
            }
            case 7: {
                // The reset runs only from the positive button, through GeometryClickListener
                // action 1. Cancel has no listener, so it just closes the dialog.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext(), 0);
                builder.setMessage(R.string.candidate_display_reset_confirm);
                builder.setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.keyboard_geometry_reset, new GeometryClickListener(fragment, (byte) 1))
                        .show();
                return true;
            }
            case 8: {
                Context context = fragment.requireContext();
                // Builds the dialog body top to bottom: sample text, a value label and the seek
                // bar.
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                // These padding values are raw pixels, not dp.
                layout.setPadding(32, 16, 32, 0);
                TextView valueView = new TextView(context);
                TextView previewView = new TextView(context);
                previewView.setText(context.getString(R.string.keyboard_geometry_example_hello));
                SeekBar bar = new SeekBar(context);
                // setMax must come before setProgress, since the default max of 100 would clamp
                // the restored progress. Example: a stored size of 16.5 gives (16.5 − 10) × 10 =
                // 65. A size of 45 gives 350, which is clamped to 300, and sizes below 10 clamp to
                // 0.
                bar.setMax(300);
                // Progress is (size - 10) * 10, so the bar spans 10.0 to 40.0 in steps of 0.1
                bar.setProgress(RangesKt.coerceIn(
                        (int) ((PreferenceStore.getCandidateTextSize().floatValue() - 10.0F) * 10.0F), 0, 300));
                // Fills the label and preview once for the starting progress. The listener
                // attached below only reacts to later moves.
                CandidateDisplayPreferenceFragment.updateFontSizePreview(bar, valueView, previewView);
                layout.addView(previewView);
                layout.addView(valueView);
                layout.addView(bar);
                bar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(bar, valueView, previewView));
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
                builder.setTitle(R.string.candidate_display_text_size);
                builder.setView(layout)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new TextSizeDialogListener(bar, fragment, (byte) 0))
                        .show();
                return true;
            }
            case 9: {
                // Same pattern as the other reset dialog, but the positive button runs
                // GeometryClickListener action 0.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext(), 0);
                builder.setMessage(R.string.candidate_display_reset_text_summary);
                builder.setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.keyboard_geometry_reset, new GeometryClickListener(fragment, (byte) 0))
                        .show();
                return true;
            }
            case 10: {
                // Opens the conversion engine settings, passing "live_conversion_preference" under
                // the key highlightPreferenceKey.
                TypefaceProvider.navigateSafely(fragment, R.id.conversionEnginePreferenceFragment,
                        HiltUtils.toBundle(new Pair[]{new Pair<>("highlightPreferenceKey", "live_conversion_preference")}));
                return true;
            }
            default: {
                // Any skin other than DEFAULT leads to the skin selection screen with no
                // arguments. The default skin leads to the theme screen, with "theme_custom"
                // passed as highlightPreferenceKey.
                if (PreferenceStore.getKeyboardSkinId() != KeyboardSkinId.DEFAULT) {
                    TypefaceProvider.navigateSafely(fragment, R.id.keyboardSkinSelectionFragment, null);
                } else {
                    TypefaceProvider.navigateSafely(fragment, R.id.keyboardThemeFragment,
                            HiltUtils.toBundle(new Pair[]{new Pair<>("highlightPreferenceKey", "theme_custom")}));
                }
                return true;
            }
        }
    }
}
