package unnamed

/**
 * The state of the on-device Gemma model, as GemmaModelStore.stateFlow publishes it and the Gemma
 * settings screen shows it: a model imported but not loaded, no model, a device ABI the engine
 * does not run on, loading (LoadingState), ready, or failed with a message.
 */
interface CoroutineScopeRef

/** A model file is imported (its path is saved) but not loaded yet. */
object ImportedState : CoroutineScopeRef

/** No model file is imported. */
object MissingState : CoroutineScopeRef

/** The device's ABI is not one the on-device engine runs on. */
object UnsupportedAbiState : CoroutineScopeRef

/** The model at path is loaded; version is shown beside its name. */
data class ReadyState(@JvmField val path: String, @JvmField val version: String) : CoroutineScopeRef

/** Loading the model failed with message. */
data class ErrorState(@JvmField val message: String) : CoroutineScopeRef
