package unnamed

/**
 * Whether one cursor move may still act on the editor: the caller's check and the mover's own
 * enabled check pass, and the text read at time is not older than [MAX_AGE_MILLIS] on the
 * mover's clock (a move on a stale read would land on the wrong position).
 */
internal class SelectionCheck(
	private val enabledCheck: () -> Boolean,
	private val resource: CursorMover,
	private val time: Long,
	val snapshot: TextSnapshot?
) : () -> Boolean {

	override fun invoke(): Boolean =
		this.enabledCheck.invoke() && this.resource.enabledCheck.invoke() && this.resource.clock.invoke() - this.time <= MAX_AGE_MILLIS

	private companion object {
		private const val MAX_AGE_MILLIS: Long = 1000L
	}
}
