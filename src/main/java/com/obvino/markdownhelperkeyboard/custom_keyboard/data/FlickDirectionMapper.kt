package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import android.content.Context
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.view.TfbiFlickDirection

/** The directions the key editor offers for a petal flick key, and the names it shows for them. */
object FlickDirectionMapper {
    /** Every petal direction, the tap first. */
    val allowedDirections: List<FlickDirection> = FlickDirection.entries

    fun toDisplayName(direction: FlickDirection, context: Context): String = when (direction) {
        FlickDirection.TAP -> "タップ"
        FlickDirection.DOWN -> "下"
        FlickDirection.UP -> "上"
        FlickDirection.UP_RIGHT -> "右上"
        FlickDirection.UP_LEFT -> "左上"
        FlickDirection.UP_RIGHT_FAR -> "右上（遠）"
        FlickDirection.UP_LEFT_FAR -> "左上（遠）"
    }

    fun toDisplayName(direction: TfbiFlickDirection, context: Context): String = when (direction) {
        TfbiFlickDirection.TAP -> "タップ"
        TfbiFlickDirection.UP -> "上"
        TfbiFlickDirection.UP_RIGHT -> "右上"
        TfbiFlickDirection.RIGHT -> "右"
        TfbiFlickDirection.DOWN_RIGHT -> "右下"
        TfbiFlickDirection.DOWN -> "下"
        TfbiFlickDirection.DOWN_LEFT -> "左下"
        TfbiFlickDirection.LEFT -> "左"
        TfbiFlickDirection.UP_LEFT -> "左上"
    }
}
