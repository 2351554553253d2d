package unnamed

/**
 * How the toolbar of the physical keyboard mode shows: floating or at the bottom, whether it shows
 * at all, and whether its left (keyboard) and right (voice) keys show.
 */
data class ToolbarSettings(
    val floating: Boolean,
    val showToolbar: Boolean,
    val showLeftKey: Boolean,
    val showRightKey: Boolean,
)
