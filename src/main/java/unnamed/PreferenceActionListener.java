/*
 * One listener class serves several preferences on a CommonPreferenceFragment, with the byte
 * action chosen at construction selecting the behavior. Change events store a candidate-column
 * string with one of two boolean flags. Click events open settings screens, a theme-color dialog,
 * or the backup export and import document pickers. The activity-result callback ignores the
 * action, takes a persistable read grant on a chosen background video and saves its URI. Every
 * click and change handler returns true, so clicks count as handled and changed values are
 * accepted.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;
import com.afollestad.materialdialogs.MaterialDialog;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CommonPreferenceFragment;

import kotlin.Unit;
import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;

public final class PreferenceActionListener implements Preference.OnPreferenceClickListener, ActivityResultCallback, Preference.OnPreferenceChangeListener {
    public final byte action;
    public final CommonPreferenceFragment fragment;

    public PreferenceActionListener(CommonPreferenceFragment commonPreferenceFragment, byte b) {
        this.action = b;
        this.fragment = commonPreferenceFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // Code 7 stores the value with false and any other code with true; a non-string value is
        // neither stored nor rejected.
        switch (this.action) {
            case 7:
                int n = CommonPreferenceFragment.$stable;
                if (obj instanceof String) {
                    this.fragment.getAppPreference();
                    PreferenceStore.setCandidateColumns((String) obj, false);
                    return true;
                }
                return true;
            default:
                int n2 = CommonPreferenceFragment.$stable;
                if (obj instanceof String) {
                    this.fragment.getAppPreference();
                    PreferenceStore.setCandidateColumns((String) obj, true);
                    return true;
                }
                return true;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        CommonPreferenceFragment commonPreferenceFragment = this.fragment;
        Uri uri = (Uri) obj;
        int n = CommonPreferenceFragment.$stable;
        // A null Uri means no document was chosen, and nothing is changed or refreshed.
        if (uri == null) {
            return;
        }
        Object result;
        // All steps run inside one try, so a failure while releasing, granting or saving skips the
        // remaining steps and is kept as a Failure instead of propagating.
        try {
            commonPreferenceFragment.getAppPreference();
            String currentUri = PreferenceStore.getBackgroundVideoUri();
            // The old grant is released only when a different, non-blank URI was stored, so
            // re-picking the same video keeps its grant. For example, stored A and picked B
            // releases A, takes B and saves B.
            if (!StringChecks.isBlank(currentUri)) {
                if (!currentUri.equals(uri.toString())) {
                    // Drop the read permission held for the previously chosen video
                    ContentResolver contentResolver = commonPreferenceFragment.requireContext().getContentResolver();
                    Uri oldUri = Uri.parse(currentUri);
                    // Releasing the superseded grant matters because the platform limits how many
                    // persisted URI grants an app may hold.
                    contentResolver.releasePersistableUriPermission(oldUri, 1);
                }
            }
            // Mode 1 is the read-permission flag; the grant is taken before the URI is saved, so a
            // saved URI always comes with a persisted read grant.
            commonPreferenceFragment.requireContext().getContentResolver().takePersistableUriPermission(uri, 1);
            commonPreferenceFragment.getAppPreference();
            String uri2 = uri.toString();
            SharedPreferences.Editor edit = PreferenceStore.getPreferences().edit();
            // The key is the first element of the BACKGROUND_VIDEO_URI pair, and apply writes
            // asynchronously.
            edit.putString((String) PreferenceStore.BACKGROUND_VIDEO_URI.getFirst(), uri2);
            edit.apply();
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = new Failure(th);
        }
        if (!(result instanceof Failure)) {
            String savedMessage = commonPreferenceFragment.getString(R.string.keyboard_background_video_saved);
            commonPreferenceFragment.showMessage(savedMessage);
        }
        // A failure shows its message inside the localized failure text, with "unknown" used when
        // the exception has none.
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            String message = error.getMessage();
            if (message == null) {
                message = "unknown";
            }
            String failedMessage = commonPreferenceFragment.getString(R.string.keyboard_background_video_failed,
                                                                             message);
            commonPreferenceFragment.showMessage(failedMessage);
        }
        // The preference is refreshed after both outcomes, so its display follows whatever is now
        // stored.
        commonPreferenceFragment.refreshBackgroundVideoPreference();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Codes 0, 1, 3, 9 and 10 and the default branch navigate to fixed destinations through
        // TypefaceProvider.navigateSafely with no arguments. Any code without its own case,
        // including 7, ends on the toolbar-size screen.
        switch (this.action) {
            case 0:
                int n = CommonPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment,
                                                      R.id.cursorMoveTargetPairsFragment,
                                                      null);
                return true;
            case 1:
                int n2 = CommonPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment,
                                                      R.id.keyboardSettingFragment,
                                                      null);
                return true;
            case 3:
                int n3 = CommonPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment,
                                                      R.id.openSourceFragment,
                                                      null);
                return true;
            case 4:
                int n4 = CommonPreferenceFragment.$stable;
                this.fragment.getAppPreference();
                // The stored theme color becomes the chooser's initial selection.
                int selectedColor = PreferenceStore.getKeyboardThemeColor();
                // The dialog is built on the fragment's context with the library's default
                // behavior and titled from a string resource.
                final MaterialDialog preferenceEditor = new MaterialDialog(this.fragment.requireContext(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                preferenceEditor.title(null,
                                                               this.fragment.getString(
                                                                       R.string.keyboard_theme_dialog_title));
                // The palette is a literal 0 followed by twelve core color resources, in violet,
                // mint, sky and orange groups of three shades each. Choices are handed to a
                // PreferenceFragmentCallback built with code 0.
                DialogColorChooserExtKt.colorChooser(preferenceEditor,
                                                          new int[]{0, this.fragment.requireContext().getColor(
                                                                  com.obvino.core.R.color.violet),
                                                                  this.fragment.requireContext().getColor(
                                                                          com.obvino.core.R.color.violet_light),
                                                                  this.fragment.requireContext().getColor(
                                                                          com.obvino.core.R.color.violet_dark),
                                                                  this.fragment.requireContext().getColor(
                                                                          com.obvino.core.R.color.mint),
                                                                  this.fragment.requireContext().getColor(
                                                                          com.obvino.core.R.color.mint_light),
                                                                  this.fragment.requireContext().getColor(
                                                                          com.obvino.core.R.color.mint_dark),
                                                                  this.fragment.requireContext().getColor(
                                                                          com.obvino.core.R.color.sky),
                                                                  this.fragment.requireContext().getColor(
                                                                          com.obvino.core.R.color.sky_light),
                                                                  this.fragment.requireContext().getColor(
                                                                          com.obvino.core.R.color.sky_dark),
                                                                  this.fragment.requireContext().getColor(
                                                                          com.obvino.core.R.color.orange2),
                                                                  this.fragment.requireContext().getColor(
                                                                          com.obvino.core.R.color.orange_light),
                                                                  this.fragment.requireContext().getColor(
                                                                          com.obvino.core.R.color.orange_dark)},
                                                          null, selectedColor, true, false, false, false,
                                                          new PreferenceFragmentCallback(this.fragment,
                                                                                       (byte) 0));
                // OK and Cancel are added without listeners of their own.
                preferenceEditor.positiveButton(android.R.string.ok, null, null);
                preferenceEditor.negativeButton(android.R.string.cancel, null, null);
                preferenceEditor.show();
                return true;
            case 5:
                int n5 = CommonPreferenceFragment.$stable;
                // The default export name joins a fixed prefix, the current time in milliseconds
                // and a .json suffix through StringFormatter.concat, so each export gets a
                // time-stamped name.
                String fileName = StringFormatter.concat("sumire_prefs_backup_",
                                             ".json",
                                             System.currentTimeMillis());
                // The second launch argument is null, so no launch options are passed.
                this.fragment.backupExportLauncher.launch(fileName, null);
                return true;
            case 6:
                int n6 = CommonPreferenceFragment.$stable;
                // The import picker offers JSON documents and any text type, so backups saved
                // under a text MIME type can still be chosen.
                this.fragment.backupImportLauncher.launch(new String[]{"application/json", "text/*"},
                                  null);
                return true;
            case 9:
                int n8 = CommonPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment,
                                                      R.id.romajiMapFragment,
                                                      null);
                return true;
            case 10:
                int n9 = CommonPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment,
                                                      R.id.shortcutSettingFragment,
                                                      null);
                return true;
            default:
                int n10 = CommonPreferenceFragment.$stable;
                TypefaceProvider.navigateSafely(this.fragment,
                                                      R.id.shortcutToolbarSizeSettingFragment,
                                                      null);
                return true;
        }
    }
}
