/*
 * Applies a stored keyboard layout to the service and builds selection actions from text macros.
 * The layout constructor feeds loadLayout; the id constructor sets the fields that
 * loadSelectionActions reads. loadLayout converts the first emitted layout, sets romaji, direct
 * mode and shift on the service, then runs ImeActionCoroutine on the main thread.
 * loadSelectionActions reads macros on the IO dispatcher and passes the filtered list to
 * SelectionActionsLoader on the main thread.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FullKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class KeyboardLayoutLoader {
    private val service: IMEService
    private var holder: CustomKeyboardLayout? = null
    /**
     * These keep their defaults, an empty string and 0, when the layout constructor is used.
     */
    private var stableId: String = ""
    private var layoutId: Long = 0L

    constructor(layout: CustomKeyboardLayout, service: IMEService) {
        this.holder = layout
        this.service = service
    }

    constructor(service: IMEService, stableId: String, layoutId: Long) {
        this.service = service
        this.stableId = stableId
        this.layoutId = layoutId
    }

    suspend fun loadLayout() {
        // Without a layout, as after the id constructor, nothing is loaded or changed.
        val h = holder ?: return
        val layoutId = h.layoutId
        val stableId = h.stableId

        val fetched = runCatching {
            service.converterHolder.observeKeyboardLayout(layoutId).first()
        }
        // When fetching fails, the method returns before any service mode or shift state is
        // touched.
        if (fetched.isFailure) {
            mj2.E()
            return
        }

        val layout = fetched.getOrThrow()

        layout.toString()
        mj2.h()

        service.converterHolder
        val custom = service.converterHolder.convertLayout(layout)

        layout.layout.isRomaji
        custom.isRomaji

        mj2.h()

        // The converted layout's own romaji and direct flags are passed into each load, and shift
        // is reset to OFF before the main-thread step.
        service.isRomajiEnglish = service.loadRomajiMode(layoutId, stableId, custom.isRomaji)
        service.isDirectMode = service.loadDirectMode(layoutId, stableId, custom.isDirectMode)
        service.shiftState = ShiftState.OFF
        withContext(Dispatchers.Main) {
            ImeActionCoroutine(service, layoutId, stableId, custom, null, 3).invokeSuspend(Unit)
        }
    }

    suspend fun loadSelectionActions() {
        val layoutId = this.layoutId
        val stableId = this.stableId
        val actions = run {
            val entries: List<SelectionActionEntry>

            // No actions are offered while the input view is inactive, in direct mode, or in a
            // macro input mode.
            if (!service.isInputViewActive || service.isDirectMode ||
                service.currentInputMode in IMEService.macroKeys
            ) {
                entries = emptyList()
            } else {
                val macros = withContext(Dispatchers.IO) { service.textMacroRepository.getAll() }
                // A body that fails to parse drops its row rather than failing the whole list.
                entries = macros.mapNotNull { row ->
                    // Only macros whose template has a selection placeholder become actions
                    val template = runCatching { CoreUtils.parseTemplate(row.body) }.getOrNull() ?: return@mapNotNull null
                    if (ClipboardSourceType.SELECTION !in template.sourceTypes) {
                        return@mapNotNull null
                    }
                    // The length is capped at 255 and then turned into a signed Byte, so a length
                    // of 200 becomes -56.
                    val key = stableId.length.coerceAtMost(255).toByte()
                    val offset = TextMacroCandidate(row.id)
                    SelectionActionEntry(
                        Candidate2(
                            row.name,
                            52.toByte(),
                            key,
                            Int.MAX_VALUE,
                            null, null, null,
                            row.id,
                            null, null, null, null, null, null, 0, 65376
                        ),
                        offset,
                    )
                }
            }
            entries
        }

        withContext(Dispatchers.Main) {
            SelectionActionsLoader(service, layoutId, stableId, actions, emptyList<Any>(), null, 1).invokeSuspend(Unit)
        }
    }
}
