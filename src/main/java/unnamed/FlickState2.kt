package unnamed

import com.obvino.custom_keyboard.data.KeyMode
import com.obvino.custom_keyboard.data.TfbiFlickNode
import com.obvino.custom_keyboard.data.TfbiFlickNode.StatefulKey
import com.obvino.custom_keyboard.data.TfbiFlickNode.SubMenu
import com.obvino.custom_keyboard.view.TfbiFlickDirection

/**
 * A state object that holds the entire interactive state of a key during editing.
 * It uses the TfbiFlickNode-based data structure.
 *
 * @param stateKey The TfbiFlickNode.StatefulKey object that is currently being edited.
 */
class FlickState2(var stateKey: StatefulKey) {
    /**
     * The current editing mode (normal, dakuten, or handakuten).
     */
    var mode: KeyMode = KeyMode.NORMAL

    /**
     * The path of directions from the top-level map to the currently displayed overlay.
     * An empty list means the top-level flick pad is shown.
     */
    @JvmField
    var path: List<TfbiFlickDirection> = emptyList()

    /**
     * Traverses the node structure based on the current path to find the
     * flick map for the currently active on-screen overlay.
     * @return The Map<TfbiFlickDirection, TfbiFlickNode> for the current view.
     */
    fun getCurrentMap(): Map<TfbiFlickDirection, TfbiFlickNode> {
        // Throws if the current mode is dakuten or handakuten and that map is absent.
        var currentMap: Map<TfbiFlickDirection, TfbiFlickNode> = getActiveMap()
        for (direction in path) {
            // A stale path fails here: getValue throws for a missing direction, and the cast
            // throws for a non-SubMenu node.
            val node = currentMap.getValue(direction)
            // Every node along the path is expected to be a SubMenu
            currentMap = (node as SubMenu).nextMap
        }
        // With an empty path this is the active top-level map itself.
        return currentMap
    }

    /**
     * Returns a list of available editing modes based on whether the corresponding maps exist
     * in the `stateKey`.
     */
    fun getAvailableModes(): List<KeyMode> {
        // The order is always NORMAL, then DAKUTEN, then HANDAKUTEN, skipping whichever maps are
        // null.
        return listOf(
            KeyMode.NORMAL, // Normal mode map is assumed to always exist.
            if (stateKey.dakutenMap != null) KeyMode.DAKUTEN else null,
            if (stateKey.handakutenMap != null) KeyMode.HANDAKUTEN else null
        ).filterNotNull()
    }

    /**
     * Updates or removes a TfbiFlickNode in the maps for the current mode.
     *
     * @param direction The direction of the node to update or remove.
     * @param node The new TfbiFlickNode to set, or null to remove the node from the direction.
     */
    fun setNode(direction: TfbiFlickDirection, node: TfbiFlickNode?) {
        // Get the map for the current mode.
        val mapToUpdate = getActiveMap()

        // Perform an immutable update on the node tree
        val updatedMap = updateNode(this, node, direction, mapToUpdate, 0)

        // Set the appropriate map in the state based on the current mode.
        when (mode) {
            // Only the current mode's map is replaced; the other two maps carry over unchanged in
            // the copy.
            KeyMode.NORMAL -> stateKey = stateKey.copy(normalMap = updatedMap)
            KeyMode.DAKUTEN -> stateKey = stateKey.copy(dakutenMap = updatedMap)
            KeyMode.HANDAKUTEN -> stateKey = stateKey.copy(handakutenMap = updatedMap)
        }

    }

    /**
     * Switching mode to a variant whose map is null makes every later read or edit throw.
     */
    fun getActiveMap() = when (mode) {
        KeyMode.NORMAL -> stateKey.normalMap
        KeyMode.DAKUTEN -> stateKey.dakutenMap
            ?: error("Required value was null.")

        KeyMode.HANDAKUTEN -> stateKey.handakutenMap
            ?: error("Required value was null.")
    }


    /**
     * A helper function for the FlickState2 class that traverses and updates the TfbiFlickNode tree recursively.
     */
    private fun updateNode(
        state: FlickState2,
        node: TfbiFlickNode?,
        direction: TfbiFlickDirection,
        map: Map<TfbiFlickDirection, TfbiFlickNode>,
        depth: Int
    ): MutableMap<TfbiFlickDirection, TfbiFlickNode> {
        // Works on a copy, so the caller's map is never mutated. Each map along the path is
        // copied, and untouched sibling nodes are shared.
        val mutableMap = map.toMutableMap()
        // Base case: We have reached the target map for the leaf node.
        if (depth == state.path.size) {
            // Removing a direction that has no node leaves the map unchanged.
            if (node == null) {
                // If the new node is null, remove it from the map.
                mutableMap.remove(direction)
            } else {
                // Otherwise, add or update the leaf node in the map.
                mutableMap[direction] = node
            }
            return mutableMap
        }

        // Recursive step: Navigate deeper into the submenu.
        val currentFlickingDirection = state.path[depth]
        val subMenuNode = map.getValue(currentFlickingDirection) as SubMenu

        // Create an updated SubMenu node with the new nextMap.
        val updatedSubMenuNode = subMenuNode.copy(
            nextMap = updateNode(state, node, direction, subMenuNode.nextMap, depth + 1)
        )

        // With path [UP], depth 0 copies the top map and swaps in a new UP SubMenu, whose nextMap
        // was edited at depth 1.
        mutableMap[currentFlickingDirection] = updatedSubMenuNode
        return mutableMap
    }
}
