@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingHomeFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingMainFragment

/**
 * The body of several launches, chosen by kind; each runs one suspending update. 0 turns a custom
 * zero-query entry on or off, 2 turns a Gemma prompt template on or off, and the activity form
 * loads the settings activity's preferences (SettingsCoroutine), 3 loads the settings home's entries. Kind 4 (the clipboard history
 * view model's switch, ReceiverFunction kind 6) pins or unpins a clipboard history item.
 */
class CoroutineTask(
    private val kind: Byte,
    private val completion: Continuation<*>?,
    private val owner: Any?,
    private val item: Any?,
    private val flag: Boolean,
) : Function2<Any?, Continuation<Any?>, Any?> {

    constructor(activity: MainActivity, completion: Continuation<*>?) : this(1, completion, activity, null, false)

    /** Runs the body with the caller's continuation: COROUTINE_SUSPENDED, or its result. */
    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { run() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun run(): Any? = when (kind.toInt()) {
        0 -> (owner as CustomZeroQueryGroupViewModel).repository.setEnabled(item as RecordItem, flag)
        1 -> initSettings(owner as MainActivity)
        3 -> loadHome(owner as Context, item as SettingHomeFragment)
        2 -> {
            val dao = (owner as RomajiOwner).repository.repository
            val template = item as GemmaPromptData
            performSuspending(dao.database, false, true, DispatchAction(dao, template.copy(isEnabled = flag, updatedAt = System.currentTimeMillis()), 2))
            Unit
        }
        4 -> (owner as ClipboardHistoryViewModel).repository.setPinned((item as com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem).id, flag)
        else -> throw IllegalStateException("CoroutineTask kind $kind")
    }

    suspend fun applyEntries(store: EntryStore, entries: ArrayList<Any>) {
        store.applyEntries(entries)
    }

    suspend fun runCandidates(provider: ConstructorMarker, block: suspend () -> Any?): Any? {
        return provider.useConnection(false) { GuardedBlockRunner(provider, block, 0).invoke(it) }
    }

    suspend fun loadDictionary(fragment: DictionaryLearnFragment, text: String) {
        fragment.searchQuery = text
        fragment.applySearchQuery()
    }

    suspend fun emitFileRef(collector: FlowCollector<Any?>, source: FileRef) {
        val value = source.value
        // A value identical to sy1.d, compared by reference, is emitted as null; any
        // other value, including a real null, passes through unchanged.
        collector.emit(if (value === sy1.d) null else value)
        // Cleared only after emit returns, so if emit throws, the stored value stays in place.
        source.value = null
    }

    suspend fun applyLayouts(loader: KeyboardLayoutLoader4, layouts: ArrayList<Any>) {
        loader.loadLayouts(layouts)
    }

    suspend fun applyLayoutList(parser: l92, items: ArrayList<Any>) {
        parser.processItems(items)
    }

    suspend fun initSettings(activity: MainActivity): PreferenceStore {
        val prefs = activity.appPreferenceProvider.get() as PreferenceStore
        // Initialized with the application context rather than the activity, then loaded; the same
        // prefs instance is returned.
        PreferenceStore.init(activity.applicationContext)
        PreferenceStore.initialize()
        return prefs
    }

    suspend fun applyBatch(target: BatchProcessor, batch: ArrayList<Any>) {
        target.processBatch(batch)
    }

    suspend fun observeActions(holder: PagingHolder, renderer: CandidateRenderer) {
        val prev = holder.callbacks
        holder.callbacks = renderer.viewStore
        // Carry the flags of the previous callbacks over to the new ones
        if (prev is PagingHolder.PendingCallbacks) {
            val adapter = renderer.viewStore
            if (prev.firstPending) {
                adapter.onPrimary()
            }
            if (prev.secondPending) {
                adapter.onSecondary()
            }
        }
        // collect suspends until the events flow completes, and holder keeps renderer.callbacks
        // the whole time.
        renderer.layoutEngine.collect(RendererCollector(holder, renderer, 5))
    }

    suspend fun loadHome(context: Context, fragment: SettingHomeFragment) {
        val data = suspendCoroutineUninterceptedOrReturn<Any?> {
            BuildersKt.withContext(BackupCategory.SEARCH, SuspendInputMethodCheck(context, null, 3), it)
        } as List<*>
        // Items are stored on the fragment before showItems runs with the same list.
        fragment.settingItems = data
        fragment.renderItems(data)
    }

    suspend fun changeMainContext(fragment: SettingMainFragment, ctx: Context) {
        fragment.navigateIfKeyboardDisabled(ctx)
    }

    suspend fun applyFiltered(holder: FilteredItemsHolder, items: ArrayList<Any>) {
        holder.applyItems(items)
    }

    suspend fun applyTextList(holder: TextListHolder, items: List<Any>) {
        holder.applyItems(items)
    }

    suspend fun applyFlowList(holder: FlowListHolder, items: ArrayList<Any>): Any? {
        return holder.applyItems(items)
    }
}
