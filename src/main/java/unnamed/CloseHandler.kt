package unnamed

import kotlinx.coroutines.channels.ProducerScope

/** Closes the producer's channel, with the job's failure as the cause, once the job completes. */
class CloseHandler(val scope: ProducerScope<Any?>, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        scope.channel.close(cause)
    }
}
