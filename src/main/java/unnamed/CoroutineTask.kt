package unnamed

import android.content.Context
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingHomeFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingMainFragment

class CoroutineTask {

    suspend fun applyEntries(store: EntryStore, entries: ArrayList<Any>) {
        store.applyEntries(entries)
    }

    suspend fun runCandidates(provider: CandidateProvider, block: suspend () -> Any?): Any? {
        return provider.execute(false, GuardedBlockRunner(provider, null, block, 0))
    }

    suspend fun loadDictionary(fragment: DictionaryLearnFragment, text: String) {
        fragment.viewModel.handleInput(text)
    }

    suspend fun emitFileRef(collector: p11, source: FileRef) {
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

    suspend fun initSettings(activity: MainActivity): KeyboardSettings {
        val prefs = activity.appPreferenceProvider.get()
        // Initialized with the application context rather than the activity, then loaded; the same
        // prefs instance is returned.
        prefs.initialize(activity.applicationContext)
        prefs.load()
        return prefs
    }

    suspend fun applyBatch(target: BatchProcessor, batch: ArrayList<Any>) {
        target.processBatch(batch)
    }

    suspend fun observeActions(holder: PagingHolder, renderer: CandidateRenderer) {
        val prev = holder.callbacks
        holder.callbacks = renderer.callbacks
        // Carry the flags of the previous callbacks over to the new ones
        if (prev is PairedCallbacks) {
            val adapter = renderer.callbacks
            if (prev.firstPending) {
                adapter.onFirst()
            }
            if (prev.secondPending) {
                adapter.onSecond()
            }
        }
        // collect suspends until the events flow completes, and holder keeps renderer.callbacks
        // the whole time.
        renderer.events.collect(RendererCollector(holder, renderer, 5))
    }

    suspend fun loadHome(context: Context, fragment: SettingHomeFragment) {
        val data = TaskRunner.runTask(TaskKind.SEARCH, ContextTask(context, null, 3))
        // Items are stored on the fragment before showItems runs with the same list.
        fragment.settingItems = data
        fragment.renderItems(data)
    }

    suspend fun changeMainContext(fragment: SettingMainFragment, ctx: Context) {
        fragment.loadSettings(ctx)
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
