/*
 * Fills the service's candidate lists. When any of the three source lists is missing, all three
 * are loaded concurrently on KeyboardDefaults.defaultDelegate. Another load is then arranged with
 * a mapper into the merged list.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CandidateListLoader(
    private val variant: Byte,
    private val service2: IMEService,
    private val scope: CandidateProvider,
) {
    suspend fun load(coroutineScope: CoroutineScope) {
        // The three source lists are loaded only once and then kept on the service
        if (service2.primaryCandidates == null || service2.secondaryCandidates == null || service2.tertiaryCandidates == null) {
            // Block codes are 3*variant plus 0, 1 or 2, so variant 1 gives 3, 4 and 5; all three
            // loads start before the first await.
            val deferred1 = CandidateLoadBlock(scope, (3 * variant + 0).toByte()).run { coroutineScope.async(KeyboardDefaults.defaultDelegate) { run() } }
            val deferred2 = CandidateLoadBlock(scope, (3 * variant + 1).toByte()).run { coroutineScope.async(KeyboardDefaults.defaultDelegate) { run() } }
            val deferred3 = CandidateLoadBlock(scope, (3 * variant + 2).toByte()).run { coroutineScope.async(KeyboardDefaults.defaultDelegate) { run() } }
            service2.primaryCandidates = deferred1.await()
            service2.secondaryCandidates = deferred2.await()
            service2.tertiaryCandidates = deferred3.await()
        }
        val deferred = ImeServiceCoroutine(service2, null, (5 + variant).toByte()).run { coroutineScope.async(KeyboardDefaults.defaultDelegate) { run() } }
        // distinctBy keeps the first entry for each key, so the order from arrange decides which
        // duplicate survives.
        service2.mergedCandidates = CandidateMapper((6 + variant).toByte()).let { ListUtils.arrange(deferred.await(), it) }.distinctBy { it.key }
    }
}
