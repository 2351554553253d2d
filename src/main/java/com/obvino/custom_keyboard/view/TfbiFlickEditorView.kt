package com.obvino.custom_keyboard.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.obvino.custom_keyboard.data.TfbiFlickNode
import unnamed.ClickCallback
import unnamed.FlickState2

/**
 * The key editor's three-stage (hierarchical) flick field: it holds the definition of the key being
 * edited and shows its label and tap output. Its buttons (HierarchicalFlickClickListener) and text
 * watcher (DispatchingTextWatcher kind 11) edit the node at [currentDirection] in [state].
 */
class TfbiFlickEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    /** The key being edited, with its mode and the submenu path shown. */
    @JvmField
    var state: FlickState2 = FlickState2(TfbiFlickNode.StatefulKey(normalMap = emptyMap()))

    /** The direction whose node is edited. */
    @JvmField
    var currentDirection: TfbiFlickDirection = TfbiFlickDirection.TAP

    /** Told after each change to the node tree. */
    @JvmField
    var callback: ClickCallback? = null

    /** True while [refresh] fills the view, so the text watcher skips that edit. */
    @JvmField
    var isUpdatingFields: Boolean = false

    fun getDefinition(): TfbiFlickNode.StatefulKey = state.stateKey

    fun setDefinition(key: TfbiFlickNode.StatefulKey) {
        state = FlickState2(key)
        currentDirection = TfbiFlickDirection.TAP
        refresh()
    }

    /** Shows the key's label, or else its tap output. */
    fun refresh() {
        isUpdatingFields = true
        val key = state.stateKey
        val tap = key.normalMap[TfbiFlickDirection.TAP] as? TfbiFlickNode.Input
        text = key.label ?: tap?.char ?: ""
        isUpdatingFields = false
    }
}
