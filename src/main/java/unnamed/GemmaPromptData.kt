package unnamed

/**
 * A Gemma prompt template: a row of gemma_prompt_template. builtInKey names the built-in template
 * a row came from, and is null for the user's own.
 */
data class GemmaPromptData(
    @JvmField val id: Long = 0L,
    @JvmField val title: String,
    @JvmField val prompt: String,
    @JvmField val isEnabled: Boolean,
    @JvmField val sortOrder: Int,
    @JvmField val createdAt: Long,
    @JvmField val updatedAt: Long,
    @JvmField val inputModality: String,
    @JvmField val taskKind: String,
    @JvmField val outputMode: String,
    @JvmField val outputLanguage: String,
    @JvmField val candidateCount: Int,
    @JvmField val showInActionMenu: Boolean,
    @JvmField val isBuiltIn: Boolean = false,
    @JvmField val builtInKey: String? = null,
) {
    /** The key a built-in template is stored under (builtInKey); SyncUseCase seeds by it. */
    val key: String? get() = builtInKey
}
