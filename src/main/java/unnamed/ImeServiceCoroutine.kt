package unnamed

import androidx.room.CoroutinesRoom

import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

suspend fun IMEService.emitFalseToFlow() {
    flagFlow.emit(false)
}

suspend fun IMEService.prepareTask() {
    prepare()
}

suspend fun IMEService.emitTrueIfNotTop() {
    // Emits only when the cached value is not already true.
    if (flagState.replayCache.firstOrNull() != true) {
        flagFlow.emit(true)
    }
}

suspend fun IMEService.loadCandidateOrderOverrides() {
    val flow = CoroutinesRoom.createFlow(
        candidateOrderOverrideRepository.dao.database,
        false,
        arrayOf("candidate_order_override"),
        RoomQueryBlock(4)
    )
    // collectLatest cancels the collector's work for an older value as soon as a newer one
    // arrives.
    flow.collectLatest(OverrideCollector(2, null))
}

suspend fun IMEService.loadSumireSpecialKeys() {
    val placementFlow = CoroutinesRoom.createFlow(
        sumireSpecialKeyRepository.placementDao.database,
        false,
        arrayOf("sumire_special_key_placement_overrides"),
        SpecialKeyQueryBlock(5)
    )
    val actionFlow = CoroutinesRoom.createFlow(
        sumireSpecialKeyRepository.actionDao.database,
        false,
        arrayOf("sumire_special_key_action_overrides"),
        SpecialKeyQueryBlock(4)
    )
    // combine waits until both flows have emitted once, then emits on every later value from
    // either.
    combine(placementFlow, actionFlow, OverrideCombiner(3, null, 0))
        .collect(OverrideSink(this, 1))
}

/**
 * Returns the block's result, run in the context Dispatchers.IO.
 */
suspend fun IMEService.resetExtractorSource(): Any? =
    withContext(Dispatchers.IO, BackgroundTask(1, null, backgroundWorker()))

suspend fun IMEService.loadNgWords() {
    val dao = ngWordRepository.dao
    val flow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("ng_word"), NgWordQueryBlock(dao, 0))
    flow.collectLatest(NgWordCollector(this, null, 5))
}

suspend fun IMEService.collectMisc(enabled: Boolean) {
    mj2.h(arrayOf<Any>())
    applyEnabled(enabled)
}

suspend fun IMEService.collectShortCurrent() {
    shortCurRepository.items.collectLatest(ServiceCollector(this, null, 0))
}

suspend fun IMEService.collectPhysicalShortcuts() {
    val flow = CoroutinesRoom.createFlow(
        physicalKeyboardShortcutRepository.dao.database,
        false,
        arrayOf("physical_keyboard_shortcut_items"),
        ShortcutQueryBlock(25)
    )
    flow.collectLatest(ServiceCollector(this, null, 1))
}

suspend fun IMEService.collectTenKeyFlow() {
    obtainState().updates.collectLatest(ServiceStateCollector(this, null, 9))
}

suspend fun IMEService.collectRomajiMap() {
    val maps = romajiMapRepository.observeMaps()
    val mapped: Flow<Any?> = ServiceMappedFlow(maps, this, 22)
    val flow = mapped.distinctUntilChanged()
    flow.collectLatest(ServiceCollector(this, null, 3))
}

suspend fun IMEService.collectCandidateKeys() {
    val observed: Flow<Any?> = storeManager().observe()
    observed.distinctUntilChanged().collectLatest(StoreCollector(this, null, 1))
}

suspend fun IMEService.collectFlowState(): Any? = storeManager().sync()

suspend fun IMEService.collectEmptyState() {
    // A new enabled value cancels a collectMisc call still running for the previous one.
    enabledState.collectLatest { enabled -> collectMisc(enabled) }
}

suspend fun IMEService.collectFontFlow() {
    val selector = ServiceSelector(this, 28)
    val flow = DerivedFlow(y11(selector, settingsFlow, null), 8)
    flow.collectLatest(ServiceValueCollector(4, null, this))
}

suspend fun IMEService.collectKeyMode() {
    val modeState = tenKeyQwertyModeState
    // Value resolved for the current mode, shared with the collector.
    val resolved = od3()
    // Throws if the current value is null or not a TenKeyQWERTYMode; the value is resolved once
    // before collection starts.
    resolved.j = resolveLayout(modeState.j.value as TenKeyQWERTYMode)
    modeState.collectLatest(KeyModeCollector(this, resolved, null))
}

suspend fun IMEService.collectOrderFlow() {
    eventFlow.buffer(-1).collectLatest(ServiceCollector(this, null, 2))
}
