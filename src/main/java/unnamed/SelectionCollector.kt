/*
 * Watches the editor's selection in rounds while its Budget stays current and has rounds left.
 * Each round reads a snapshot, checks it against the tracker's expected range and reports whether
 * any text is selected. It then polls until the editor shows a different snapshot and reports the
 * text both snapshots share.
 */
package unnamed

import android.view.inputmethod.InputConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.min

internal class SelectionCollector(
	private val tracker: SelectionTracker,
	private val budget: Budget,
	private val connection: InputConnection
) {

	suspend fun collect() {
		try {
			while (this.tracker.isCurrent(this.budget) && this.budget.remaining > 0) {
				var range: SelectionRange = this.tracker.expectedRange
				val firstSnapshot: TextSnapshot? = withContext(this.tracker.dispatcher) { TextSnapshot.read(connection) }
				// A valid expected range must match what the editor reports
				if (!this.tracker.isCurrent(this.budget) || firstSnapshot != null && range.start >= 0 && range.end >= 0 && firstSnapshot.range != range) break
				// An unknown expected range (a negative bound) is replaced by what the editor
				// reports.
				if (firstSnapshot != null) range = firstSnapshot.range
				val start: Int = range.start
				val end: Int = range.end
				// The expected range collapses to the lower end, so the next read must show a
				// cursor there or the round ends below.
				this.tracker.expectedRange = SelectionRange(min(start, end), min(start, end))
				this.tracker.selectionListener.invoke(start != end)
				this.budget.startTime = this.tracker.clock.invoke().toLong()
				var nextMatch: TextSnapshot? = withContext(this.tracker.dispatcher) { TextSnapshot.read(connection) }
				var retryCount: Int = 0
				// Polls until the editor reports a changed snapshot
				while (firstSnapshot != null && nextMatch == firstSnapshot && this.tracker.isCurrent(this.budget) && retryCount < 32) {
					// Polling gives up after 32 reads 16 ms apart, about half a second.
					delay(16L)
					if (!this.tracker.isCurrent(this.budget)) break
					nextMatch = withContext(this.tracker.dispatcher) { TextSnapshot.read(connection) }
					retryCount++
				}
				// A snapshot that is still unchanged, or a range other than the collapsed expected
				// one, ends collecting.
				if (!this.tracker.isCurrent(this.budget) || nextMatch != null && nextMatch.range != this.tracker.expectedRange || firstSnapshot != null && nextMatch == firstSnapshot) break
				if (firstSnapshot != null && nextMatch != null) {
					val settled: String = TextEditTracker.commonSelectionText(firstSnapshot, nextMatch) ?: break
					if (settled.length > 0) this.tracker.textListener.invoke(settled)
				}
				this.budget.remaining--
			}
		} finally {
			// The tracker's budget is cleared only if no newer budget has replaced this one.
			if (this.tracker.activeBudget === this.budget) this.tracker.activeBudget = null
		}
	}
}
