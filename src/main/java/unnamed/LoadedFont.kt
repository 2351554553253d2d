package unnamed

import android.graphics.Typeface

/**
 * A font that a download stored and loaded but that is not applied yet. The id is the request
 * counter value of the download that made it, so a newer request supersedes it.
 */
class LoadedFont(
    @JvmField val id: Long,
    @JvmField val descriptor: FontEntry,
    @JvmField val typeface: Typeface,
    @JvmField val fontFamily: String,
)
