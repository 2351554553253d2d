package unnamed;

import android.content.SharedPreferences;

/**
 * Moves the optional dictionary switch that older versions kept in the app preferences
 * (english_reading_dictionary_enable_preference) into the override preferences, under the key of
 * its bundled category, and marks the move done (optional_dictionary_migration_done_v1).
 */
public final class DictionaryPreferenceMigration {
    public final SharedPreferences appPreferences;
    public final SharedPreferences overridePreferences;

    public DictionaryPreferenceMigration(SharedPreferences appPreferences, SharedPreferences overridePreferences) {
        this.appPreferences = appPreferences;
        this.overridePreferences = overridePreferences;
    }

    /** Runs once, or again when force is set. */
    public void migrate(boolean force) {
        if (!force && this.overridePreferences.getBoolean("optional_dictionary_migration_done_v1", false)) {
            return;
        }
        SharedPreferences.Editor edit = this.overridePreferences.edit();
        if (this.appPreferences.contains("english_reading_dictionary_enable_preference")) {
            edit.putBoolean(ColorAndUiUtils.optionalBundledEnabledKey(DictionaryCategory.ENGLISH_READING),
                    this.appPreferences.getBoolean("english_reading_dictionary_enable_preference", false));
        }
        edit.putBoolean("optional_dictionary_migration_done_v1", true);
        edit.apply();
    }
}
