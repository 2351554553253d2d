@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.room.Transactor

internal class GuardedBlockRunner(private val lock: ConstructorMarker, private val block: suspend () -> Any?, private val mode: Byte) {

	// Syncs before and refreshes after the block when no transaction is already active
	suspend operator fun invoke(host: Transactor): Any? {
		val startMode: Transactor.SQLiteTransactionType = Transactor.SQLiteTransactionType.IMMEDIATE
		if (!host.inTransaction()) this.lock.invalidationTracker.sync()
		@Suppress("UNCHECKED_CAST")
		val result: Any? = host.withTransaction(startMode) { (this@GuardedBlockRunner.block as suspend () -> Any?).invoke() }
		// inTransaction is queried again after withTransaction, so refresh follows the state once the block
		// returns.
		if (!host.inTransaction()) this.lock.invalidationTracker.refreshAsync()
		return result
	}
}
