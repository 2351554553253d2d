package unnamed

import android.graphics.Typeface

/**
 * What the local font screen shows: the sample text to show the fonts with (a default when null),
 * the picked font that is loaded but not applied yet (its typeface and name), whether a pick or
 * an apply is running, the error of the last step, and whether restoring the saved font failed.
 */
data class LocalFontState(
    val previewText: String?,
    val progress: Typeface?,
    val progressLabel: String?,
    val loading: Boolean,
    val error: ErrorCode?,
    val restoreFailed: Boolean,
) {
    companion object {
        /** A copy that keeps the fields whose bit (1 for the first field, 2 for the next...) is set in keep. */
        @JvmStatic
        fun copy(
            state: LocalFontState,
            previewText: String?,
            progress: Typeface?,
            progressLabel: String?,
            loading: Boolean,
            error: ErrorCode?,
            restoreFailed: Boolean,
            keep: Int,
        ): LocalFontState = LocalFontState(
            if (keep and 1 != 0) state.previewText else previewText,
            if (keep and 2 != 0) state.progress else progress,
            if (keep and 4 != 0) state.progressLabel else progressLabel,
            if (keep and 8 != 0) state.loading else loading,
            if (keep and 16 != 0) state.error else error,
            if (keep and 32 != 0) state.restoreFailed else restoreFailed,
        )
    }
}
