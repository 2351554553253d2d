package unnamed

import com.obvino.custom_keyboard.data.SumireSpecialKeyDirection

/**
 * The state of the Sumire special key action editor: the layout type, input mode and key edited,
 * its title, the action of each direction, and whether editing finished (the screen then closes).
 */
data class SumireState(
    val keyboardId: String = "",
    val layoutId: String = "",
    val keyId: String = "",
    val title: String = "",
    val actions: Map<SumireSpecialKeyDirection, SumireAction> = emptyMap(),
    val finished: Boolean = false,
)
