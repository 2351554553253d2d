package unnamed

import com.obvino.custom_keyboard.data.SumireSpecialKeyDirection

/**
 * The state of the Sumire special key action editor: its title, the action of each direction, and
 * whether editing finished (the screen then closes).
 */
data class SumireState(
    val title: String = "",
    val actions: Map<SumireSpecialKeyDirection, SumireAction> = emptyMap(),
    val finished: Boolean = false,
)
