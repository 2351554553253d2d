package unnamed

/**
 * The owner of the suspend functions process, whose frame is SuspendContinuation12 (it enters
 * process again with itself when it resumes), and load, which StepContinuation runs. The first
 * commit holds no class that implements it.
 */
interface CoroutineOwner {
    suspend fun process(): Any?

    suspend fun load(): Any?
}
