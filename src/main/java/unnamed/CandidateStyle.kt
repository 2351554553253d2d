package unnamed

import android.content.Context
import com.google.android.material.color.MaterialColors

/** The stored indicator style of one character type; a null colour means none was picked. */
data class CandidateStyle(val lineStyle: CandidateLineStyle, val lightColor: Int?, val darkColor: Int?) {
    /** The picked colour of the light or dark variant, else the theme's primary colour (the standard). */
    fun resolveColor(context: Context, item: CandidateItem6, dark: Boolean): Int =
        (if (dark) darkColor else lightColor)
            ?: MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, -16746133)
}
