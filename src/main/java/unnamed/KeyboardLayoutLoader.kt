package unnamed

import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.withContext

class KeyboardLayoutLoader {
    private val service: IMEService
    private var holder: CustomKeyboardLayout? = null
    private var stableId: String = ""
    private var layoutId: Long = 0L

    constructor(layout: CustomKeyboardLayout, service: IMEService) {
        this.holder = layout
        this.service = service
    }

    /**
     * Only this constructor sets stableId and layoutId, which loadSelectionActions reads; holder
     * stays null here.
     */
    constructor(service: IMEService, stableId: String, layoutId: Long) {
        this.service = service
        this.stableId = stableId
        this.layoutId = layoutId
    }

    suspend fun loadLayout() {
        // Without a holder, as after the second constructor, nothing is loaded.
        val h = holder ?: return
        val layoutId = h.layoutId
        val stableId = h.stableId

        // A failed fetch or a failed cast logs a warning and returns before any service state
        // changes.
        val fetched = runCatching {
            firstEmission(service.layoutRepository().layoutFlow(layoutId)) as KeyboardLayout
        }
        if (fetched.isFailure) {
            SmartRomajiConverter.logger.warn()
            return
        }

        val layout = fetched.getOrThrow()

        layout.toString()
        SmartRomajiConverter.logger.debug()

        service.layoutRepository()
        val custom = ConverterHolder.convert(layout)

        layout.isRomaji
        custom.isRomaji

        SmartRomajiConverter.logger.debug()

        // Romaji and direct-mode state come from the converted layout, and shift is reset before
        // the action coroutine runs.
        service.romajiState = service.computeRomaji(layoutId, stableId, custom.isRomaji)
        service.directModeState = service.computeDirect(layoutId, stableId, custom.isDirectMode)
        service.shiftState = ShiftState.OFF
        withContext(SettingsModule.dispatcher) {
            ImeActionCoroutine(service, layoutId, stableId, custom, null).run()
        }
    }

    suspend fun loadSelectionActions() {
        val layoutId = this.layoutId
        val stableId = this.stableId
        val actions = run {
            val entries: List<SelectionActionEntry>

            // A layout that is not loaded, is in direct mode or is in a macro-key input mode
            // yields no actions, but the loader still runs.
            if (!service.isLayoutLoaded || service.isCurrentLayoutDirectMode ||
                service.currentInputMode in IMEService.macroKeys
            ) {
                entries = emptyList()
            } else {
                val database = service.textMacroRepository.dao.database
                @Suppress("UNCHECKED_CAST")
                val macros = queryDatabase(DatabaseQuery(15.toByte()), database, true, false) as Iterable<TextMacro>
                // A body that fails to parse drops only that row.
                entries = macros.mapNotNull { row ->
                    // Only macros whose template has a selection placeholder become actions
                    val template = runCatching { parseTemplate(row.body) }.getOrNull() ?: return@mapNotNull null
                    if (TemplatePart.SELECTION !in template.parts) {
                        return@mapNotNull null
                    }
                    // The length is clamped before narrowing, so 300 becomes 255, stored as the
                    // signed byte -1.
                    val key = stableId.length.coerceAtMost(255).toByte()
                    val offset = SelectionOffset(row.id)
                    SelectionActionEntry(
                        keyGroup = Candidate2(
                            row.name,
                            52.toByte(),
                            key,
                            Int.MAX_VALUE,
                            null, null, null,
                            row.id,
                            null, null, null, null, null, null, 0, 65376
                        ),
                        operation = offset,
                    )
                }
            }
            entries
        }

        withContext(SettingsModule.dispatcher) {
            SelectionActionsLoader(service, layoutId, stableId, actions, emptyList()).run()
        }
    }
}
