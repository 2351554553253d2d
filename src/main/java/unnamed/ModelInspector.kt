package unnamed

import java.io.File

/**
 * Describes an installed model file for the Gemma settings list. The on-device engine that could
 * read a model's own metadata is not bundled, so the file name (without its extension) is the
 * model's name and plain text is the only content kind claimed for it.
 */
object ModelInspector {
    @JvmStatic
    fun inspect(file: File): ModelInfo = ModelInfo(file.nameWithoutExtension, setOf(ContentKind.TEXT), file.length())
}
