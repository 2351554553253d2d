/*
 * Builds the settings screen for the candidate bar's placement, size, wrapping and colors, one
 * keyboard layout and orientation at a time. onCreate picks the layout, orientation and highlight
 * key from saved state, then from the fragment arguments, then from defaults. onCreatePreferences
 * attaches listeners to each entry. updateGeometryPreferences and updateColorSettings then copy
 * the stored values into the entries and decide which entries to show or enable. They run again on
 * every resume, and the shared-preference listener is registered only between onStart and onStop.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_geometry;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.emysti.edou.R;
import com.obvino.core.domain.skin.KeyboardSkinId;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import unnamed.ArrayUtils;
import unnamed.BaseCandidateDisplayFragment;
import unnamed.CallbackHolder2;
import unnamed.CandidateDisplayPreferenceListener;
import unnamed.CandidatePosition;
import unnamed.CollectionUtils;
import unnamed.ContextHelper;
import unnamed.KeyboardLayout2;
import unnamed.KeyboardMode;
import unnamed.KeyboardPreferences;
import unnamed.KeyboardSettings;
import unnamed.MultiTaskRunnable;
import unnamed.ObjectEquality;
import unnamed.PreferenceListener;
import unnamed.PreferenceStore;
import unnamed.SetOps;
import unnamed.SetUtils;
import unnamed.TypefaceProvider;
import unnamed.Failure;

/**
 * The fields keyboardType, isLandscape and highlightKey pick which stored geometry the screen
 * edits. They are written in onCreate, saved in onSaveInstanceState and read by every update
 * method.
 */
public final class CandidateDisplayPreferenceFragment extends BaseCandidateDisplayFragment {
    public final int preferenceXmlRes;
    /**
     * Null until onCreate runs; updateGeometryPreferences throws through throwUninitialized if it
     * is read earlier.
     */
    public KeyboardPreferences geometryRepository;
    /**
     * Defaults to TENKEY and stays TENKEY whenever the requested name cannot be parsed or is
     * outside the four accepted layouts.
     */
    public KeyboardLayout2 keyboardType;
    public boolean isLandscape;
    /**
     * Key of the preference the caller asked to bring into focus; it may be null, and
     * updateGeometryPreferences tests it against the wrap and width groups.
     */
    public String highlightKey;
    /**
     * Entries that only make sense for a vertical, customizable bar; when one of them is the
     * highlight key and vertical is off, the unavailable notice takes its place.
     */
    public final Set wrapSettingKeys;
    public static final int defaultValue = 0;
    /**
     * Order matters: getDefaultColor matches a key by its index in this list, so inserting or
     * reordering entries changes which color each entry shows.
     */
    public final List colorKeys;
    /**
     * One instance is kept so that onStop unregisters the same object that onStart registered.
     */
    public final PreferenceListener sharedPreferenceListener;

    public CandidateDisplayPreferenceFragment() {
        this.preferenceXmlRes = R.xml.pref_candidate_display;
        this.keyboardType = KeyboardLayout2.TENKEY;
        this.wrapSettingKeys = SetOps.setOf(new String[]{"candidate_display_right_to_left", "candidate_display_wrap", "candidate_display_spacing", "candidate_display_line_spacing"});
        this.colorKeys = ArrayUtils.listOf(new String[]{"theme_custom_candidate_text_color", "theme_custom_candidate_item_bg_color", "theme_custom_candidate_item_pressed_bg_color", "theme_custom_candidate_empty_popup_bg_color", "theme_custom_candidate_empty_popup_text_color"});
        // The byte argument is passed straight to PreferenceListener's constructor.
        this.sharedPreferenceListener = new PreferenceListener(this, (byte) 0);
    }

    @Override
    public final int getPreferenceXmlResId() {
        return this.preferenceXmlRes;
    }

