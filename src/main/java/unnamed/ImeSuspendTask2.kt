/*
 * Hands a candidate list to the service, calling handleCandidates when variant is zero and
 * handleCandidatesAlt for any other value.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService

class ImeSuspendTask2(
    private val service: IMEService,
    private val mode: Int,
    private val callback: FloatingKeyboardBinding,
    private val variant: Byte,
) {
    suspend operator fun invoke(candidates: CandidateList2) {
        // A new loader is built on every call.
        val loader = SequenceLoader(16.toByte())
        if (variant == 0.toByte()) {
            service.handleCandidates(candidates, mode, callback, loader)
        } else {
            service.handleCandidatesAlt(candidates, mode, callback, loader)
        }
    }
}
