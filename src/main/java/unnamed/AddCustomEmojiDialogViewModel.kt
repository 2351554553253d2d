package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The add-custom-emoji dialog's view model: the image being imported (ImageUriUpdateJob), the id
 * of the latest import request, whose result alone is kept, and its job.
 */
class AddCustomEmojiDialogViewModel(application: Application) : AndroidViewModel(application) {
    val uiState = MutableStateFlow(AddCustomEmojiUiState())
    val store = CustomEmojiImageStore(application)
    var requestId: Long = 0L
    var currentImage: FontFileCache? = null
    var importJob: Job? = null

    companion object {
        @JvmStatic
        fun toErrorCode(throwable: Throwable): String = throwable.localizedMessage ?: throwable.javaClass.simpleName
    }
}
