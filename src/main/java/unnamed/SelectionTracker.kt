package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The state SelectionCollector works against: the selection it expects the editor to report next,
 * the budget of the collection now running, and where it reports selection changes and settled text.
 */
internal class SelectionTracker(
	val dispatcher: CoroutineDispatcher,
	val clock: () -> Long,
	val selectionListener: (Boolean) -> Unit,
	val textListener: (String) -> Unit
) {
	var expectedRange: SelectionRange = SelectionRange(-1, -1)
	var activeBudget: Budget? = null

	/** Whether budget still belongs to the running collection (a newer one replaces it). */
	fun isCurrent(budget: Budget): Boolean = this.activeBudget === budget
}
