package unnamed

import androidx.emoji2.text.EmojiMetadata

/**
 * Receives the emoji found while a text is processed: setSpan is called for each one, and
 * getSpannable gives the text with the spans added so far (null while none was added).
 */
interface StateListener2 {
    fun getSpannable(): SpannableText?

    fun setSpan(text: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean
}
