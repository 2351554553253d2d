/*
 * Handles clicks on the per-dictionary preferences of the external dictionary settings screen.
 * Kind 0 opens a file picker for the clicked dictionary. Any other kind removes that dictionary's
 * override. It deletes the stored file, clears the metadata key and the enabled flags in the
 * store's SharedPreferences, and raises a revision counter if anything was there. It then reloads
 * the list and the empty-state view.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ExternalDictionaryPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final byte kind;
    public final ExternalDictionarySettingsFragment fragment;
    public final DictionaryFileSpec spec;

    public ExternalDictionaryPreferenceClickListener(ExternalDictionarySettingsFragment externalDictionarySettingsFragment, DictionaryFileSpec dictionaryFileSpec, byte b) {
        this.kind = b;
        this.fragment = externalDictionarySettingsFragment;
        this.spec = dictionaryFileSpec;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 0:
                ExternalDictionarySettingsFragment externalDictionarySettingsFragment = this.fragment;
                DictionaryFileSpec dictionaryFileSpec = this.spec;
                int marker = ExternalDictionarySettingsFragment.$stable;
                // pendingKey is set before the picker launches, so it is already in place when the
                // picker returns.
                externalDictionarySettingsFragment.pendingKey = dictionaryFileSpec.key;
                externalDictionarySettingsFragment.filePicker.launch(new String[]{"*/*"}, null);
                return true;
            default:
                ExternalDictionarySettingsFragment externalDictionarySettingsFragment2 = this.fragment;
                DictionaryFileSpec dictionaryFileSpec2 = this.spec;
                int marker2 = ExternalDictionarySettingsFragment.$stable;
                DictionaryOverrideStore externalDictionaryStore = externalDictionarySettingsFragment2.store;
                if (externalDictionaryStore == null) {
                    ObjectEquality.throwUninitialized("store");
                    throw null;
                }
                DictionaryKey key = dictionaryFileSpec2.key;
                // delete returns true only if a file existed and was removed, so zDelete also
                // records whether there was anything to remove.
                boolean zDelete = externalDictionaryStore.fileFor(key).delete();
                // Metadata presence is read here, before the editor below removes its key.
                boolean z3 = externalDictionaryStore.readMetadata(key) != null;
                DictionaryCategory dictionaryCategory = CategoryRegistry.specOf(key).category;
                Type LIST_TYPE = DictionaryOverrideStore.METADATA_TYPE;
                String strExternalEnabledKey = ColorAndUiUtils.Companion.externalEnabledKey(key);
                String strExternalEnabledCategoryKey = ColorAndUiUtils.Companion.externalEnabledCategoryKey(dictionaryCategory);
                ArrayList listListFor = CategoryRegistry.specsFor(dictionaryCategory);
                // Whether every file of the category has the flag set.
                boolean z = true;
                int size = listListFor.size();
                for (int i = 0; i < size; i++) {
                    if (!((DictionaryFileSpec) listListFor.get(i)).partOfTripleDictionary) {
                        z = false;
                        break;
                    }
                }
                // Holding the store's monitor keeps the removals and the revision
                // read-and-increment together for any code that also locks on the store.
                synchronized (externalDictionaryStore) {
                    SharedPreferences.Editor editorEdit = externalDictionaryStore.overridePreferences.edit();
                    LIST_TYPE = DictionaryOverrideStore.METADATA_TYPE;
                    editorEdit.remove(ColorAndUiUtils.Companion.metadataPrefKey(key));
                    editorEdit.remove(strExternalEnabledKey);
                    // The category-wide flag is cleared only when every spec in the category has
                    // the flag set. An empty category leaves z true, so its flag is cleared too.
                    if (z) {
                        editorEdit.remove(strExternalEnabledCategoryKey);
                    }
                    // The contains checks read the preferences before apply, so they see the
                    // values about to be removed. If there was no file, no metadata and no flag,
                    // the revision is not changed.
                    if (zDelete || z3 || externalDictionaryStore.overridePreferences.contains(strExternalEnabledKey)
                            || z && externalDictionaryStore.overridePreferences.contains(strExternalEnabledCategoryKey)) {
                        // The revision goes up by one, from 4 to 5 for example.
                        editorEdit.putLong("dictionary_override_revision", externalDictionaryStore.revision() + 1L);
                    }
                    editorEdit.apply();
                }
                // The list reloads after the edit has been applied in memory.
                externalDictionarySettingsFragment2.refreshDictionaryList();
                externalDictionarySettingsFragment2.updateEmptyState();
                return true;
        }
    }
}
