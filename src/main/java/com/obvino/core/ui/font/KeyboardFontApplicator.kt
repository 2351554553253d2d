package com.obvino.core.ui.font

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import unnamed.KeyboardBaseView

/**
 * Puts the keyboard font on views. The process snapshot is the font last applied in this process;
 * views created later start from it.
 */
object KeyboardFontApplicator {
    @Volatile
    var processSnapshot: KeyboardFontSnapshot = KeyboardFontSnapshot()
        private set

    fun updateProcessSnapshot(snapshot: KeyboardFontSnapshot) {
        processSnapshot = snapshot
    }

    /** The snapshot's typeface: the loaded one, else the family by name, else the system font. */
    private fun typefaceOf(snapshot: KeyboardFontSnapshot): Typeface =
        snapshot.typeface ?: snapshot.fontFamily?.let { Typeface.create(it, Typeface.NORMAL) } ?: Typeface.DEFAULT

    /** Sets the font on one text view, keeping its bold or italic style. */
    fun apply(view: TextView, snapshot: KeyboardFontSnapshot) {
        view.setTypeface(typefaceOf(snapshot), view.typeface?.style ?: Typeface.NORMAL)
    }

    /** Sets the font on every text view of a keyboard's view tree; keyboard panels take it too. */
    fun applyToKeyboardViews(view: View?, snapshot: KeyboardFontSnapshot) {
        when (view) {
            null -> return
            is TextView -> apply(view, snapshot)
            is KeyboardBaseView -> view.setKeyboardFont(snapshot)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyToKeyboardViews(view.getChildAt(i), snapshot)
            }
        }
    }
}
