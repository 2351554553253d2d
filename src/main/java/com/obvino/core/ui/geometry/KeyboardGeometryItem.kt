package com.obvino.core.ui.geometry

import android.graphics.RectF
import android.view.View

/** レイアウト計算へ渡す対象の View と、そのグループ・境界。 */
data class KeyboardGeometryItem(
    val view: View,
    val group: KeyboardGeometryGroup,
    val bounds: RectF = RectF(
        view.left.toFloat(),
        view.top.toFloat(),
        view.right.toFloat(),
        view.bottom.toFloat()
    )
)
