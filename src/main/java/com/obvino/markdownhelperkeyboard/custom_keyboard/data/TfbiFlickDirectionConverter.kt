package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import com.obvino.custom_keyboard.view.TfbiFlickDirection

/** Two-step mappings store a TfbiFlickDirection by its name; NULL stays null both ways. */
class TfbiFlickDirectionConverter {
    fun toTfbiFlickDirection(value: String?): TfbiFlickDirection? = value?.let { TfbiFlickDirection.valueOf(it) }

    fun fromTfbiFlickDirection(direction: TfbiFlickDirection?): String? = direction?.name
}
