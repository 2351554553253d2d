package unnamed

/**
 * A font file in the local font store: its size in bytes, its id (the store's file name without
 * the extension), its type ("ttf" or "otf"), the display name it was picked under and the SHA-256
 * checksum of its bytes in lower-case hex.
 */
data class FontEntry(
    val size: Long,
    val id: String,
    val type: String,
    val name: String,
    val checksum: String,
)
