package unnamed

/**
 * What MembershipSyncJob's other kinds are handed: an owner of the repository that stores a
 * composing key event by its code.
 */
interface ComposingKeyEventOwner {
    val repository: Repository

    interface Repository {
        suspend fun insertComposingKeyEvent(code: Int)
    }
}
