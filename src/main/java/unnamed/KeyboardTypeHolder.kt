package unnamed

/** The keyboard types a screen offers (UiUpdateCollector kind 12 fills entries). */
class KeyboardTypeHolder {
    val entries = ShownList()
}
