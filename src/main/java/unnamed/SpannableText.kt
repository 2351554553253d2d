package unnamed

import android.text.Spannable

/** A text that emoji spans are added to; every call goes to the wrapped Spannable. */
class SpannableText(private val delegate: Spannable) : Spannable by delegate {
    override fun toString(): String = delegate.toString()
}
