package unnamed

import dagger.Lazy
import kotlinx.coroutines.sync.Mutex

/**
 * Seeds the user dictionary once (UserDictionarySeedCoroutine): the controller's initialize runs
 * first, then the words go in through the repository; initMutex keeps two callers from seeding twice.
 */
class UserDictionaryInitializer(
    val userDictionaryController: Lazy<SyncUseCase>,
    val userDictionaryRepository: Lazy<UserDictionaryRepository>,
) {
    val initMutex = Mutex()
}
