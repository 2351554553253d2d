package unnamed

/** Owns a job slot guarded by SettingsRepository's mutex, and hears when a replaced job ends. */
interface JobHost {
    fun onJobCompleted(cause: Throwable?)
}

/** Tells the host that a replaced job has completed, with the cause it ended with. */
class JobCompletionHandler(private val host: JobHost) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        host.onJobCompleted(cause)
    }
}
