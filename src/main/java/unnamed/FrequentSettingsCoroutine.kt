/*
 * Deletes entries and sets up two settings screens, all as suspend functions. deleteEntry picks
 * one of three stores by the position of the request's kind. Both loaders read setting candidates
 * through withContext(Dispatchers.IO, ...), store them in fragment.candidates, and then, back on
 * the caller's dispatcher, build a RecyclerView grid, its adapter and the listeners. Each loader
 * ends with refreshList. Candidates must be set before any filtering or id check, because those
 * steps read them.
 */
package unnamed

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import androidx.room.util.performSuspending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.emysti.edou.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment

/**
 * Needs request.kind to have ordinal 0, 1 or 2. The matching entry in remover.daos must be of the
 * cast type, or the cast throws ClassCastException.
 */
suspend fun deleteEntry(
    remover: EntryRemover,
    request: EntryRemoveRequest,
    record: EntryRecord
) {
    val daos = remover.daos
    // Entry kinds are matched by their position in the enum
    when (request.kind.ordinal) {
        0 -> (daos.first as FirstEntryDao).deleteById(record.id)
        1 -> (daos.second as SecondEntryDao).deleteById(record.id)
        2 -> {
            val repository = daos.third as ThirdEntryRepository
            val id = record.id
            val database = repository.dao.database
            // The third kind goes through Room's performSuspending on the repository's database,
            // not through a DAO method. The record id is wrapped in the passed function.
            performSuspending(database, false, true, DatabaseQueryFunction(id, 5))
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

suspend fun loadSettingsSearch(
    fragment: AddFrequentSettingsBottomSheet,
    context: Context
) {
    // Loading runs on the IO dispatcher; withContext then returns to the caller's context, so the
    // view setup below stays off IO.
    fragment.candidates = withContext(Dispatchers.IO, SettingsLoader(context, null, 1))
    fragment.listAdapter = SearchAdapter(FragmentCallback(fragment, 15))

    // The fragment's binding must still be set. The !! throws NullPointerException once the view
    // is gone.
    val recyclerView = fragment.binding!!.recyclerView as RecyclerView
    // Column count comes from the width: 599dp gives 1 column, 600dp gives 2.
    recyclerView.layoutManager = GridLayoutManager(
        fragment.requireContext(),
        if (fragment.resources.configuration.screenWidthDp < 600) 1 else 2
    )
    recyclerView.adapter = fragment.listAdapter

    val fragmentContext = fragment.requireContext()
    // Only categories of the currently filtered candidates get a chip.
    val presentCategories = fragment.filterCandidates().map { ObjectEquality.categoryOf(it as SearchEntry) }.toSet()
    val categoryOrder = listOf(
        SettingsCategory.KEYBOARD_DISPLAY,
        SettingsCategory.INPUT_METHOD,
        SettingsCategory.MORSE,
        SettingsCategory.VOICE_INPUT,
        SettingsCategory.CANDIDATE_CONVERSION,
        SettingsCategory.CONVERSION_ENGINE,
        SettingsCategory.DICTIONARY,
        SettingsCategory.AI_CONVERSION,
        SettingsCategory.CLIPBOARD_SHORTCUT,
        SettingsCategory.OPERATION_FEEDBACK,
        SettingsCategory.MANAGEMENT
    )
    // The "all" chip comes first, then every category that has settings
    val tabs = buildList {
        add(FrequentCategoryFilter(fragmentContext.getString(R.string.setting_frequent_category_all), null))
        // Chip order follows categoryOrder, not candidate order. A present category missing from
        // that list gets no chip.
        categoryOrder.filter { presentCategories.contains(it) }.forEach { category ->
            add(FrequentCategoryFilter(PreferenceKeys.labelFor(fragmentContext, PreferenceKeys.categoryTitleRes(category)), category))
        }
    }

    // Maps each chip's view id to its filter, in insertion order.
    val chipCategories = LinkedHashMap<Int, FrequentCategoryFilter>()
    (fragment.binding!!.chipGroup as ChipGroup).removeAllViews()
    tabs.forEachIndexed { index, tab ->
        val chip = Chip(fragment.requireContext())
        // Generated ids keep chip ids unique, so no map entry is overwritten.
        chip.id = View.generateViewId()
        chip.text = tab.title
        chip.isCheckable = true
        // Only the first chip, "all", starts checked.
        chip.isChecked = index == 0
        (fragment.binding!!.chipGroup as ChipGroup).addView(chip)
        chipCategories[chip.id] = tab
    }
    fragment.extras = chipCategories
    (fragment.binding!!.chipGroup as ChipGroup)
        .setOnCheckedStateChangeListener(MultiActionListener(fragment, 29))
    (fragment.binding!!.searchInput as TextInputEditText)
        .addTextChangedListener(DispatchingTextWatcher(fragment, 10))
    // Runs after the chip and text listeners are attached.
    fragment.refreshList()
}

suspend fun loadFrequentSettingsEditor(
    fragment: FrequentSettingsEditFragment,
    context: Context
) {
    fragment.candidates = withContext(Dispatchers.IO, SettingsLoader(context, null, 2))
    // Set of candidate keys, used to drop saved ids that no longer exist.
    val candidateIds = fragment.candidates.map { (it as SearchEntry).key }.toSet()

    // Drop saved ids that are no longer available
    var savedIds: List<String> = fragment.appPreference.frequentSettingIds
        .filter { candidateIds.contains(it) }
        .distinct()
    // Falls back to the base entries only if the preference key was never stored. A stored empty
    // list stays empty.
    if (!fragment.appPreference.storedKeys.contains(PreferenceStore.frequentSettingIdsPreference.first)) {
        savedIds = PreferenceKeys.baseEntries(fragment.requireContext())
            .map { (it as SearchEntry).key }
    }
    // The list is filtered to candidates and deduplicated in order. Example: [a, b, a, z] with z
    // not a candidate gives [a, b].
    val validIds = savedIds
        .filter { candidateIds.contains(it) }
        .distinct()
    // Writes the cleaned list back, so the stored ids match what the editor shows.
    fragment.appPreference.frequentSettingIds = validIds
    // A separate mutable copy, so edits to frequentKeys leave validIds untouched.
    fragment.frequentKeys = ArrayList(validIds)

    fragment.selectedAdapter = ThemeColorAdapter(
        FrequentSettingsEditCallback(fragment, 0),
        FrequentSettingsEditCallback(fragment, 1),
        SwitchFunction(fragment, 6)
    )

    val recyclerView = fragment._binding!!.f as RecyclerView
    recyclerView.layoutManager = GridLayoutManager(
        fragment.requireContext(),
        if (fragment.resources.configuration.screenWidthDp >= 600) {
            3 // 3 columns on screens at least 600dp wide
        } else {
            2
        }
    )
    recyclerView.adapter = fragment.selectedAdapter

    // Attaches drag handling to the same list. The helper is kept on the fragment.
    val itemTouchHelper = ItemTouchHelper(FrequentItemTouchCallback(fragment))
    itemTouchHelper.attachToRecyclerView(fragment._binding!!.f as RecyclerView)
    fragment.touchHelper = itemTouchHelper

    (fragment._binding!!.b as MaterialButton).setOnClickListener(EditFragmentClickListener(fragment, 0))
    (fragment._binding!!.d as MaterialButton).setOnClickListener(EditFragmentClickListener(fragment, 1))

    // Bound to viewLifecycleOwner, so FragmentManager drops the listener when the view is
    // destroyed.
    fragment.parentFragmentManager.setFragmentResultListener(
        "request_key_add_frequent_setting",
        fragment.viewLifecycleOwner,
        DispatchCallback(fragment, 0)
    )
    fragment.refreshList()
}

/**
 * Returns whatever source.dispatch returns for this target and handler.
 */
suspend fun dispatchEvent(
    source: EventSource,
    target: EventTarget,
    handler: (Any?, Any?) -> Any?
): Any? = source.dispatch(target, handler)
