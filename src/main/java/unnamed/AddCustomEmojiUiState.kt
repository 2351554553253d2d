package unnamed

import android.graphics.Bitmap

/** What the add-custom-emoji dialog shows: the picked image's preview and name, whether it is being imported, and the error of a failed import. */
data class AddCustomEmojiUiState(
    val preview: Bitmap? = null,
    val name: String = "",
    val isProcessing: Boolean = false,
    val errorMessage: String? = null,
)
