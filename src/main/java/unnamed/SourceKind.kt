package unnamed

/** Which source a change flow is taken from: the observed dictionary, the user store or the settings store. */
enum class SourceKind {
    DICTIONARY,
    USER_STORE,
    SETTINGS_STORE,
}
