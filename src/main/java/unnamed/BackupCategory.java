/*
 * Eight fixed categories of backup data, with no fields or behavior.
 */
package unnamed;

public enum BackupCategory {
    PREFERENCES,
    FONT,
    XML,
    PACKAGE_INFO,
    MODELS,
    DATABASE,
    SEARCH,
    KEYBOARD_STATUS
}
