/*
 * Serves as a settings listener whose behaviour is chosen by a mode byte, with four untyped slots
 * reused by each mode. Mode 2 handles toolbar switches: at least one must stay on, and turning on
 * the audio switch may first request the microphone permission. Mode 0 opens an
 * enable-all/disable-all dialog for a group. A change in another mode enables or disables four
 * preferences together, and a click in another mode opens a theme picker. onCandidatesReceived
 * uses the slots as set by the EdouMembershipActivity constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_theme.KeyboardThemeFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CollapsiblePreferenceCategory;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.HardwareKeyboardPreferenceFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class PreferenceCallbacks implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Selects the branch in both listener methods; the typed constructors set 1 and 4, and the
     * general one takes it as an argument.
     */
    public final byte mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The third argument is stored in field fourth and the fourth in field third, so callers must
     * pass them in that order.
     */
    public PreferenceCallbacks(Object first, Object second, Object fourth, Object third, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * Mode 1 slots: activity, boolean ref, list, and counter ref, read back by
     * onCandidatesReceived.
     */
    public PreferenceCallbacks(EdouMembershipActivity edouMembershipActivity, kotlin.jvm.internal.Ref.BooleanRef candidateList, ArrayList arrayList, kotlin.jvm.internal.Ref.IntRef counter) {
        mode = 1;
        first = edouMembershipActivity;
        second = candidateList;
        third = arrayList;
        fourth = counter;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        byte mode = this.mode;
        boolean needsPermission = true;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            // Slots here: first the list of toolbar switches, second the fragment, fourth the
            // switch being changed, third the audio switch.
            case 2:
                List list = (List) first;
                HardwareKeyboardPreferenceFragment hardwareKeyboardPreferenceFragment = (HardwareKeyboardPreferenceFragment) second;
                SwitchPreferenceCompat changedSwitch = (SwitchPreferenceCompat) fourth;
                SwitchPreferenceCompat audioSwitch = (SwitchPreferenceCompat) third;
                int hardwareInit = HardwareKeyboardPreferenceFragment.CLASS_INIT;
                newValue.getClass();
                boolean booleanValue = ((Boolean) newValue).booleanValue();
                // Only turning a switch off needs the keep-one check; turning one on skips to the
                // permission step.
                if (!booleanValue) {
                    // With no switches listed, no other switch can stay on, so the change is
                    // refused with a short toast (duration 0 is Toast.LENGTH_SHORT).
                    if (list.isEmpty()) {
                        Toast.makeText(hardwareKeyboardPreferenceFragment.requireContext(), R.string.physical_toolbar_keep_one, 0).show();
                        return false;
                    }
                    // At least one other switch must stay on.
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            Toast.makeText(hardwareKeyboardPreferenceFragment.requireContext(), R.string.physical_toolbar_keep_one, 0).show();
                            return false;
                        }
                        TwoStatePreference other = (SwitchPreferenceCompat) it.next();
                        // The changed switch itself is skipped; the loop ends only on another
                        // switch that is checked.
                        if (other != changedSwitch && other.isChecked()) {
                            break;
                        }
                    }
                }
                // A permission request is needed only when the changed switch is the audio switch,
                // it is being turned on, and RECORD_AUDIO is not granted (0 is
                // PERMISSION_GRANTED). Example: audio switch on without permission goes to the
                // launcher; any other switch returns true.
                if (changedSwitch != audioSwitch || !booleanValue || androidx.core.content.ContextCompat.checkSelfPermission(hardwareKeyboardPreferenceFragment.requireContext(), "android.permission.RECORD_AUDIO") == 0) {
                    needsPermission = false;
                }
                if (!needsPermission) {
                    return true;
                }
                // Returning false leaves the switch unchanged while the permission request runs.
                hardwareKeyboardPreferenceFragment.permissionLauncher.launch("android.permission.RECORD_AUDIO", null);
                return false;
            // Slots hold four preferences; all are enabled or disabled to match the new Boolean,
            // and true lets the change be stored. A null value throws NullPointerException and a
            // non-Boolean throws ClassCastException.
            default:
                Preference firstPreference = (Preference) first;
                Preference secondPreference = (Preference) second;
                Preference fourthPreference = (Preference) fourth;
                Preference thirdPreference = (Preference) third;
                int themeInit = KeyboardThemeFragment.$stable;
                newValue.getClass();
                boolean enabled = ((Boolean) newValue).booleanValue();
                firstPreference.setEnabled(enabled);
                secondPreference.setEnabled(enabled);
                fourthPreference.setEnabled(enabled);
                thirdPreference.setEnabled(enabled);
                return true;
        }
    }

    /**
     * Runs with the mode-1 slots whatever the mode byte holds. Both arguments must be non-null,
     * and the actual work is posted to the activity's UI thread as a PurchaseCheckRunnable.
     */
    public void onCandidatesReceived(JsonParserState candidates, List searchCandidates) {
        EdouMembershipActivity edouMembershipActivity = (EdouMembershipActivity) first;
        kotlin.jvm.internal.Ref.BooleanRef candidateList = (kotlin.jvm.internal.Ref.BooleanRef) second;
        ArrayList arrayList = (ArrayList) third;
        kotlin.jvm.internal.Ref.IntRef counter = (kotlin.jvm.internal.Ref.IntRef) fourth;
        int i = EdouMembershipActivity.NONE;
        candidates.getClass();
        searchCandidates.getClass();

        edouMembershipActivity.runOnUiThread(new PurchaseCheckRunnable(edouMembershipActivity, candidateList, candidates, arrayList, searchCandidates, counter));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        byte mode = this.mode;
        Object first = this.first;
        Object third = this.third;
        Object fourth = this.fourth;
        Object second = this.second;
        switch (mode) {
            // Slots: first the clicked preference, second its group, fourth the MetadataRepo,
            // third the list passed on to the item listener.
            case 0:
                Preference sourcePreference = (Preference) first;
                PreferenceGroup group = (PreferenceGroup) second;
                MetadataRepo metadataRepo = (MetadataRepo) fourth;
                ArrayList arrayList = (ArrayList) third;
                Context context = sourcePreference.getContext();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0).setTitle(((CollapsiblePreferenceCategory) group).getTitle());
                // Item 0 is enable all and item 1 disable all; ItemNameSelectListener in mode 7
                // acts on the choice, and cancel only closes the dialog.
                builder.setItems((CharSequence[]) new String[]{context.getString(R.string.classified_group_enable_all), context.getString(R.string.classified_group_disable_all)}, new ItemNameSelectListener(metadataRepo, arrayList, (byte) 7));
                builder.setNegativeButton(android.R.string.cancel, null).show();
                return true;
            // Slots as set by the mode-4 constructor: the current value comes from valueProvider,
            // and the PreferenceAction in mode 3 receives the picker's result for the key and
            // preference.
            default:
                KeyboardThemeFragment keyboardThemeFragment = (KeyboardThemeFragment) second;
                Function0 valueProvider = (Function0) fourth;
                String key = (String) third;
                Preference targetPreference = (Preference) first;
                int themeInit = KeyboardThemeFragment.$stable;
                int intValue = ((Number) valueProvider.invoke()).intValue();
                PreferenceAction preferenceAction = new PreferenceAction(keyboardThemeFragment, key, targetPreference, (byte) 3);
                Context fragmentContext = keyboardThemeFragment.requireContext();
                KeyboardThemeDialogs.showThemePicker(fragmentContext, intValue, preferenceAction);
                return true;
        }
    }

    /**
     * Sets mode 4 and fills the slots read by the default branch of onPreferenceClick.
     */
    public PreferenceCallbacks(KeyboardThemeFragment keyboardThemeFragment, Function0 valueProvider, String key, Preference preference) {
        mode = 4;
        second = keyboardThemeFragment;
        fourth = valueProvider;
        third = key;
        first = preference;
    }
}
