/*
 * Lets the user set or clear the Zenz model file through one non-persistent preference. The screen
 * is built in code with that single entry, and onRestorePreferences gives it a click that opens a
 * two-item dialog handled by DialogClickListener. It then fills the summary. A file picked through
 * modelFileLauncher is granted persistable read access, and its Uri string is written under the
 * key held by ZENZ_MODEL_PATH. refreshModelPreference re-reads that stored string to update the
 * summary.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.emysti.edou.R;

import unnamed.DialogClickListener;
import unnamed.HashCombiner;
import unnamed.PreferenceStore;
import unnamed.ZenzInjectedFragment;

/**
 * The Zenz tab: the Zenz model file. A click on the model offers to clear it or to pick a file,
 * whose Uri is stored under PreferenceStore.ZENZ_MODEL_PATH.
 */
public final class ZenzPreferenceFragment extends ZenzInjectedFragment {
    public static final int FLAGS = 8;

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the fragment is started; a cancelled pick delivers null and changes nothing.
     */
    public final ActivityResultLauncher<String[]> modelFileLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
        if (uri != null) {
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION; keeping the grant lets the stored
            // Uri be opened again after a restart.
            requireContext().getContentResolver().takePersistableUriPermission(uri, 1);
            SharedPreferences.Editor editor = HashCombiner.editPreferences();
            editor.putString((String) PreferenceStore.ZENZ_MODEL_PATH.getFirst(), uri.toString());
            editor.apply();
            refreshModelPreference();
        }
    });

    @Override
    public PreferenceScreen createPreferenceScreen(Context context) {
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        Preference model = addPreference(screen, context, "zenz_model_path", R.string.zenz_model_title);
        // Not persistent: the value is written by the launcher callback under its own key, not by
        // this preference.
        model.setPersistent(false);
        model.setIconSpaceReserved(false);
        return screen;
    }

    @Override
    public void onRestorePreferences(String rootKey, Bundle savedInstanceState) {
        Preference model = findPreference("zenz_model_path");
        if (model != null) {
            model.setOnPreferenceClickListener(preference -> {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.zenz_model_title)
                        .setItems(new CharSequence[]{getString(R.string.zenz_model_clear), getString(R.string.zenz_model_choose)}, new DialogClickListener(this, (byte) 16))
                        .show();
                return true;
            });
        }
        refreshModelPreference();
    }

    /** Shows the stored model path as the summary, or that none is set. */
    public final void refreshModelPreference() {
        Preference model = findPreference("zenz_model_path");
        if (model == null) {
            return;
        }
        // An absent key yields the empty default and shows the "none" text; otherwise the stored
        // Uri string is percent-decoded for display.
        String path = PreferenceStore.getPreferences().getString((String) PreferenceStore.ZENZ_MODEL_PATH.getFirst(), "");
        model.setSummary(path == null || path.isEmpty() ? getString(R.string.zenz_model_none) : Uri.decode(path));
    }
}
