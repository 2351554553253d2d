package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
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
import unnamed.FontCache;
import unnamed.HiltUtils;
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

    /** Loads the applied font again, after an import may have changed it. */
    public final void reloadFont() {
        ((FontCache) ((MainActivity) requireActivity()).localFontRepositoryProvider.get()).loadFonts(null);
    }

    /** The body of a suspending update that no screen holds work for. */
    public static Object runDeferredUpdate(CommonPreferenceFragment fragment, Object argument, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
