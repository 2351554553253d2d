package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/** The latest value that runImportCase0 took from its channel. */
class StepperState {
    @Volatile
    var value: Any? = null
}

/** Keeps each value in state while scope is active (runImportCase0). */
class StepperCollector(private val state: StepperState, private val scope: CoroutineScope) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.ensureActive()
        state.value = value
    }
}

/** Runs a block on the main thread in the scope handed in (runImportCase2). */
interface MainBlockHost {
    suspend fun runOnMain(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit)
}

/** The scope of runRequestCase6's block: the caller's scope, with the request it serves. */
class RequestScope(scope: CoroutineScope, val request: ImportRequest) : CoroutineScope by scope
