package unnamed

import android.graphics.Typeface
import com.obvino.core.ui.font.KeyboardFontSnapshot

/**
 * The local font repository's state: the applied font's snapshot and typeface (null for the
 * system font), an error to show (null when none), and the outcome of restoring the saved font.
 */
data class KotlinResult(
    val snapshot: KeyboardFontSnapshot,
    val typeface: Typeface?,
    val error: ErrorCode? = null,
    val code: FontLoadResult? = null,
)
