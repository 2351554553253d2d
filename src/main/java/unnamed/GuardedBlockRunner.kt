package unnamed

internal class GuardedBlockRunner(private val lock: ConstructorMarker, private val block: SingleArgFunction, private val mode: Byte) {

	// Syncs before and refreshes after the block when no transaction is already active
	suspend operator fun invoke(host: TransactionHost): Any? {
		val startMode: StartMode = StartMode.IMMEDIATE
		if (!host.isActive()) this.lock.changeTracker().syncer.sync()
		val result: Any? = host.execute(startMode, IntermediateBlock(byte = this.mode, scope = null, block = this.block))
		// isActive is queried again after execute, so refresh follows the state once the block
		// returns.
		if (!host.isActive()) this.lock.changeTracker().refresh()
		return result
	}
}
