package unnamed

import java.io.InputStream

/**
 * Where the English words of glide typing come from: the bundled qwerty glide index, used unless
 * an external English dictionary overrides it.
 */
interface EnglishDictionarySource {
    /** Opens the bundled index; FileNotFoundException when it is missing. */
    fun openGlideIndex(): InputStream

    /** False while an external English dictionary override is active. */
    fun isBundledEnabled(): Boolean
}

/** Calls one of the source's two members: kind 0 opens the index, kind 1 asks if it is enabled. */
class DictionarySourceCall(private val source: EnglishDictionarySource, private val kind: Byte) : () -> Any {
    override fun invoke(): Any = if (kind.toInt() == 0) source.openGlideIndex() else source.isBundledEnabled()
}
