/*
 * Evicts a font file from a FontCache as a coroutine body. Under the cache's fetcher lock, and
 * only while isDisabled is false, it clears the active entry whose id equals maxAge and deletes
 * the file held in fileRef. After the lock it deletes file and removes its name from
 * partFileNames.
 */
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
        val entry: LoadedFont? = cache.activeManager
        // The entry is cleared only while its id equals maxAge; an entry with another id is
        // kept.
        if (entry != null && entry.id == maxAge) {
          cache.activeManager = null
        }
      }

      if (!isDisabled.element) {
        cache.fontStore().delete(fileRef.element)
      }
    }

    // Runs after the lock is released, whatever isDisabled holds.
    cache.fontStore().delete(file)
    return cache.partFileNames.remove(file.name)
  }
}
