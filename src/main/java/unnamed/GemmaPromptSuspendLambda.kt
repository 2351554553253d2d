package unnamed

import com.obvino.markdownhelperkeyboard.gemma.ui.GemmaPromptTemplateFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Gemma prompt template screen's load (kind 1, launched in the view's lifecycle scope): while
 * the view is started, the template table is read into the view model (SuspendBranchTask kind 1)
 * and each list of it goes to the fragment (UiUpdateCollector kind 11).
 */
class GemmaPromptSuspendLambda(
    private val fragment: GemmaPromptTemplateFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.`viewModel$delegate`.value as RomajiOwner
        CoreUtils.repeatOnLifecycle(fragment.viewLifecycleOwner) {
            launch { SuspendBranchTask(1, viewModel).run() }
            viewModel.templates.collect(UiUpdateCollector(fragment, 11))
        }
    }
}
