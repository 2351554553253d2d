package unnamed

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

public class CacheEvictor(
  public val cache: FontCache,
  public val file: File,
  public val isDisabled: Ref.BooleanRef,
  public val maxAge: Long,
  public val fileRef: Ref.ObjectRef<File>,
) : suspend (CoroutineScope) -> Any? {
  public override suspend fun invoke(scope: CoroutineScope): Any? {
    cache.fetcher.withLock {
      if (!isDisabled.element) {
        val entry: FileRef? = cache.entry
        // The entry is cleared only while its stamp equals maxAge; an entry with another stamp is
        // kept.
        if (entry != null && entry.stamp == maxAge) {
          cache.entry = null
        }
      }

      if (!isDisabled.element) {
        cache.store().delete(fileRef.element)
      }
    }

    // These run outside the lock and always run, even when isDisabled is set.
    cache.store().delete(file)
    return cache.displayNames.remove(file.name)
  }
}
