package com.obvino.markdownhelperkeyboard.dictionary_override;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;

import unnamed.CategoryRegistry;
import unnamed.ClassifiedCategory;
import unnamed.ColorAndUiUtils;
import unnamed.DictionaryCategory;
import unnamed.DictionaryFileSpec;
import unnamed.DictionaryKey;
import unnamed.DictionaryOverrideMetadata;
import unnamed.ValidationStatus;

/**
 * Imported dictionary files that override the bundled ones: each file lies in overrideDirectory
 * under its key's name, its metadata is stored as JSON in overridePreferences under
 * metadataPrefKey, the external-use flags under externalEnabledKey / externalEnabledCategoryKey,
 * and every change raises dictionary_override_revision.
 */
public final class DictionaryOverrideStore {
    public static final Type METADATA_TYPE = new DictionaryOverrideStore$Companion$metadataType$1().getType();

    public final SharedPreferences overridePreferences;
    /** The app's default preferences, where the dictionary switches of the settings screens live. */
    public final SharedPreferences appPreferences;
    public final Gson gson = new Gson();
    public final File overrideDirectory;

    public DictionaryOverrideStore(Context context) {
        this.overridePreferences = context.getSharedPreferences("dictionary_override", 0);
        this.appPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.overrideDirectory = new File(context.getFilesDir(), "dictionary_override");
    }

    public final synchronized long revision() {
        return overridePreferences.getLong("dictionary_override_revision", 0L);
    }

    /** The store's state as a screen keeps it to notice later changes: its revision. */
    public final long snapshot() {
        return revision();
    }

    public final long getOverrideRevision() {
        return revision();
    }

    /** The revision, which the keyboard compares to know when to reload its dictionaries. */
    public final long version() {
        return revision();
    }

    public final File fileFor(DictionaryKey key) {
        return new File(overrideDirectory, key.name());
    }

    public final DictionaryOverrideMetadata readMetadata(DictionaryKey key) {
        String json = overridePreferences.getString(ColorAndUiUtils.Companion.metadataPrefKey(key), null);
        if (json == null) {
            return null;
        }
        try {
            return (DictionaryOverrideMetadata) gson.fromJson(json, METADATA_TYPE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public final boolean hasEntry(DictionaryKey key) {
        return fileFor(key).exists() && readMetadata(key) != null;
    }

    public final boolean isValid(DictionaryKey key) {
        DictionaryOverrideMetadata metadata = readMetadata(key);
        return metadata != null && metadata.validationStatus == ValidationStatus.VALID && fileFor(key).exists();
    }

    /** Whether a bundled category is on before the user sets it: the classified (proper-noun) ones are off. */
    public final boolean isEnabledByDefault(DictionaryCategory category) {
        for (Object item : CategoryRegistry.categories) {
            if (((ClassifiedCategory) item).category == category) {
                return false;
            }
        }
        return true;
    }

    public final boolean isExternalEnabled(DictionaryCategory category) {
        return overridePreferences.getBoolean(ColorAndUiUtils.Companion.externalEnabledCategoryKey(category), false);
    }

    /** A file is used externally when its own flag is set, or its category's for a triple-dictionary file. */
    public final boolean isExternalEnabled(DictionaryKey key) {
        if (overridePreferences.getBoolean(ColorAndUiUtils.Companion.externalEnabledKey(key), false)) {
            return true;
        }
        for (Object spec : CategoryRegistry.specs) {
            DictionaryFileSpec fileSpec = (DictionaryFileSpec) spec;
            if (fileSpec.key == key && fileSpec.partOfTripleDictionary) {
                return isExternalEnabled(fileSpec.category);
            }
        }
        return false;
    }
}
