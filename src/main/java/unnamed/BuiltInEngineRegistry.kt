package unnamed

/**
 * What MembershipSyncJob's kind 1 is handed: an owner of the engine registry, which registers an
 * engine by its id.
 */
interface BuiltInEngineRegistry {
    val engines: Engines

    interface Engines {
        suspend fun registerEngine(id: Int)
    }
}
