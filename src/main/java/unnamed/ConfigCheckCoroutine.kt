/*
 * Runs a ConfigCheckBlock built from the stored values through spec.withConnection and returns
 * whatever that call yields.
 */
package unnamed

class ConfigCheckCoroutine(
    private val spec: CandidateProvider,
    private val value: Boolean,
    private val string: Boolean,
    private val flow: SingleArgFunction
) {
    suspend fun run(): Any? {
        return spec.withConnection(value, ConfigCheckBlock(null, flow, spec, string, value))
    }
}