    /**
     * Saved instance state wins over the fragment arguments, and the two use different keys, for
     * example "candidateKeyboard" versus "geometryKeyboard".
     */
    @Override
    public final void onCreate(Bundle bundle) {
        KeyboardLayout2 keyboardLayout;
        String string;
        Object objValueOf;
        String string2;

        boolean z;
        Context contextRequireContext = requireContext();
        // Set before super.onCreate, whose onCreatePreferences reads it.
        this.geometryRepository = new KeyboardPreferences(Objects.requireNonNull(PreferenceManager.getDefaultSharedPreferences(contextRequireContext)));
        super.onCreate(bundle);
        // Falls through to the arguments when there is no saved state or when the saved value is
        // null, such as a null highlight key saved earlier.
        if (bundle == null || (string = bundle.getString("candidateKeyboard")) == null) {
            Bundle bundle2 = getArguments();
            if (bundle2 != null) {
                string = bundle2.getString("geometryKeyboard");
            } else {
                string = null;
            }
        }

        // Name parsing: an unknown name makes valueOf throw, the Failure wrapper turns that into
        // null, and the layout stays TENKEY; for example, "FOO" gives TENKEY.
        keyboardLayout = KeyboardLayout2.TENKEY;
        if (string != null) {
            try {
                objValueOf = KeyboardLayout2.valueOf(string);
            } catch (Throwable th) {
                objValueOf = new Failure(th);
            }
            KeyboardLayout2 parsedLayout = (KeyboardLayout2) ((objValueOf instanceof Failure) ? null : objValueOf);
            if (parsedLayout != null) {
                // Only these four constants are accepted; any other parsed constant is discarded
                // and TENKEY is kept.
                KeyboardLayout2[] keyboardLayout2Arr = new KeyboardLayout2[4];
                keyboardLayout2Arr[0] = KeyboardLayout2.TENKEY;
                KeyboardLayout2 keyboardLayout22 = KeyboardLayout2.QWERTY;
                KeyboardLayout2 keyboardLayout23 = KeyboardLayout2.ROMAJI;
                keyboardLayout2Arr[1] = KeyboardLayout2.SUMIRE;
                keyboardLayout2Arr[2] = keyboardLayout22;
                keyboardLayout2Arr[3] = keyboardLayout23;
                if (!SetOps.setOf(keyboardLayout2Arr).contains(parsedLayout)) {
                    parsedLayout = null;
                }
                if (parsedLayout != null) {
                    keyboardLayout = parsedLayout;
                }
            }
        }
        this.keyboardType = keyboardLayout;
        // The highlight key is resolved the same way as the layout, from the saved
        // "requestedPreferenceKey" first and then from the "highlightPreferenceKey" argument.
        if (bundle == null || (string2 = bundle.getString("requestedPreferenceKey")) == null) {
            Bundle bundle3 = getArguments();
            if (bundle3 != null) {
                string2 = bundle3.getString("highlightPreferenceKey");
            } else {
                string2 = null;
            }
        }
        this.highlightKey = string2;
        // With saved state the stored flag is used as is, even if the key is missing, because
        // getBoolean then returns false.
        if (bundle != null) {
            this.isLandscape = bundle.getBoolean("candidateLandscape");
            return;
        }

        Bundle bundle6 = getArguments();
        if (bundle6 != null && bundle6.containsKey("isLandscape")) {
            this.isLandscape = bundle6.getBoolean("isLandscape");
            return;
        }
        // Without an explicit orientation, derive it from the requested preference or the current configuration
        String str = this.highlightKey;
        if (str == null) {
            // Configuration orientation 2 is ORIENTATION_LANDSCAPE.
            z = getResources().getConfiguration().orientation == 2;
        } else {
            // Highlight keys tied to one orientation force that orientation, so opening the
            // landscape column entry edits landscape values even on a portrait device.
            switch (str) {
                case "candidate_column_landscape_preference":
                case "candidate_view_height_landscape_setting_fragment_preference":
                    z = true;
                    break;
                case "candidate_column_preference":
                case "candidate_view_height_setting_fragment_preference":
                    z = false;
                    break;
                default:
                    z = getResources().getConfiguration().orientation == 2;
                    break;
            }
        }
        this.isLandscape = z;
    }

