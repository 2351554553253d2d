package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.emysti.edou.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import kotlin.Pair;
import unnamed.BackupTask;
import unnamed.BuildersKt;
import unnamed.FontCache;
import unnamed.HiltUtils;
import unnamed.PreferenceActionListener;
import unnamed.PreferenceStore;
import unnamed.SettingsBackupRepository;

/**
 * The common settings screen (R.xml.pref_common), and the base of the preference screens that the
 * Hilt bases inject: each screen names its XML in getPreferenceXmlResId and gets the preference
 * store, a handle and the dependency provider.
 */
public class CommonPreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    public static final int $stable = 8;
    public PreferenceStore preferenceStore;
    /** The DispatchHolder that the fragment component hands out. */
    public Object handle;
    public Object dependencyProvider;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /** The colour dialog that is open, dismissed before another one opens. */
    public MaterialDialog colorDialog;
    /** Picks the file that a settings backup (BackupTask) is exported to. */
    public final ActivityResultLauncher<String> backupExportLauncher =
            registerForActivityResult(new ActivityResultContracts.CreateDocument("application/json"), uri -> startBackup(uri, (byte) 0));
    /** Picks the backup file that BackupTask imports. */
    public final ActivityResultLauncher<String[]> backupImportLauncher =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> startBackup(uri, (byte) 1));
    /** Picks the keyboard's background image or video, which PreferenceActionListener stores. */
    public final ActivityResultLauncher<String[]> backgroundVideoLauncher =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), new PreferenceActionListener(this, (byte) 12));

    /** The entries that open PreferenceActionListener's kinds, and each one's kind. */
    private static final String[] ACTION_KEYS = {"cursor_move_target_pairs_preference", "keyboard_setting_preference",
            "open_source_license_preference", "general_info_open_source_license_preference",
            "settings_backup_export_preference", "settings_backup_import_preference", "romaji_map_preference",
            "shortcut_setting_preference"};
    private static final byte[] ACTION_KINDS = {0, 1, 3, 3, 5, 6, 9, 10};

    public int getPreferenceXmlResId() {
        return R.xml.pref_common;
    }

    /** Sets the injected fields; the Hilt base of each screen fills it in. */
    public void inject() {
    }

    public final PreferenceStore getAppPreference() {
        return PreferenceStore.INSTANCE;
    }

    public final SharedPreferences getPreferences() {
        return getPreferenceManager().getSharedPreferences();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(getPreferenceXmlResId(), rootKey);
        // PreferenceActionListener's kinds on the screens' entries that the first commit names by
        // key: the toolbar size entry opens its screen (default kind), the candidate columns store
        // the portrait (7) and landscape (8) count, as SettingsRepository does for these keys.
        // The advanced and app information screens' entries: cursor move pairs (0), keyboard size
        // (1), open-source licences (3), settings backup export (5) and import (6), romaji table
        // (9), shortcuts (10).
        for (int i = 0; i < ACTION_KEYS.length; i++) {
            Preference entry = findPreference(ACTION_KEYS[i]);
            if (entry != null) {
                entry.setOnPreferenceClickListener(new PreferenceActionListener(this, ACTION_KINDS[i]));
            }
        }
        Preference toolbarSize = findPreference("shortcut_toolbar_size_setting_fragment_preference");
        if (toolbarSize != null) {
            toolbarSize.setOnPreferenceClickListener(new PreferenceActionListener(this, (byte) 11));
        }
        Preference columns = findPreference("candidate_column_preference");
        if (columns != null) {
            columns.setOnPreferenceChangeListener(new PreferenceActionListener(this, (byte) 7));
        }
        Preference background = findPreference(PreferenceStore.BACKGROUND_VIDEO_URI.getFirst());
        if (background != null) {
            background.setOnPreferenceClickListener(preference -> {
                backgroundVideoLauncher.launch(new String[]{"image/*", "video/*"});
                return true;
            });
            refreshBackgroundVideoPreference();
        }
        Preference landscapeColumns = findPreference("candidate_column_landscape_preference");
        if (landscapeColumns != null) {
            landscapeColumns.setOnPreferenceChangeListener(new PreferenceActionListener(this, (byte) 8));
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The settings that a backup (BackupTask) exports and imports: the app's preferences. */
    public final SettingsBackupRepository getSettingsBackupRepository() {
        return new SettingsBackupRepository(PreferenceStore.getPreferences());
    }

    public final void writeBackup(Uri uri, String json) throws IOException {
        try (OutputStream out = requireContext().getContentResolver().openOutputStream(uri, "wt")) {
            if (out == null) {
                throw new IOException("Cannot open " + uri);
            }
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    public final String readJsonFromUri(Uri uri) throws IOException {
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public final void showMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** Runs a backup export (mode 0) or import on the picked file; nothing runs when the picker was cancelled. */
    public final void startBackup(Uri uri, byte mode) {
        if (uri != null) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null,
                    (scope, continuation) -> new BackupTask(this, uri, mode).run((Continuation) continuation), 3);
        }
    }

    /** Shows the stored background video on its preference, after a pick. */
    public final void refreshBackgroundVideoPreference() {
        Preference preference = findPreference(PreferenceStore.BACKGROUND_VIDEO_URI.getFirst());
        if (preference != null) {
            preference.setSummary(PreferenceStore.getBackgroundVideoUri());
        }
    }

    /**
     * Shows the wave colours on their preferences, which can be picked only in the custom mode.
     * Each argument whose bit is set in defaults (1 primary, 2 secondary, 4 mode) takes the stored
     * value.
     */
    public static void updateWaveColors(CommonPreferenceFragment fragment, Integer primary, Integer secondary, String mode, boolean secondaryAuto, int defaults) {
        if ((defaults & 1) != 0) {
            primary = PreferenceStore.readInt(PreferenceStore.waveColorPrimaryKey.getSecond(), PreferenceStore.waveColorPrimaryKey.getFirst());
        }
        if ((defaults & 2) != 0) {
            secondary = PreferenceStore.readInt(PreferenceStore.waveColorSecondaryKey.getSecond(), PreferenceStore.waveColorSecondaryKey.getFirst());
        }
        if ((defaults & 4) != 0) {
            mode = PreferenceStore.getPreferences().getString("keyboard_touch_effect_cinematic_wave_color_mode_preference", "theme");
        }
        boolean custom = "custom".equals(mode);
        showWaveColor(fragment, PreferenceStore.waveColorPrimaryKey, primary, custom);
        showWaveColor(fragment, PreferenceStore.waveColorSecondaryKey, secondary, custom && !secondaryAuto);
    }

    private static void showWaveColor(CommonPreferenceFragment fragment, Pair<String, Integer> key, Integer color, boolean custom) {
        Preference preference = fragment.findPreference(key.getFirst());
        if (preference != null) {
            preference.setVisible(custom);
            preference.setSummary(String.format("#%06X", color & 0xFFFFFF));
        }
    }

    /** Loads the applied font again, after an import may have changed it. */
    public final void reloadFont() {
        ((FontCache) ((MainActivity) requireActivity()).localFontRepositoryProvider.get()).loadFonts(null);
    }

    /** The body of a suspending update that no screen holds work for. */
    public static Object runDeferredUpdate(CommonPreferenceFragment fragment, Object argument, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
