package unnamed;

import androidx.core.view.MenuProvider;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.qwerty_button_size.QwertyMarginSettingFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.sumire_custom_angle.CircularFlickSettingsFragment;
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment;
import androidx.navigation.fragment.FragmentKt;

/**
 * Supplies the menu for three fragments, chosen by menuType. Type 0 serves
 * CircularFlickSettingsFragment, type 1 serves QwertyMarginSettingFragment, and any other value
 * serves SystemUserDictionaryBuilderFragment. Types 0 and 1 add no items and handle only home, by
 * popping the parent fragment manager's back stack. The builder type inflates its own menu and
 * shows the delete-built item only while a built dictionary exists. It handles export, import,
 * import from app dictionaries, delete all, delete built and home, the deletes through
 * confirmation dialogs.
 */
public final class MenuActionListener implements MenuProvider {
    public final byte menuType;
    public final Fragment target;

    /**
     * The target must be the fragment class that matches menuType, because later casts depend on
     * it and a mismatch throws ClassCastException.
     */
    public MenuActionListener(Fragment obj, byte menuType) {
        this.menuType = menuType;
        this.target = obj;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // Only the builder type adds items; types 0 and 1 leave the menu as it is.
        switch (this.menuType) {
            case 0:
            case 1:
                return;
            default:
                menuInflater.inflate(R.menu.system_user_dictionary_builder_menu, menu);
                return;
        }
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        switch (this.menuType) {
            case 0:
            case 1:
                return;
            default:
                // If the menu has no such item, nothing changes.
                MenuItem findItem = menu.findItem(R.id.action_delete_built_system_user_dictionary);
                if (findItem != null) {
                    // Visibility is recomputed on every call, so the delete item follows whether a
                    // built dictionary is there.
                    findItem.setVisible(SystemUserDictionaryBuildKt.isDictionaryBuilt(((SystemUserDictionaryBuilderFragment) this.target).getViewModel()));
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Fragment obj = this.target;
        switch (this.menuType) {
            case 0:
                int itemId = menuItem.getItemId();
                // Both checks test the same id: home pops the parent back stack and returns true,
                // and other ids return false so other handlers can take them.
                if (itemId == android.R.id.home) {
                    ((CircularFlickSettingsFragment) obj).getParentFragmentManager().popBackStack();
                }
                if (itemId == android.R.id.home) {
                    return true;
                }
                return false;
            case 1:
                int itemId2 = menuItem.getItemId();
                if (itemId2 == android.R.id.home) {
                    ((QwertyMarginSettingFragment) obj).getParentFragmentManager().popBackStack();
                }
                if (itemId2 == android.R.id.home) {
                    return true;
                }
                return false;
            default:
                SystemUserDictionaryBuilderFragment systemUserDictionaryBuilderFragment = (SystemUserDictionaryBuilderFragment) obj;
                int itemId3 = menuItem.getItemId();
                // These MIME types limit the import picker; zip, plain text, TSV, CSV and
                // arbitrary binary files are offered.
                String[] strArr = {"application/zip", "text/plain", "text/tab-separated-values", "text/csv", "application/octet-stream"};
                if (itemId3 == R.id.action_export_system_user_dictionary) {
                    // CREATE_DOCUMENT lets the user pick where to save, with
                    // system_user_dictionary.zip as the suggested name; the chosen location comes
                    // back through exportLauncher.
                    Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("application/zip");
                    intent.putExtra("android.intent.extra.TITLE", "system_user_dictionary.zip");
                    systemUserDictionaryBuilderFragment.exportLauncher.launch(intent, null);
                } else if (itemId3 == R.id.action_import_system_user_dictionary) {
                    Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent2.addCategory("android.intent.category.OPENABLE");
                    intent2.setType("*/*");
                    intent2.putExtra("android.intent.extra.MIME_TYPES", strArr);
                    systemUserDictionaryBuilderFragment.importLauncher.launch(intent2, null);
                } else if (itemId3 == R.id.action_import_from_app_dictionary) {
                    // The labels are in the order learn, user word, user template, and index i of
                    // the checked array matches label i.
                    final String[] strArr2 = {systemUserDictionaryBuilderFragment.getString(R.string.system_user_dictionary_import_source_learn), systemUserDictionaryBuilderFragment.getString(R.string.system_user_dictionary_import_source_user_word), systemUserDictionaryBuilderFragment.getString(R.string.system_user_dictionary_import_source_user_template)};
                    // All three sources start checked. The same array goes to CheckedItemsListener
                    // and ItemNameSelectListener, so toggles made in the dialog are what Next sees.
                    final boolean[] zArr = {true, true, true};
                    new AlertDialog.Builder(systemUserDictionaryBuilderFragment.requireContext()).setTitle(R.string.system_user_dictionary_import_source_title).setMultiChoiceItems((CharSequence[]) strArr2, zArr, new CheckedItemsListener(zArr)).setPositiveButton(R.string.next_string, new ItemNameSelectListener(zArr, systemUserDictionaryBuilderFragment, (byte) 21)).setNegativeButton(R.string.cancel_string, null).show();
                } else if (itemId3 == R.id.action_delete_all_system_user_dictionary) {
                    // Delete all uses SystemDictionaryActionListener selector 1, while delete
                    // built below uses selector 0; Cancel just closes the dialog.
                    new AlertDialog.Builder(systemUserDictionaryBuilderFragment.requireContext()).setTitle(R.string.confirm_delete_title).setMessage(R.string.system_user_dictionary_delete_all_message).setPositiveButton(R.string.delete_all, new SystemDictionaryActionListener(systemUserDictionaryBuilderFragment, (byte) 1)).setNegativeButton(R.string.cancel_string, null).show();
                } else if (itemId3 == R.id.action_delete_built_system_user_dictionary) {
                    new AlertDialog.Builder(systemUserDictionaryBuilderFragment.requireContext()).setTitle(R.string.confirm_delete_title).setMessage(R.string.system_user_dictionary_delete_built_message).setPositiveButton(R.string.delete_string, new SystemDictionaryActionListener(systemUserDictionaryBuilderFragment, (byte) 0)).setNegativeButton(R.string.cancel_string, null).show();
                } else if (itemId3 == android.R.id.home) {
                    // The builder goes up through the navigation controller, unlike types 0 and 1,
                    // which pop the fragment manager.
                    FragmentKt.findNavController(systemUserDictionaryBuilderFragment).navigateUp();
                } else {
                    // Unknown ids return false so the event can reach other handlers; each
                    // recognized id falls through to return true.
                    return false;
                }
                return true;
        }
    }
}
