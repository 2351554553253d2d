package com.obvino.core.domain.state

/**
 * What a finger did on a key: pressed it (Down), tapped it, flicked it in one of four directions,
 * or nothing that counts (Null, such as a cancelled touch).
 */
sealed class GestureType {
    data object Null : GestureType()
    data object Down : GestureType()
    data object Tap : GestureType()
    data object FlickLeft : GestureType()
    data object FlickTop : GestureType()
    data object FlickRight : GestureType()
    data object FlickBottom : GestureType()
}
