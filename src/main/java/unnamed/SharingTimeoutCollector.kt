/*
 * Maps one subscriber count to the cache-control actions of a sharing policy. Each delay suspends
 * this call, so cancelling it stops any emissions still pending.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 購読数が正なら START を送る。0 以下なら [SharingConfig.subscriptionTimeout] だけ待ち、
 * [SharingConfig.replayExpiration] が正なら STOP を送ってその時間待ってから、最後に STOP_AND_RESET_REPLAY_CACHE を送る。
 */
class SharingTimeoutCollector(private val config: SharingConfig) {
    suspend operator fun invoke(collector: FlowCollector<CacheControlAction>, subscriptionCount: Int) {
        val replayExpiration = config.replayExpiration
        if (subscriptionCount > 0) {
            collector.emit(CacheControlAction.START)
        } else {
            delay(config.subscriptionTimeout)
            // A zero or negative expiration skips STOP: with a timeout of 5000 and an expiration
            // of 0, only the reset is emitted, after 5000 ms.
            if (replayExpiration <= 0L) {
                collector.emit(CacheControlAction.STOP_AND_RESET_REPLAY_CACHE)
            } else {
                collector.emit(CacheControlAction.STOP)
                delay(replayExpiration)
                collector.emit(CacheControlAction.STOP_AND_RESET_REPLAY_CACHE)
            }
        }
    }
}
