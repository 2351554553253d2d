package unnamed

import com.obvino.markdownhelperkeyboard.local_font.LocalFontSettingsFragment
import kotlinx.coroutines.flow.FlowCollector

/** Shows each local font state on the local font screen (LocalFontSettingsLoader; kind 0 is the only one used). */
class LocalFontStateCollector(
    private val fragment: LocalFontSettingsFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fragment.render(value as LocalFontState)
    }
}
