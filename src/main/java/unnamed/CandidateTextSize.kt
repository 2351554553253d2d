package unnamed

import android.content.Context

/** Bounds of the reading (yomi) text shown with live conversion candidates. */
object CandidateTextSize {
    /** The largest yomi size in sp: the candidate text size, so the reading never outgrows it. */
    @JvmStatic
    fun max(context: Context): Int {
        PreferenceStore.init(context)
        return PreferenceStore.getCandidateTextSize().toInt().coerceAtLeast(1)
    }
}
