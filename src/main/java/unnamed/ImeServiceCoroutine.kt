/*
 * Extension functions that keep IMEService in step with its data sources. Most open a Room flow
 * with createFlow, which reruns its query block whenever the named table changes. They collect it
 * with collectLatest, so a new emission cancels the handler still working on the previous one.
 * loadSumireSpecialKeys joins two such table flows so its sink gets both override sets together.
 * Smaller helpers emit boolean flags into flagFlow, call prepare, or move work onto
 * Dispatchers.IO.
 */
package unnamed

import androidx.room.coroutines.createFlow

import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun IMEService.emitFalseToFlow() {
    flagFlow.emit(false)
}

suspend fun IMEService.prepareTask() {
    prepare()
}

/**
 * For example, with true cached at the head of the replay cache nothing is sent, while false or an
 * empty cache leads to an emit of true.
 */
suspend fun IMEService.emitTrueIfNotTop() {
    // Emits only when the cached value is not already true.
    if (flagState.replayCache.firstOrNull() != true) {
        flagFlow.emit(true)
    }
}

suspend fun IMEService.loadCandidateOrderOverrides() {
    // The false argument means the query block does not run inside a transaction. It reruns after
    // each change to candidate_order_override.
    val flow = createFlow(
        candidateOrderOverrideRepository.dao.database,
        false,
        arrayOf("candidate_order_override"),
        PutEntryAction(4)
    )
    flow.collectLatest(OverrideCollector(2, null))
}

suspend fun IMEService.loadSumireSpecialKeys() {
    val placementFlow = createFlow(
        keyboardOverrideStore.placementOverrides.database,
        false,
        arrayOf("sumire_special_key_placement_overrides"),
        ExportJob(5)
    )
    val actionFlow = createFlow(
        keyboardOverrideStore.actionOverrides.database,
        false,
        arrayOf("sumire_special_key_action_overrides"),
        ExportJob(4)
    )
    // combine emits only after both flows have produced a value, then pairs the latest of each on
    // every change. collect, unlike collectLatest, lets each combined value finish before the next
    // is handled.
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
    // Only changes to the ng_word table make this flow emit again.
    val flow = createFlow(dao.database, false, arrayOf("ng_word"), NgWordQueryBlock(dao, 0))
    flow.collectLatest(NgWordCollector(this, null, 5))
}

suspend fun IMEService.collectMisc(enabled: Boolean) {
    mj2.h(arrayOf<Any>())
    applyEnabled(enabled)
}

suspend fun IMEService.collectShortCurrent() {
    defaultSource.itemsFlow.collectLatest(ImeCandidateCoroutine(this, null, 0) as suspend (Any?) -> Unit)
}

suspend fun IMEService.collectPhysicalShortcuts() {
    val flow = createFlow(
        keyEventRouter.dao.database,
        false,
        arrayOf("physical_keyboard_shortcut_items"),
        DispatchFunction(25)
    )
    flow.collectLatest(ImeCandidateCoroutine(this, null, 1) as suspend (Any?) -> Unit)
}

suspend fun IMEService.collectTenKeyFlow() {
    obtainState().updates.collectLatest(ServiceStateCollector(this, null, 9))
}

suspend fun IMEService.collectRomajiMap() {
    val maps = romajiMapRepository.observeMaps()
    val mapped: Flow<Any?> = StateHolder2(maps, this, 22)
    // Equal consecutive values are dropped, so the collector does not rerun when the mapped maps
    // have not changed.
    val flow = mapped.distinctUntilChanged()
    flow.collectLatest(ImeCandidateCoroutine(this, null, 3) as suspend (Any?) -> Unit)
}

suspend fun IMEService.collectCandidateKeys() {
    val observed: Flow<Any?> = converterHolder.observeEntries()
    observed.distinctUntilChanged().collectLatest(LayoutUpdateContinuation(this, null, 1) as suspend (Any?) -> Unit)
}

/**
 * The continuation is passed to loadLayouts. If loadLayouts returns COROUTINE_SUSPENDED, the
 * caller waits to be resumed. Otherwise that return value is the result.
 */
suspend fun IMEService.collectFlowState(): Any? = suspendCoroutineUninterceptedOrReturn { converterHolder.loadLayouts(it) }

suspend fun IMEService.collectEmptyState() {
    // Each new enabled value cancels any collectMisc call still running for the previous one.
    enabledState.collectLatest { enabled -> collectMisc(enabled) }
}

suspend fun IMEService.collectFontFlow() {
    val selector = ServiceSelector(this, 28)
    val flow = settingsFlow.map(selector)
    flow.collectLatest(ServiceValueCollector(4, null, this))
}

suspend fun IMEService.collectKeyMode() {
    val modeState = tenKeyQwertyMode
    // Value resolved for the current mode, shared with the collector.
    val resolved = FileRef()
    // The value is seeded from the mode state's current value before collection starts, so the
    // collector has a resolved value from its first run.
    resolved.value = resolveLayout(modeState.j.value as TenKeyQWERTYMode)
    modeState.collectLatest(TenKeyModeContinuation(this, resolved, null) as suspend (Any?) -> Unit)
}

suspend fun IMEService.collectOrderFlow() {
    // A capacity of -1 is Channel.CONFLATED, so only the newest pending event is kept while the
    // handler runs.
    eventFlow.buffer(-1).collectLatest(ImeCandidateCoroutine(this, null, 2) as suspend (Any?) -> Unit)
}
