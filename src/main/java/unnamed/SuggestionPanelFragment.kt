package unnamed

import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * The panel that lists the shortcut toolbar's actions under a search field. The field's watcher
 * (DispatchingTextWatcher kind 15) refilters the list on each edit; a voice action waits in
 * [pendingShortcut] until the microphone permission is answered (DispatchCallback).
 */
class SuggestionPanelFragment : Fragment() {
    @JvmField
    var pendingShortcut: RomajiMatch? = null

    @JvmField
    var searchField: EditText? = null

    /** The actions shown: those whose label or key holds the search text. */
    @JvmField
    var shownItems: List<RomajiMatch> = RomajiMatch.entries

    fun filterItems() {
        val query = searchField?.text?.toString()?.trim().orEmpty()
        shownItems = RomajiMatch.entries.filter {
            query.isEmpty() || it.label.contains(query, ignoreCase = true) || it.key.contains(query, ignoreCase = true)
        }
    }

    /** Hands the chosen action to the shortcut toolbar screen, which adds it under its key. */
    fun runShortcut(match: RomajiMatch) {
        val result = Bundle()
        result.putString("key_shortcut_type_id", match.key)
        parentFragmentManager.setFragmentResult("request_key_add_shortcut", result)
    }
}
