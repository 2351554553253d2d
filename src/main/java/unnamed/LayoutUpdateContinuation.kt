/*
 * Holds two coroutine bodies on IMEService, chosen by `case`. Case 0 loads fonts and then follows
 * the font cache state. Case 1 applies a newly received list of custom keyboard layouts. label
 * records where a body suspended, so each invokeSuspend call resumes at the matching step.
 * receivedValue carries the argument given to create into the first run and is cleared before each
 * suspension. In case 1, layouts without a stable id are filled in and read again from the
 * database. Then either each slot of custom type is checked against the new layouts, or the
 * selected layout is found by stable id, index or saved preference, and the keyboard views are
 * updated.
 */
package unnamed

import com.obvino.core.domain.state.InputMode
import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.custom_keyboard.view.FlickKeyboardView
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

@Suppress(
    "NOTHING_TO_INLINE",
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "UNUSED_VARIABLE",
    "UNUSED_PARAMETER",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_CHANGED_VALUE",
    "USELESS_CAST",
    "USELESS_IS_CHECK",
    "REDUNDANT_ELSE_IN_WHEN",
    "REDUNDANT_MODALITY_MODIFIER",
    "REDUNDANT_VISIBILITY_MODIFIER",
    "UNREACHABLE_CODE",
    "USELESS_ELVIS",
    "VARIABLE_WITH_REDUNDANT_INITIALIZER",
)
/**
 * Arity 2 matches Function2. The first argument is a scope for case 0 and a layout list for case
 * 1, and the second is the completion.
 */
