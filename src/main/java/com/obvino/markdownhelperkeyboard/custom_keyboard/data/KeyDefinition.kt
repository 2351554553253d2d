/*
 * Room entity for one key of a custom keyboard layout, placing it in the layout grid by row,
 * column and spans and storing its label, type, icon and actions.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obvino.custom_keyboard.data.KeyTextInputBehavior
import com.obvino.custom_keyboard.data.KeyType
import com.obvino.custom_keyboard.data.SpecialKeyColorStyle

/**
 * CASCADE deletes a layout's keys along with the layout row, and the ownerLayoutId index keeps
 * that delete and per-layout queries from scanning the whole table.
 */
@Entity(
    tableName = "key_definitions",
    foreignKeys = [
        ForeignKey(
            entity = CustomKeyboardLayout::class,
            parentColumns = arrayOf("layoutId"),
            childColumns = arrayOf("ownerLayoutId"),
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["ownerLayoutId"])]
)
/**
 * A keyId of 0 lets Room assign the next id on insert; color style and input behavior are stored
 * as dbValue strings, defaulting to SPECIAL and NORMAL.
 */
data class KeyDefinition(
    @PrimaryKey(autoGenerate = true) val keyId: Long = 0,
    val ownerLayoutId: Long,
    val label: String,
    val row: Int,
    val column: Int,
    val rowSpan: Int = 1,
    val colSpan: Int = 1,
    val keyType: KeyType,
    val isSpecialKey: Boolean = false,
    val drawableResId: Int? = null,
    val iconType: String? = null,
    val iconValue: String? = null,
    val keyIdentifier: String,
    val action: String? = null,
    val rowUnits: Int? = null,
    val columnUnits: Int? = null,
    val rowSpanUnits: Int? = null,
    val columnSpanUnits: Int? = null,
    val specialKeyColorStyle: String = SpecialKeyColorStyle.SPECIAL.dbValue,
    val doubleTapAction: String? = null,
    val doubleTapPolicy: String? = null,
    val textInputBehavior: String = KeyTextInputBehavior.NORMAL.dbValue,
    val hierarchicalFlickJson: String? = null
)
