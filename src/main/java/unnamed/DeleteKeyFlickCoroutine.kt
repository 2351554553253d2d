package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.obvino.markdownhelperkeyboard.delete_key_flick.ui.DeleteKeyFlickTargetsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun DeleteKeyFlickTargetsFragment.observeDeleteKeyFlick() {
    viewModel.state.collect { state ->
        render(state)
    }
}

private suspend fun DeleteKeyFlickTargetsFragment.collectDeleteKeyFlick() {
    // Collection stops below STARTED and starts again, re-rendering the current state, on restart.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeDeleteKeyFlick()
    }
}

/**
 * Suspend blocks of the delete-key flick targets screen, launched in its view lifecycle scope;
 * kind 1 shows the view model's targets while the screen is started.
 */
class DeleteKeyFlickCoroutine(
    @JvmField val fragment: DeleteKeyFlickTargetsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> fragment.collectDeleteKeyFlick()
            // Only the kinds the first commit launches are written.
            else -> throw UnsupportedOperationException("DeleteKeyFlickCoroutine kind $kind")
        }
    }
}
