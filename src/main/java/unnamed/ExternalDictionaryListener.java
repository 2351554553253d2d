/*
 * Serves an external dictionary settings fragment as both an activity-result callback and a
 * preference click listener, with the mode byte choosing how a result is handled. A returned Uri
 * starts a coroutine in the fragment's view lifecycle scope, either together with the fragment's
 * pending dictionary key or on its own. A click shows a confirmation dialog.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import android.net.Uri;

import androidx.preference.Preference;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;
import androidx.lifecycle.LifecycleKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ExternalDictionaryListener implements ActivityResultCallback, Preference.OnPreferenceClickListener {
    public final byte mode;
    public final ExternalDictionarySettingsFragment fragment;

    public ExternalDictionaryListener(ExternalDictionarySettingsFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.mode) {
            case 0: {
                Uri uri = (Uri) result;
                ExternalDictionarySettingsFragment settingsFragment = this.fragment;
                DictionaryKey pendingKey = settingsFragment.pendingKey;
                // The pending key is cleared before the Uri is checked, so a cancelled pick with a
                // null Uri also drops it, and a later result cannot reuse a stale key.
                settingsFragment.pendingKey = null;
                if (uri != null && pendingKey != null) {
                    LifecycleOwnerHolder holder = settingsFragment.getViewLifecycleHolder();
                    // Called before holder.owner is read, and that owner supplies the coroutine
                    // scope, which ties the work to the fragment's view lifecycle.
                    holder.ensureInitialized();
                    BuildersKt.launch(LifecycleKt.getCoroutineScope(holder.owner), null, null,
                            new SuspendTask(settingsFragment, pendingKey, uri, null, (byte) 13), 3);
                }
                return;
            }
            // Any mode other than 0 needs only the Uri, and a null Uri is ignored.
            default: {
                Uri uri = (Uri) result;
                int debounceMs = ExternalDictionarySettingsFragment.$stable;
                if (uri != null) {
                    ExternalDictionarySettingsFragment baseFragment = this.fragment;
                    LifecycleOwnerHolder holder = baseFragment.getViewLifecycleHolder();
                    holder.ensureInitialized();
                    BuildersKt.launch(LifecycleKt.getCoroutineScope(holder.owner), null, null,
                            new TwoArgCoroutineBlock(baseFragment, uri, null, (byte) 15), 3);
                }
                return;
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        int debounceMs = ExternalDictionarySettingsFragment.$stable;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.fragment.requireContext(), 0);
        builder.setTitle(R.string.external_dictionary_reset_all);
        builder.setMessage(R.string.external_dictionary_reset_all_confirm);
        builder.setPositiveButton(android.R.string.ok, new DialogClickListener(this.fragment, (byte) 6))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Returning true reports the click as handled.
        return true;
    }
}
