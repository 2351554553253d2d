package unnamed

/**
 * SettingsRepository kind 7 names the glide index's source and its two calls so; they are
 * SettingsStore and SettingsCheck (kind 0 opens the bundled index, kind 1 is false while an
 * external English dictionary is switched on).
 */
typealias EnglishDictionarySource = SettingsStore

typealias DictionarySourceCall = SettingsCheck
