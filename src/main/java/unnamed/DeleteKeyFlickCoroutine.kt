package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.obvino.markdownhelperkeyboard.delete_key_flick.ui.DeleteKeyFlickTargetsFragment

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
