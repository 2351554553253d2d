/*
 * Saves the value picked or typed in a settings dialog to the SharedPreferences held by the
 * repository, then runs onChanged so the caller can refresh. Which branch onClick takes depends
 * only on the type of setting, which each constructor fixes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;

/**
 * The setting search's editor dialogs: a picked row of a list setting (values, state) or the text
 * of an edit-text setting (args, input) is saved, then onChanged runs.
 */
public final class SettingDialogListener implements DialogInterface.OnClickListener {
    private final SettingsRepository repository;
    private final Object setting;
    private final String[] values;
    private final EditText input;
    private final Function0 onChanged;

    /**
     * Here input stays null, so this listener is only safe because onClick takes the list branch
     * for a ListPreferenceState.
     */
    public SettingDialogListener(String[] values, SettingsRepository repository, ListPreferenceState state, Function0 onChanged) {
        this.values = values;
        this.repository = repository;
        this.setting = state;
        this.input = null;
        this.onChanged = onChanged;
    }

    public SettingDialogListener(SettingsRepository repository, EditTextPreferenceArgs args, EditText input, Function0 onChanged) {
        this.values = null;
        this.repository = repository;
        this.setting = args;
        this.input = input;
        this.onChanged = onChanged;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = ((SharedPreferences) repository.second).edit();
        if (setting instanceof ListPreferenceState) {
            // which is the clicked row's index into values, so row 2 stores values[2]; only this
            // branch dismisses the dialog itself.
            editor.putString(((ListPreferenceState) setting).key, values[which]).apply();
            dialog.dismiss();
        } else {
            editor.putString(((EditTextPreferenceArgs) setting).preferenceKey, String.valueOf(input.getText())).apply();
        }
        // Runs after apply in both branches, so the caller's refresh follows the new value.
        onChanged.invoke();
    }
}
