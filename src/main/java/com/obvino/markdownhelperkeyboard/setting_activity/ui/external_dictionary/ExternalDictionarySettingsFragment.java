package com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import unnamed.CompatibilityIssue;
import unnamed.CompatibilityValidator;
import unnamed.DictionaryKey;
import unnamed.ExternalDictionaryListener;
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

    /** Shows or hides the empty-list note; the screen has no list view yet (least that compiles). */
    public void updateEmptyState() {
    }

    /** Redraws the list of imported dictionaries; the screen has no list view yet (least that compiles). */
    public void refreshDictionaryList() {
    }
}
