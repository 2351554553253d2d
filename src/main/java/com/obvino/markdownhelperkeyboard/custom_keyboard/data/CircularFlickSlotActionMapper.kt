package com.obvino.markdownhelperkeyboard.custom_keyboard.data

import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.KeyAction

/** Turns a circular flick slot as the key editor edits it (type and text) into the action it stores, and back. */
object CircularFlickSlotActionMapper {
    /** Null for a slot that does nothing, an empty text, or a map switch (the key's pages have no stored action). */
    fun toFlickAction(type: CircularFlickSlotActionType, output: String): FlickAction? = when (type) {
        CircularFlickSlotActionType.INPUT -> if (output.isEmpty()) null else FlickAction.Input(output)
        CircularFlickSlotActionType.EMOJI_KEYBOARD -> FlickAction.Action(KeyAction.ShowEmojiKeyboard)
        CircularFlickSlotActionType.NONE, CircularFlickSlotActionType.SWITCH_MAP -> null
    }

    /** The slot type of a stored action. */
    fun typeOf(action: FlickAction?): CircularFlickSlotActionType = when {
        action is FlickAction.Input -> CircularFlickSlotActionType.INPUT
        action is FlickAction.Action && action.action == KeyAction.ShowEmojiKeyboard -> CircularFlickSlotActionType.EMOJI_KEYBOARD
        else -> CircularFlickSlotActionType.NONE
    }
}
