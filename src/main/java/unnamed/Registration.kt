package unnamed

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat

/**
 * Watches an edit text and gives the emoji in newly typed text their emoji spans, once EmojiCompat
 * has loaded. Deletions are left alone.
 */
class Registration(@JvmField val target: EditText) : TextWatcher {
    @JvmField
    var enabled = true

    @JvmField
    var initCallback: EmojiCompat.InitCallback? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (target.isInEditMode || before > count || s !is Spannable) {
            return
        }
        if (EmojiCompat.isConfigured() && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat.get().process(s, start, start + count)
        }
    }

    override fun afterTextChanged(s: Editable) {
    }

    companion object {
        /**
         * On enabling: once EmojiCompat has loaded, the text already in the attached edit text
         * gets its emoji spans, and the selection is put back where it was.
         */
        @JvmStatic
        fun notifyState(target: EditText?, loadState: Int) {
            if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED || target == null || !target.isAttachedToWindow) {
                return
            }
            val editable = target.editableText
            val start = Selection.getSelectionStart(editable)
            val end = Selection.getSelectionEnd(editable)
            EmojiCompat.get().process(editable)
            if (start >= 0 && end >= 0) {
                Selection.setSelection(editable, start, end)
            } else if (start >= 0) {
                Selection.setSelection(editable, start)
            } else if (end >= 0) {
                Selection.setSelection(editable, end)
            }
        }
    }
}
