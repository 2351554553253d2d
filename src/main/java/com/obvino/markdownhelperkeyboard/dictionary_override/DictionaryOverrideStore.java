package com.obvino.markdownhelperkeyboard.dictionary_override;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;

import unnamed.CategoryRegistry;
import unnamed.ClassifiedCategory;
import unnamed.ColorAndUiUtils;
import unnamed.DictionaryCategory;
import unnamed.DictionaryFileSpec;
import unnamed.DictionaryFileType;
import unnamed.DictionaryKey;
import unnamed.DictionaryOverrideMetadata;
import unnamed.ValidationResult2;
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
    /** The display name of a picked file (null when the provider gives none). */
    public final Function1<Uri, String> displayName;
    /** Opens a picked file (null when it cannot be opened). */
    public final Function1<Uri, InputStream> openStream;

    public DictionaryOverrideStore(Context context) {
        this.overridePreferences = context.getSharedPreferences("dictionary_override", 0);
        this.appPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.overrideDirectory = new File(context.getFilesDir(), "dictionary_override");
        this.displayName = uri -> {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        };
        this.openStream = uri -> {
            try {
                return context.getContentResolver().openInputStream(uri);
            } catch (java.io.FileNotFoundException e) {
                return null;
            }
        };
    }

    /**
     * Copies stream as the override of key and checks it: an empty file, or an object-stream file
     * without an object-stream header or whose first object is of a class no dictionary file holds,
     * is INVALID and leaves the current override as it was. A
     * VALID file replaces it, its metadata is stored and the revision raised. A read error is
     * INVALID too. The stream stays open.
     */
    public final ValidationResult2 validate(DictionaryKey key, InputStream stream, String fileName) {
        DictionaryFileSpec spec = CategoryRegistry.specOf(key);
        overrideDirectory.mkdirs();
        File temp = new File(overrideDirectory, key.name() + ".tmp");
        String problem = null;
        try (OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            for (int read = stream.read(buffer); read >= 0; read = stream.read(buffer)) {
                out.write(buffer, 0, read);
            }
        } catch (java.io.IOException e) {
            problem = "Could not read file: " + e.getMessage();
        }
        if (problem == null && temp.length() == 0L) {
            problem = "Empty file";
        } else if (problem == null && spec.contentType != DictionaryFileType.CONNECTION_IDS && spec.contentType != DictionaryFileType.ID_DEF_TEXT
                && spec.contentType != DictionaryFileType.ENGLISH_QWERTY_GLIDE_INDEX) {
            try (ObjectInputStream input = new ObjectInputStream(new BufferedInputStream(new FileInputStream(temp))) {
                // Only the classes that the dictionary files hold are read: bit sets and long, char, int and short arrays.
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws java.io.IOException, ClassNotFoundException {
                    if (!java.util.Arrays.asList("java.util.BitSet", "[J", "[C", "[I", "[S").contains(desc.getName())) {
                        throw new java.io.InvalidClassException(desc.getName(), "not held by a dictionary file");
                    }
                    return super.resolveClass(desc);
                }
            }) {
                input.readObject();
            } catch (Exception e) {
                problem = "Not a " + spec.contentType + " file";
            }
        }
        if (problem != null) {
            temp.delete();
            return new ValidationResult2(ValidationStatus.INVALID, problem);
        }
        File target = fileFor(key);
        if (!temp.renameTo(target)) {
            temp.delete();
            return new ValidationResult2(ValidationStatus.INVALID, "Could not store file");
        }
        DictionaryOverrideMetadata metadata = new DictionaryOverrideMetadata(key, spec.category, fileName,
                System.currentTimeMillis(), target.length(), spec.contentType, ValidationStatus.VALID, "");
        synchronized (this) {
            overridePreferences.edit()
                    .putString(ColorAndUiUtils.Companion.metadataPrefKey(key), gson.toJson(metadata))
                    .putLong("dictionary_override_revision", revision() + 1L)
                    .commit();
        }
        return new ValidationResult2(ValidationStatus.VALID, "");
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

    /**
     * Puts an imported file to use (its external flag), as a compatible import is applied: a
     * triple-dictionary file switches its category once every file of the category is valid, any
     * other file its own key. Raises the revision. Guess: nothing in the first commit sets these
     * flags; the import messages ("incompatible, not applied") show that a compatible import is used.
     */
    public final synchronized void enableExternal(DictionaryKey key) {
        DictionaryFileSpec spec = CategoryRegistry.specOf(key);
        String flag = ColorAndUiUtils.Companion.externalEnabledKey(key);
        if (spec.partOfTripleDictionary) {
            for (DictionaryFileSpec other : CategoryRegistry.specsFor(spec.category)) {
                if (!isValid(other.key)) return;
            }
            flag = ColorAndUiUtils.Companion.externalEnabledCategoryKey(spec.category);
        }
        overridePreferences.edit().putBoolean(flag, true).putLong("dictionary_override_revision", revision() + 1L).commit();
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
