package unnamed

/**
 * What the Gemma media panel shows: whether it is open, the media type, its step, the chosen media
 * file and where an image came from, the status line, the result text with its candidates, and an
 * error message.
 */
data class MediaPanelState(
    @JvmField val active: Boolean = false,
    @JvmField val mediaType: InputModeEnum = InputModeEnum.TEXT,
    @JvmField val status: MediaStatus = MediaStatus.SELECTING,
    @JvmField val path: String? = null,
    @JvmField val imageSource: ImageSource? = null,
    @JvmField val statusMessage: String = "",
    @JvmField val text: String = "",
    @JvmField val candidates: List<String> = emptyList(),
    @JvmField val errorMessage: String? = null,
) {
    /** An open panel for mediaType that is still selecting, showing statusMessage. */
    constructor(mediaType: InputModeEnum, statusMessage: String, mask: Int) :
        this(active = true, mediaType = mediaType, status = MediaStatus.SELECTING, statusMessage = statusMessage)

    /** True once a media file is set, so an action can run on it. */
    fun isReadyToRun(): Boolean = path != null

    companion object {
        /** The closed panel. */
        @JvmField
        val EMPTY = MediaPanelState()

        /**
         * Copy of state with the given values. A set bit of mask keeps state's own value instead:
         * 4 status, 8 path, 16 imageSource, 32 statusMessage, 64 text, 128 candidates and 256
         * errorMessage. active and mediaType are always kept.
         */
        @JvmStatic
        fun copy(
            state: MediaPanelState,
            status: MediaStatus?,
            path: String?,
            imageSource: ImageSource?,
            statusMessage: String?,
            text: String?,
            candidates: List<String>?,
            errorMessage: String?,
            mask: Int,
        ): MediaPanelState =
            state.copy(
                status = if (mask and 4 != 0) state.status else status!!,
                path = if (mask and 8 != 0) state.path else path,
                imageSource = if (mask and 16 != 0) state.imageSource else imageSource,
                statusMessage = if (mask and 32 != 0) state.statusMessage else statusMessage!!,
                text = if (mask and 64 != 0) state.text else text!!,
                candidates = if (mask and 128 != 0) state.candidates else candidates!!,
                errorMessage = if (mask and 256 != 0) state.errorMessage else errorMessage,
            )
    }
}