class LayoutUpdateContinuation(service: IMEService, completion: Continuation<*>?, case: Byte) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    val `case`: Byte = case
    val service: IMEService = service

    /**
     * 0 means a first run, and 1 and 2 mark the suspension point that was reached. Any other value
     * makes invokeSuspend throw.
     */
    var label: Byte = 0

    var receivedValue: Any? = null

    /**
     * Case 0 gives a case-0 copy and any other case gives a case-1 copy. Both store value, so case
     * 1 can read its layout list from receivedValue.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (`case`.toInt()) {
            0 -> {
                val continuation = LayoutUpdateContinuation(service, completion, 0)
                continuation.receivedValue = value
                return continuation
            }
            else -> {
                val continuation = LayoutUpdateContinuation(service, completion, 1)
                continuation.receivedValue = value
                return continuation
            }
        }
    }

    /**
     * Case 0 returns COROUTINE_SUSPENDED to the caller whatever the body returned, while case 1
     * passes the body's result through.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (`case`.toInt()) {
            0 -> {
                (create(p1 as CoroutineScope?, p2 as Continuation<*>) as LayoutUpdateContinuation?)!!.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> (create(p1 as List<CustomKeyboardLayout>?, p2 as Continuation<*>) as LayoutUpdateContinuation?)!!.invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(param: Result<Any?>): Any? {
        when (`case`.toInt()) {
            0 -> {
                // A font-loading failure is caught here rather than thrown, so the state
                // collection below starts either way.
                val outcome: Result<FontLoadResult>
                when (label.toInt()) {
                    0 -> {
                        param.getOrThrow()
                        outcome = runCatching {
                            val localFontRepository = service.fontCache
                            receivedValue = null
                            label = 1
                            // Runs loadFonts with this instance as its continuation. If it
                            // suspends, the resume comes back with label 1 and carries the loaded
                            // fonts or the failure in param.
                            val loaded = suspend { localFontRepository.loadFonts() }.startCoroutineUninterceptedOrReturn(this)
                            if (loaded === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            loaded as FontLoadResult
                        }
                    }
                    1 -> {
                        // getOrThrow inside runCatching turns a failed load into a failed outcome
                        // instead of an exception.
                        outcome = runCatching {
                            param.getOrThrow()
                            param.getOrNull() as FontLoadResult
                        }
                    }
                    // Resuming after the font state collection throws the failure in `param`, or
                    // an IllegalStateException. This body has no normal end.
                    2 -> throw (param.exceptionOrNull() ?: IllegalStateException("collect returned"))
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failed load is only logged. The outcome's value is not used after this point.
                if (outcome.exceptionOrNull() != null) {
                    Logger2.error()
                }
                val fontState = service.fontCache.state
                // The collector is wrapped as a FlowCollector that calls it for each value. Label
                // 2 makes any resume after the collection land in the throwing branch.
                val collector = ServiceStateCollector(service, null, 2)
                receivedValue = null
                label = 2
                FlowOperators.collect(fontState, FlowCollector<Any?> { collector(it) }, this)
                return COROUTINE_SUSPENDED
            }
            else -> {
                // Every path that reaches the code below sets it. A first run takes it from
                // receivedValue, a run resumed at label 1 from the database reload, and a run
                // resumed at label 2 from param.
                lateinit var layouts: List<CustomKeyboardLayout>
                // True when stable ids were filled in. This forces a database read whose result
                // replaces layouts.
                var reload = false
                when (label.toInt()) {
                    0 -> {
                        param.getOrThrow()
                        // The list arrived through create. receivedValue is cleared before any
                        // suspension below.
                        layouts = receivedValue as List<CustomKeyboardLayout>
                        // A layout with a blank stable id makes the store update the layouts, which are then read again.
                        if (layouts.any { layout -> layout.stableId.isBlank() }) {
                            val store = service.converterHolder
                            receivedValue = null
                            label = 1
                            // If fillMissingStableIds suspends, the resume comes back with label 1
                            // and takes the reload path.
                            if (store.fillMissingStableIds(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            reload = true
                        }
                    }
                    1 -> {
                        param.getOrThrow()
                        reload = true
                    }
                    // Resumed after the reload suspended, so param carries the list that was read
                    // again.
                    2 -> {
                        param.getOrThrow()
                        layouts = param.getOrNull() as List<CustomKeyboardLayout>
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (reload) {
                    val store = service.converterHolder
                    receivedValue = null
                    label = 2
                    val database = store.keyDao
                    val queryExecutor = database.database
                    // Reads the layouts through the store's key DAO on its database. Label 2 was
                    // set first, so a suspended read resumes in the branch that takes the list
                    // from param.
                    val reloaded = DatabaseCalls.performSuspending(this, KeyboardTaskFunction(database), queryExecutor, true, false)
                    if (reloaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    layouts = reloaded as List<CustomKeyboardLayout>
                }

                val numberKeyboardKinds = IMEService.numberKeyboardKinds
                val modeState = service.tenKeyQwertyMode
                // When a special keyboard mode is set, the configuration of each custom slot is
                // checked again. Otherwise the single custom layout selection is resolved.
                if (service.specialKeyboardMode != null) {
                    service.customKeyboards = layouts
                    val focusedSlot = service.currentKeyId
                    // The focused slot is detached before any slot changes. `currentKeyId` is
                    // cleared and the slot is reattached afterwards.
                    focusedSlot?.let { slotHandle -> service.endKeyAction(slotHandle) }
                    // The stable ids in the new list. Each slot's config is passed through
                    // withValidLayouts with this set.
                    val availableStableIds: Set<String> = layouts.map { it.stableId }.toSet()

                    val slots = service.keyboardStates.values
                        .filter { slot -> slot.layoutConfig.keyboardType == KeyboardType.CUSTOM }
                    for (slot in slots) {
                        val layoutConfig = slot.layoutConfig
                        val views = slot.views
                        val resolvedConfig = layoutConfig.withValidLayouts(availableStableIds)
                        // An unchanged config leaves the slot alone. If the slot is in custom
                        // mode, only its floating custom view is attached again.
                        if (resolvedConfig == slot.layoutConfig) {
                            if (slot.activeMode == TenKeyQWERTYMode.Custom) {
                                IMEService.attachKeyboardView(service, views.customLayoutFloating)
                            }
                        } else {
                            // A changed config resets the slot to default mode, Japanese input and
                            // an untoggled state. The config is saved under the slot id, and the
                            // ten-key mode is applied again to the slot's keyboard view if one is
                            // found.
                            slot.layoutJob?.cancel(null)
                            slot.layoutConfig = resolvedConfig
                            slot.currentMode = TenKeyQWERTYMode.Default
                            slot.activeMode = TenKeyQWERTYMode.Default
                            slot.inputMode = InputMode.ModeJapanese
                            slot.isToggled = false
                            slot.inputState = SlotInputState(3, false)
                            service.slotConfigStore.value.save(slot.slotId, resolvedConfig)
                            views.keyboardViewFloating.setCurrentMode(slot.inputMode)
                            views.floatingSymbolKeyboard.visibility = 8
                            IMEService.findKeyboardView(views)?.let { keyboardView ->
                                service.applyTenKeyMode(keyboardView, slot.currentMode, true)
                            }
                        }
                    }
                    service.currentKeyId = null
                    focusedSlot?.let { slotHandle -> service.beginKeyAction(slotHandle) }
                    service.refreshKeyboardState()
                }
                else {
                    // Read before customKeyboards is replaced below, so the index lookup uses the
                    // old list. It takes the first non-blank of the service's stored id, the id at
                    // the current index and the saved preference id.
                    val currentStableId: String? = service.customLayoutStableId?.takeIf { stableId -> !stableId.isBlank() }
                        ?: service.customKeyboards.getOrNull(service.customLayoutIndex)
                            ?.stableId
                            ?.takeIf { stableId -> !stableId.isBlank() }
                        ?: run {
                            service.keyboardSettings
                            PreferenceStore.lastCustomLayoutId()
                                ?.takeIf { stableId -> !stableId.isBlank() }
                        }

                    // This result tells us which layout should win after the list changed.
                    val previousIndex = service.customLayoutIndex
                    val selection: ResolvedCustomKeyboardSelection? = if (layouts.isEmpty()) {
                        null
                    } else {
                        // A blank or missing id skips the lookup, so the index fallback is used.
                        val matchedIndex: Int? = if (currentStableId != null && !currentStableId.isBlank()) {
                            LayoutSelection.indexOfStableId(currentStableId, layouts)
                        } else {
                            null
                        }
                        if (matchedIndex != null) {
                            ResolvedCustomKeyboardSelection(
                                matchedIndex,
                                layouts[matchedIndex].stableId,
                                TabSelectionReason.LayoutsChangedKeepStableId,
                            )
                        } else {
                            // Example: a previous index of 3 with two new layouts gives 0, a
                            // previous index of 1 keeps 1, and a negative index gives 0.
                            val fallbackIndex = if (previousIndex < 0 || previousIndex >= layouts.size) 0 else previousIndex
                            ResolvedCustomKeyboardSelection(
                                fallbackIndex,
                                layouts[fallbackIndex].stableId,
                                TabSelectionReason.LayoutsChangedFallbackIndex,
                            )
                        }
                    }
                    // The new list is stored before the selection is applied, so every later read
                    // of customKeyboards sees it.
                    service.customKeyboards = layouts
                    if (selection == null) {
                        // No layouts are left. State is reset and a remembered id is cleared when
                        // remembering is on. A keyboard in custom mode is given the empty list,
                        // and a number keyboard of a listed kind is reset.
                        service.resetCustomLayoutState()
                        service.keyboardSettings
                        if (PreferenceStore.rememberCustomLayout() == true) {
                            service.keyboardSettings
                            PreferenceStore.setLastCustomLayoutId("")
                        }
                        if (modeState.flow.value == TenKeyQWERTYMode.Custom) {
                            service.keyboardProcessor?.updateMode(TenKeyQWERTYMode.Custom, emptyList<CustomKeyboardLayout>())
                            service.handleEmptyCustomLayouts()
                        }
                        else if ((modeState.flow.value == TenKeyQWERTYMode.Number) && numberKeyboardKinds.contains(service.activeKeyboardKind)) {
                            service.resetNumberKeyboard()
                        }
                    }
                    else {
                        service.customLayoutIndex = selection.index
                        val selectedIndex = selection.index
                        val selectedStableId = selection.stableId
                        // A blank stable id is stored as null, so the next resolution falls
                        // through to the index.
                        service.customLayoutStableId = if (selectedStableId.isBlank()) null else selectedStableId
                        val selectedLayout: CustomKeyboardLayout? = service.customKeyboards.getOrNull(selectedIndex)
                        if (selectedLayout == null) {
                            service.resetCustomLayoutState()
                            service.handleEmptyCustomLayouts()
                        }
                        else {
                            service.keyboardSettings
                            // Whether the chosen id is saved depends on shouldRemember, given the
                            // layout, the remember setting and the reason it was chosen.
                            if (LayoutSelection.shouldRemember(
                                    selectedLayout,
                                    PreferenceStore.rememberCustomLayout() == true,
                                    selection.reason,
                                )
                            ) {
                                service.keyboardSettings
                                PreferenceStore.setLastCustomLayoutId(selectedLayout.stableId)
                            }
                            val modeFlow = modeState.flow
                            if (modeFlow.value == TenKeyQWERTYMode.Custom) {
                                service.keyboardProcessor?.updateMode(TenKeyQWERTYMode.Custom, service.customKeyboards)
                                service.refreshKeyboardLayout()
                                // The previous load job is cancelled before the new one is
                                // launched on Dispatchers.Default, so the two do not run side by
                                // side. The cast throws if the custom keyboard view is not a
                                // FlickKeyboardView.
                                service.customLayoutJob?.cancel(null)
                                service.customLayoutJob = BuildersKt.launch(
                                    service.serviceScope,
                                    Dispatchers.Default,
                                    null,
                                    CustomLayoutLoadTask(selectedLayout, service, service.keyboardBinding.customKeyboardView as FlickKeyboardView, null, 0),
                                    2,
                                )
                                // After the launch, the ten-key mode is set and applied from the
                                // mode flow's current value, with a view refresh in between.
                                service.setTenKeyMode(modeFlow.value as TenKeyQWERTYMode)
                                service.refreshKeyboardView()
                                service.applyTenKeyMode(modeFlow.value as TenKeyQWERTYMode, false)
                            }
                            else if ((modeFlow.value == TenKeyQWERTYMode.Number) && numberKeyboardKinds.contains(service.activeKeyboardKind)) {
                                service.resetNumberKeyboard()
                            }
                        }
                    }
                }
                // Case 1 completes with Unit once the layouts are applied. Only the suspension
                // points above return early.
                return Unit
            }
        }
    }
}
