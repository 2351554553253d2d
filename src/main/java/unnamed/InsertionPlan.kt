package unnamed

import com.obvino.custom_keyboard.data.KeyboardLayoutItem

/** The item that the layout editor's insertion preview places: a new key or a new spacer. */
data class InsertionPlan(val newItem: KeyboardLayoutItem)
