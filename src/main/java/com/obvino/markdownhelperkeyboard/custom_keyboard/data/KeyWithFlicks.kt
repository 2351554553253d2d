/*
 * Room relation result that loads a key with its five kinds of flick mappings, matching each
 * child's parentKeyId to the key's keyId.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import androidx.room.Embedded
import androidx.room.Relation

data class KeyWithFlicks(
    @Embedded val key: KeyDefinition,
    @Relation(
        parentColumn = "keyId",
        entityColumn = "parentKeyId"
    )
    val flicks: List<FlickMapping>,
    @Relation(
        parentColumn = "keyId",
        entityColumn = "parentKeyId"
    )
    val circularFlicks: List<CircularFlickMapping>,
    @Relation(
        parentColumn = "keyId",
        entityColumn = "parentKeyId"
    )
    val twoStepFlicks: List<TwoStepFlickMapping>,
    @Relation(
        parentColumn = "keyId",
        entityColumn = "parentKeyId"
    )
    val longPressFlicks: List<LongPressFlickMapping>,
    @Relation(
        parentColumn = "keyId",
        entityColumn = "parentKeyId"
    )
    val twoStepLongPressFlicks: List<TwoStepLongPressMappingEntity>
)
