package unnamed

class DictionaryLoadCoroutine(private val flags: Int) {
    // Bit 1 selects the learned dictionary, bit 2 the user dictionary.
    fun load(): Sequence<DictionaryType> = sequence {
        // When both bits are set (flags 3), learned comes before user.
        if (flags and 1 != 0) {
            yield(DictionaryType.LEARNED_DICTIONARY)
        }
        if (flags and 2 != 0) {
            yield(DictionaryType.USER_DICTIONARY)
        }
    }
}
