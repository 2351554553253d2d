/*
 * Sixteen settings-group constants; their declaration order fixes each ordinal and the order of
 * values().
 */
package unnamed;

public enum SettingsCategory {
    FREQUENT,
    KEYBOARD_DISPLAY,
    INPUT_METHOD,
    MORSE,
    VOICE_INPUT,
    CANDIDATE_CONVERSION,
    CONVERSION_ENGINE,
    DICTIONARY,
    TEXT_MACRO,
    AI_CONVERSION,
    CLIPBOARD_SHORTCUT,
    OPERATION_FEEDBACK,
    MANAGEMENT,
    BACKUP,
    APP_INFO,
    ADVANCED
}
