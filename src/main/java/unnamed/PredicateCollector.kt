/*
 * Collects a flow until the predicate accepts a value, stores that value in target, then aborts
 * collection by throwing AbortFlowException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private class PredicateCollector(
    private val predicate: suspend (Any?) -> Boolean,
    private val target: ValueHolder
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            target.value = value
            throw AbortFlowException(this)
        }
    }
}