    /**
     * Collapses the selected layout into a geometry mode by ordinal position, not by name:
     * ordinals 0 and 1 give QWERTY, 3 gives SUMIRE, and any other gives TENKEY. Reordering the
     * KeyboardLayout2 constants would therefore change which stored geometry is edited.
     */
    public final KeyboardMode toGeometryKeyboard() {
        switch (this.keyboardType.ordinal()) {
            case 0:
            case 1:
                return KeyboardMode.QWERTY;
            case 3:
                return KeyboardMode.SUMIRE;
            default:
                return KeyboardMode.TENKEY;
        }
    }

    /**
     * Registering here and unregistering in onStop keeps the listener active only while the screen
     * is started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Context context = requireContext();
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this.sharedPreferenceListener);
    }

    @Override
    public final void onStop() {
        Context context = requireContext();
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this.sharedPreferenceListener);
        super.onStop();
    }

    /**
     * Writes under the saved-state keys that onCreate reads first, so a recreated screen keeps the
     * user's layout, orientation and highlight choice over the original arguments.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putString("candidateKeyboard", this.keyboardType.name());
        bundle.putBoolean("candidateLandscape", this.isLandscape);
        bundle.putString("requestedPreferenceKey", this.highlightKey);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Runs inside super.onCreate, which is why geometryRepository is already set. The filled-in
     * values come from the two update calls at the end, after all listeners are attached.
     */
    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        super.onCreatePreferences(bundle, str);
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            refreshPreferenceTree(preferenceScreen);
        }
        ListPreference listPreference = (ListPreference) findPreference("candidate_display_keyboard");
        // The counter starts at 0 and serves both as the byte code for the first listener and as
        // the index of the color loop below.
        int i = 0;
        if (listPreference != null) {
            // Each CandidateDisplayPreferenceListener gets a distinct byte code, from 0 to 14,
            // identifying the entry it serves; reusing a code would route two entries to the same
            // handling.
            listPreference.setOnPreferenceChangeListener(new CandidateDisplayPreferenceListener(this, (byte) i));
        }
        ListPreference listPreference2 = (ListPreference) findPreference("candidate_display_orientation");
        if (listPreference2 != null) {
            listPreference2.setOnPreferenceChangeListener(new CandidateDisplayPreferenceListener(this, (byte) 12));
        }
        ListPreference listPreference3 = (ListPreference) findPreference("candidate_display_placement");
        if (listPreference3 != null) {
            listPreference3.setOnPreferenceChangeListener(new CandidateDisplayPreferenceListener(this, (byte) 13));
        }
        SeekBarPreference widthPreference = (SeekBarPreference) findPreference("candidate_display_width");
        if (widthPreference != null) {
            widthPreference.setOnPreferenceChangeListener(new CandidateDisplayPreferenceListener(this, (byte) 14));
        }
        SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) findPreference("candidate_display_vertical");
        if (switchPreferenceCompat != null) {
            switchPreferenceCompat.setOnPreferenceChangeListener(new CandidateDisplayPreferenceListener(this, (byte) 1));
        }
        SwitchPreferenceCompat switchPreferenceCompat2 = (SwitchPreferenceCompat) findPreference("candidate_display_right_to_left");
        if (switchPreferenceCompat2 != null) {
            switchPreferenceCompat2.setOnPreferenceChangeListener(new CandidateDisplayPreferenceListener(this, (byte) 2));
        }
        SwitchPreferenceCompat switchPreferenceCompat3 = (SwitchPreferenceCompat) findPreference("candidate_display_wrap");
        if (switchPreferenceCompat3 != null) {
            switchPreferenceCompat3.setOnPreferenceChangeListener(new CandidateDisplayPreferenceListener(this, (byte) 3));
        }
        SeekBarPreference seekBarPreference = (SeekBarPreference) findPreference("candidate_display_spacing");
        if (seekBarPreference != null) {
            seekBarPreference.setOnPreferenceChangeListener(new CandidateDisplayPreferenceListener(this, (byte) 4));
        }
        SeekBarPreference seekBarPreference2 = (SeekBarPreference) findPreference("candidate_display_line_spacing");
        if (seekBarPreference2 != null) {
            seekBarPreference2.setOnPreferenceChangeListener(new CandidateDisplayPreferenceListener(this, (byte) 5));
        }
        Preference preferenceM0 = findPreference("candidate_display_unavailable");
        if (preferenceM0 != null) {
            preferenceM0.setOnPreferenceClickListener(new CandidateDisplayPreferenceListener(this, (byte) 6));
        }
        Preference preferenceM02 = findPreference("candidate_display_reset_position");
        if (preferenceM02 != null) {
            preferenceM02.setOnPreferenceClickListener(new CandidateDisplayPreferenceListener(this, (byte) 7));
        }
        Preference preferenceM03 = findPreference("keyboard_key_letter_size_fragment_preference");
        if (preferenceM03 != null) {
            preferenceM03.setOnPreferenceClickListener(new CandidateDisplayPreferenceListener(this, (byte) 8));
        }
        Preference preferenceM04 = findPreference("candidate_display_reset_text");
        if (preferenceM04 != null) {
            preferenceM04.setOnPreferenceClickListener(new CandidateDisplayPreferenceListener(this, (byte) 9));
        }
        Preference preferenceM05 = findPreference("settings_theme_enable_live_conversion_link");
        if (preferenceM05 != null) {
            preferenceM05.setOnPreferenceClickListener(new CandidateDisplayPreferenceListener(this, (byte) 10));
        }
        Preference preferenceM06 = findPreference("candidate_display_enable_colors");
        if (preferenceM06 != null) {
            preferenceM06.setOnPreferenceClickListener(new CandidateDisplayPreferenceListener(this, (byte) 11));
        }
        // The height entries open the screens their keys name (the highlight keys above place them
        // on this screen).
        Preference portraitHeight = findPreference("candidate_view_height_setting_fragment_preference");
        if (portraitHeight != null) {
            portraitHeight.setOnPreferenceClickListener(p -> TypefaceProvider.navigateSafely(this, R.id.candidateViewHeightSettingFragment, null));
        }
        Preference landscapeHeight = findPreference("candidate_view_height_landscape_setting_fragment_preference");
        if (landscapeHeight != null) {
            landscapeHeight.setOnPreferenceClickListener(p -> TypefaceProvider.navigateSafely(this, R.id.candidateHeightLandscapeSettingFragment, null));
        }
        // Each color entry gets a CallbackHolder2 that carries its own preference key.
        List list = this.colorKeys;
        int size = list.size();
        while (i < size) {
            Object obj = list.get(i);
            Preference preferenceM07 = findPreference((String) obj);
            if (preferenceM07 != null) {
                preferenceM07.setOnPreferenceClickListener(new CallbackHolder2(this, (String) obj, (byte) 0));
            }
            i++;
        }
        updateGeometryPreferences();
        updateColorSettings();
    }

    /**
     * Pushes the current layout and orientation into the preview entry and asks it to redraw;
     * nothing happens if the screen has no preview entry.
     */
    public final void updatePreview() {
        KeyboardLayout2 selectedLayout = this.keyboardType;
        boolean z = this.isLandscape;
        CandidatePreviewPreference preview = (CandidatePreviewPreference) findPreference("candidate_display_preview");
        if (preview != null) {
            preview.keyboardType = selectedLayout;
            preview.isLandscape = z;
            preview.refreshPreview();
        }
    }

    /**
     * Loads the stored settings for the current geometry mode and orientation, copies them into
     * the entries and sets which entries are shown. The first flag, computed below, is true when
     * the bar is customizable, meaning a non-QWERTY mode with a non-TOP placement. The second flag
     * is true when it is also vertical. Width and vertical need the first flag; right-to-left,
     * wrap and the two spacings need both.
     */
    public final void updateGeometryPreferences() {
        // Returns early when called before the preference tree exists.
        if (getPreferenceScreen() == null) {
            return;
        }
        KeyboardMode geometryKeyboard = toGeometryKeyboard();
        boolean z4 = this.isLandscape;
        KeyboardPreferences keyboardPreferences = this.geometryRepository;
        if (keyboardPreferences == null) {
            ObjectEquality.throwUninitialized("geometries");
            throw null;
        }
        KeyboardSettings geometrySettings = keyboardPreferences.loadSettings(geometryKeyboard, z4);
        boolean z5 = geometrySettings.vertical;
        CandidatePosition candidatePosition = geometrySettings.placement;
        ListPreference listPreference = (ListPreference) findPreference("candidate_display_keyboard");
        if (listPreference != null) {
            listPreference.setValue(this.keyboardType.name());
        }
        ListPreference listPreference2 = (ListPreference) findPreference("candidate_display_orientation");
        if (listPreference2 != null) {
            listPreference2.setValue(this.isLandscape ? "landscape" : "portrait");
        }
        ListPreference v = (ListPreference) findPreference("candidate_display_placement");
        if (v != null) {
            v.setValue(candidatePosition.name());
            // Placement and the reset-position entry are disabled for QWERTY.
            v.setEnabled(geometryKeyboard != KeyboardMode.QWERTY);
        }
        Preference preferenceM0 = findPreference("candidate_display_unavailable");
        if (preferenceM0 != null) {
            // The notice is shown for QWERTY, for TOP placement, or when the highlight key is a
            // wrap setting while vertical is off.
            ContextHelper.setShown(preferenceM0, geometryKeyboard == KeyboardMode.QWERTY || candidatePosition == CandidatePosition.TOP || (CollectionUtils.contains(this.wrapSettingKeys, this.highlightKey) && !z5));
        }
        boolean z6 = geometryKeyboard != KeyboardMode.QWERTY && candidatePosition != CandidatePosition.TOP;
        boolean z7 = z6 && z5;
        Bundle arguments = getArguments();
        String string2 = arguments != null ? arguments.getString("highlightPreferenceKey") : null;
        Set plus = SetOps.plusAll(this.wrapSettingKeys, SetOps.setOf(new String[]{"candidate_display_width", "candidate_display_vertical"}));
        boolean highlightInGroup = CollectionUtils.contains(plus, this.highlightKey);
        // True when the highlighted entry would be hidden: either nothing is customizable, or a
        // wrap setting is highlighted while the bar is not vertical.
        boolean z8 = !z6 || (CollectionUtils.contains(this.wrapSettingKeys, this.highlightKey) && !z7);
        Preference preferenceM02 = findPreference("candidate_display_unavailable");
        if (preferenceM02 != null) {
            Context context = preferenceM02.getContext();
            // If only the vertical switch is missing, the notice tells the user to enable
            // vertical; otherwise it uses the general unavailable text.
            if (z6 && CollectionUtils.contains(this.wrapSettingKeys, this.highlightKey) && !z7) {
                preferenceM02.setTitle(context.getString(R.string.candidate_display_enable_vertical));
                preferenceM02.setSummary(context.getString(R.string.candidate_display_enable_vertical_summary));
            } else {
                preferenceM02.setTitle(context.getString(R.string.candidate_display_unavailable_title));
                preferenceM02.setSummary(context.getString(R.string.candidate_display_unavailable));
            }
        }
        // Example: with TENKEY, a non-TOP placement, vertical off and highlight
        // "candidate_display_wrap", the customizable flag is true, the vertical flag is false and
        // the hidden flag is true. The argument is therefore redirected to the notice. Turning
        // vertical on later makes the hidden flag false, and the next pass restores
        // "candidate_display_wrap" and posts the runnable.
        if (highlightInGroup && z8) {
            Bundle arguments2 = getArguments();
            if (arguments2 != null) {
                arguments2.putString("highlightPreferenceKey", "candidate_display_unavailable");
            }
        } else if (ObjectEquality.areEqual(string2, "candidate_display_unavailable")) {
            String str = this.highlightKey;
            if (str != null) {
                Bundle arguments3 = getArguments();
                if (arguments3 != null) {
                    arguments3.putString("highlightPreferenceKey", str);
                }
                View view = getView();
                if (view != null) {
                    // Posted to the view rather than run directly, so it runs after the current
                    // pass finishes.
                    view.post(new MultiTaskRunnable(this, (byte) 4));
                }
            }
        }
        SeekBarPreference seekBarPreference = (SeekBarPreference) findPreference("candidate_display_width");
        if (seekBarPreference != null) {
            seekBarPreference.setValue(geometrySettings.width);
            ContextHelper.setShown(seekBarPreference, z6);
        }
        SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) findPreference("candidate_display_vertical");
        if (switchPreferenceCompat != null) {
            switchPreferenceCompat.setChecked(z5);
            ContextHelper.setShown(switchPreferenceCompat, z6);
        }
        SwitchPreferenceCompat switchPreferenceCompat2 = (SwitchPreferenceCompat) findPreference("candidate_display_right_to_left");
        if (switchPreferenceCompat2 != null) {
            switchPreferenceCompat2.setChecked(geometrySettings.rightToLeft);
            ContextHelper.setShown(switchPreferenceCompat2, z7);
        }
        SwitchPreferenceCompat switchPreferenceCompat3 = (SwitchPreferenceCompat) findPreference("candidate_display_wrap");
        if (switchPreferenceCompat3 != null) {
            switchPreferenceCompat3.setChecked(geometrySettings.wrap);
            ContextHelper.setShown(switchPreferenceCompat3, z7);
        }
        SeekBarPreference seekBarPreference2 = (SeekBarPreference) findPreference("candidate_display_spacing");
        if (seekBarPreference2 != null) {
            seekBarPreference2.setValue(geometrySettings.spacing);
            ContextHelper.setShown(seekBarPreference2, z7);
        }
        SeekBarPreference seekBarPreference3 = (SeekBarPreference) findPreference("candidate_display_line_spacing");
        if (seekBarPreference3 != null) {
            seekBarPreference3.setValue(geometrySettings.lineSpacing);
            ContextHelper.setShown(seekBarPreference3, z7);
        }
        Preference preferenceM03 = findPreference("candidate_display_reset_position");
        if (preferenceM03 != null) {
            preferenceM03.setEnabled(geometryKeyboard != KeyboardMode.QWERTY);
        }
        // Refreshes the preview last, after every entry reflects the loaded settings.
        updatePreview();
    }

    /**
     * Sets the live-conversion entries and the color entries from global store values, not from
     * the per-layout geometry.
     */
    public final void updateColorSettings() {
        if (getPreferenceScreen() == null) {
            return;
        }
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        boolean liveConversionEnabled = PreferenceStore.isLiveConversionEnabled();
        Preference preferenceM03 = findPreference("live_conversion_candidate_yomi_preference");
        if (preferenceM03 != null) {
            preferenceM03.setEnabled(liveConversionEnabled);
        }
        Preference preferenceM04 = findPreference("settings_theme_enable_live_conversion_link");
        if (preferenceM04 != null) {
            // The link to turn on live conversion appears only while live conversion is off.
            ContextHelper.setShown(preferenceM04, !liveConversionEnabled);
        }

        // Color entries are editable only with the "custom" theme mode and the default skin;
        // otherwise the enable-colors entry is shown instead.
        boolean z = PreferenceStore.getThemeMode().equals("custom") && PreferenceStore.getKeyboardSkinId() == KeyboardSkinId.DEFAULT;

        Preference enableColorsPreference = findPreference("candidate_display_enable_colors");
        if (enableColorsPreference != null) {
            ContextHelper.setShown(enableColorsPreference, !z);
        }

        for (String key : (List<String>) this.colorKeys) {
            Preference preferenceM05 = findPreference(key);
            if (preferenceM05 != null) {
                preferenceM05.setEnabled(z);
                // Shows the current color as eight uppercase hex digits; for an Integer, %X prints
                // negative values as unsigned, so -1 becomes "#FFFFFFFF" and 0xFF000000 becomes
                // "#FF000000". Locale.ROOT keeps the digits ASCII.
                preferenceM05.setSummary(String.format(Locale.ROOT, "#%08X", Arrays.copyOf(new Object[]{Integer.valueOf(getDefaultColor(key))}, 1)));
            }
        }
        Preference keyboardKeyLetterSizePreference = findPreference("keyboard_key_letter_size_fragment_preference");
        if (keyboardKeyLetterSizePreference != null) {
            // Unlike the hex summary, this uses the device locale, so the decimal separator may be
            // a comma.
            String summary = String.format(Locale.getDefault(), "%.1f sp", Arrays.copyOf(new Object[]{PreferenceStore.getKeyLetterSize()}, 1));
            keyboardKeyLetterSizePreference.setSummary(summary);
        }
    }

    /**
     * Re-reads both groups on resume so that values changed on other screens, such as the height
     * or color editors, appear when the user returns.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateGeometryPreferences();
        updateColorSettings();
    }

    /**
     * Maps the seek bar progress to a size 10 sp higher, in tenths; for example, progress 25 gives
     * 25 / 10 + 10 = 12.5 sp. The label shows the value with one decimal, and the sample text is
     * resized to match.
     */
    public static final void updateFontSizePreview(final SeekBar seekBar, final TextView textView, final TextView textView2) {
        float progress = (seekBar.getProgress() / 10.0f) + 10.0f;
        textView.setText(String.format(Locale.getDefault(), "%.1f sp", Arrays.copyOf(new Object[]{progress}, 1)));
        textView2.setTextSize(progress);
    }

    /**
     * Walks the tree depth first and clears reserved icon space on every entry, including those
     * inside nested groups.
     */
    public static final void refreshPreferenceTree(PreferenceGroup preferenceGroup) {
        int size = preferenceGroup.getPreferenceCount();
        for (int i = 0; i < size; i++) {
            Preference preferenceI = preferenceGroup.getPreference(i);
            if (preferenceI.isIconSpaceReserved()) {
                preferenceI.setIconSpaceReserved(false);
            }
            if (preferenceI instanceof PreferenceGroup) {
                refreshPreferenceTree((PreferenceGroup) preferenceI);
            }
        }
    }

    /**
     * Returns the color shown in an entry's summary, chosen by the key's position in colorKeys.
     * Indices 0, 2, 3 and 4 go through PreferenceStore.readInt with a color value and the first
     * element of the matching preference pair; index 1 comes directly from the store.
     */
    public final int getDefaultColor(String key) {
        List list = this.colorKeys;
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        if (ObjectEquality.areEqual(key, list.get(0))) {
            return PreferenceStore.readInt(PreferenceStore.getCandidateTextColor(), (String) PreferenceStore.candidateTextColorPref.getFirst());
        }
        if (ObjectEquality.areEqual(key, list.get(1))) {
            return PreferenceStore.getCandidateItemBgColor();
        }
        if (ObjectEquality.areEqual(key, list.get(2))) {
            // The value passed in for the pressed background is a resource color read through
            // requireContext, so this branch needs the fragment to be attached.
            return PreferenceStore.readInt(requireContext().getColor(com.obvino.core.R.color.qwety_key_bg_color), (String) PreferenceStore.candidateItemPressedBgColorPref.getFirst());
        }
        if (ObjectEquality.areEqual(key, list.get(3))) {
            return PreferenceStore.readInt(PreferenceStore.getCandidateEmptyPopupBgColor(), (String) PreferenceStore.candidateEmptyPopupBgColorPref.getFirst());
        }
        // Any key that matched none of the first four positions, including one not in the list,
        // falls through to the empty-popup text color.
        return PreferenceStore.readInt(PreferenceStore.getCandidateEmptyPopupTextColor(), (String) PreferenceStore.candidateEmptyPopupTextColorPref.getFirst());
    }
}
