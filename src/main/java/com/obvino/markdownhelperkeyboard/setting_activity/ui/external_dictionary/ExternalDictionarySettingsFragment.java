package com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import unnamed.CompatibilityIssue;
import unnamed.BrowsableDictionary;
import unnamed.CategoryRegistry;
import unnamed.CompatibilityValidator;
import unnamed.DictionaryCategories;
import unnamed.DictionaryFileSpec;
import unnamed.DictionaryKey;
import unnamed.ExternalDictionaryListener;
import unnamed.ExternalDictionaryPreferenceClickListener;
import unnamed.HiltFragmentBase5;
import unnamed.IncompatibleState;
import unnamed.KeyMatch;
import unnamed.LifecycleOwnerHolder;

/**
 * The external dictionary settings screen: imports a dictionary file for a category and lists the
 * imported ones. Only the members its import task and its Hilt base reach are written.
 */
public final class ExternalDictionarySettingsFragment extends HiltFragmentBase5 {
    public static final int $stable = 8;
    /** Injected by HiltFragmentBase5 from the application component. */
    public Provider storeProvider;
    public Provider compatibilityValidatorProvider;
    /** The dictionaries the last import left disabled as incompatible. */
    public List incompatibleDictionaries = Collections.emptyList();

    public void showIncompatibleDictionaries(List problems) {
        this.incompatibleDictionaries = problems;
    }

    /** The dictionary whose file the picker was opened for, until the pick comes back. */
    public DictionaryKey pendingKey;
    /** Picks a dictionary file for pendingKey; the pick is imported by ExternalDictionaryListener. */
    public final ActivityResultLauncher<String[]> filePicker =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ExternalDictionaryListener(this, (byte) 0));
    /** Picks a ZIP of dictionary files; the pick is imported by ExternalDictionaryListener's ZIP mode (TwoArgCoroutineBlock). */
    public final ActivityResultLauncher<String[]> zipPicker =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ExternalDictionaryListener(this, (byte) 1));

    public LifecycleOwnerHolder getViewLifecycleHolder() {
        return new LifecycleOwnerHolder(getViewLifecycleOwner());
    }

    /** The override store, taken from storeProvider once the fragment is injected. */
    public DictionaryOverrideStore store;
    /** The compatibility validator, taken from compatibilityValidatorProvider like store. */
    public CompatibilityValidator compatibilityValidator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.store = (DictionaryOverrideStore) this.storeProvider.get();
        this.compatibilityValidator = (CompatibilityValidator) this.compatibilityValidatorProvider.get();
    }

    /** The issues of a general check result; see toTokenIssues. */
    public List toIssues(Object report) {
        return toTokenIssues(report);
    }

    /** One CompatibilityIssue per problem of an IncompatibleState; none for any other result. */
    public static List toTokenIssues(Object report) {
        ArrayList<CompatibilityIssue> issues = new ArrayList<>();
        if (report instanceof IncompatibleState) {
            for (Object problem : ((IncompatibleState) report).problems) {
                KeyMatch match = (KeyMatch) problem;
                issues.add(new CompatibilityIssue(match.key, match.toString()));
            }
        }
        return issues;
    }

    /** The problems (KeyMatch) of an IncompatibleState; none for any other result. */
    public static List toSpecList(Object report) {
        if (report instanceof IncompatibleState) {
            return ((IncompatibleState) report).problems;
        }
        return Collections.emptyList();
    }

    /**
     * The screen: a category per browsable dictionary with an entry per file, whose tap picks a
     * file to import for it (ExternalDictionaryPreferenceClickListener kind 0; the summary names
     * the imported file), the ZIP import entry (zipPicker) and the reset-all entry (ExternalDictionaryListener). Guess: the layout
     * and the titles (a file without a display name is titled by its role).
     */
    @Override
    public PreferenceScreen createPreferenceScreen(Context context) {
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        // Guess: the ZIP import is an entry at the top of the screen, opening the picker for ZIP files.
        Preference importZip = addPreference(screen, context, "external_dictionary_import_zip", com.emysti.edou.R.string.external_dictionary_import_zip);
        importZip.setIconSpaceReserved(false);
        importZip.setOnPreferenceClickListener(preference -> {
            zipPicker.launch(new String[]{"application/zip"});
            return true;
        });
        for (Object entry : DictionaryCategories.categories) {
            BrowsableDictionary dictionary = (BrowsableDictionary) entry;
            java.util.ArrayList<DictionaryFileSpec> specs = CategoryRegistry.specsFor(dictionary.category);
            if (specs.isEmpty()) continue;
            PreferenceCategory category = addCategory(screen, context, null, dictionary.nameRes);
            for (DictionaryFileSpec spec : specs) {
                Preference preference = new Preference(context);
                preference.setKey("external_dictionary_" + spec.key.name());
                preference.setTitle(spec.displayNameRes != 0 ? context.getString(spec.displayNameRes)
                        : context.getResources().getStringArray(com.emysti.edou.R.array.external_dictionary_role_titles)[spec.role.ordinal()]);
                unnamed.DictionaryOverrideMetadata metadata = store.readMetadata(spec.key);
                preference.setSummary(metadata != null && store.hasEntry(spec.key) ? metadata.originalFileName : null);
                preference.setIconSpaceReserved(false);
                preference.setOnPreferenceClickListener(new ExternalDictionaryPreferenceClickListener(this, spec, (byte) 0));
                category.addPreference(preference);
            }
        }
        Preference reset = addPreference(screen, context, "external_dictionary_reset_all", com.emysti.edou.R.string.external_dictionary_reset_all);
        reset.setIconSpaceReserved(false);
        reset.setOnPreferenceClickListener(new ExternalDictionaryListener(this, (byte) 0));
        return screen;
    }

    /** Shows or hides the empty-list note; the screen has no empty-list note (nothing shows one). */
    public void updateEmptyState() {
    }

    /** Redraws the list of imported dictionaries: the screen is built again. */
    public void refreshDictionaryList() {
        reloadPreferences();
    }
}
