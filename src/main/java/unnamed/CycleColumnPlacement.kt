package unnamed

import com.obvino.custom_keyboard.data.GridPlacement

/** Places at the given grid placement. */
data class CycleColumnPlacement(val placement: GridPlacement) : CycleState
