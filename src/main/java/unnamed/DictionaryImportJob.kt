package unnamed

import android.net.Uri
import com.obvino.markdownhelperkeyboard.system_user_dictionary.ui.SystemUserDictionaryBuilderFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Imports into the system user dictionary in the builder screen's view scope (DispatchTask):
 * kind 9 one file, kind 10 a set of files, each in the mode that callback names.
 */
class DictionaryImportJob(
    private val fragment: Fragment,
    private val source: Any,
    private val callback: ImportResultCallback,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val builder = fragment as SystemUserDictionaryBuilderFragment
        when (kind.toInt()) {
            9 -> builder.runSystemUserDictionaryImport(source as Uri, callback)
            else -> builder.runSystemUserDictionaryInternalImport(source as LinkedHashSet<Uri>, callback)
        }
    }
}
