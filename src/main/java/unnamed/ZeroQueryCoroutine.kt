package unnamed

import androidx.room.coroutines.createFlow
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

// Among the candidates as long as the reading, prefers the one whose word matches; otherwise takes the first of them.
internal suspend fun IMEService.findWordByYomi(yomi: String, word: String): String? {
  val candidates: List<Candidate2> = withContext(candidateDispatcher, ServiceTask(this, yomi, null, 5))
  // Only candidates whose length equals the reading's length count, and an empty list gives null.
  val matching: List<Candidate2> = candidates.filter { it.length.toInt() == yomi.length }
  return matching.find { it.string == word }?.string ?: matching.firstOrNull()?.string
}

internal suspend fun FlowCollector<Any?>.loadCustomEntries(viewModel: CustomZeroQueryGroupViewModel, groupId: String) {
  val dao = viewModel.repository.dao
  createFlow(dao.database, false, arrayOf("custom_zero_query_entries"), StringQueryBlock(groupId, 2)).collect(this)
}

/**
 * The dictionary screen's groups (CustomZeroQueryDictionaryViewModel.uiState), again whenever the table changes: the
 * entries (PutEntryAction 21, by displayKey) one group a lookupKey, narrowed by the search text and the filter, in the
 * sort order; the total counts every group. Guesses: the search matches the key or a candidate, Enabled lists groups
 * with an enabled candidate and Disabled the others, Updated and CandidateCount put the newest and the largest first.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun loadCustomGroups(viewModel: CustomZeroQueryDictionaryViewModel) {
  val entries = createFlow(viewModel.repository.dao.database, false, arrayOf("custom_zero_query_entries"), PutEntryAction(21) as (androidx.sqlite.SQLiteConnection) -> List<RecordItem>)
  combine(entries, viewModel.searchQuery, viewModel.sortOrder, viewModel.filterState) { records, query, sort, filter ->
    val groups = records.groupBy { it.lookupKey }.map { (key, items) -> CustomZeroQueryGroup(items.maxOf { it.updatedAt }, key, items[0].displayKey, items) }
    val text = (query as String).trim()
    val shown = groups.filter { group ->
      (group.displayKey.contains(text) || group.entries.any { (it as RecordItem).candidate.contains(text) }) &&
        when (filter) {
          CustomZeroQueryFilter.Enabled -> group.enabledCount > 0
          CustomZeroQueryFilter.Disabled -> group.enabledCount == 0
          else -> true
        }
    }
    val sorted = when (sort) {
      ZeroQuerySortKey.Updated -> shown.sortedByDescending { it.updatedAt }
      ZeroQuerySortKey.CandidateCount -> shown.sortedByDescending { it.entries.size }
      else -> shown
    }
    ZeroQueryUiState(sorted, groups.size)
  }.collect { viewModel.uiState.value = it }
}

internal suspend fun FlowCollector<Any?>.loadTextMacros(input: String, viewModel: RenderContext) {
  val repository = viewModel.repository
  // Blank input uses the query with no search term; otherwise the trimmed, escaped input is bound
  // as the pattern.
  val macros = if (input.isBlank()) {
      createFlow(repository.dao.database, false, arrayOf("text_macro"), StaticQueryBlock(17))
      } else {
          // Backslash is escaped first so the escapes added for % and _ are not doubled; a_b%
          // becomes a\_b\%.
          val queryText: String = input.trim()
          // Escape the LIKE wildcards so the input is matched literally.
          val likeQuery: String = queryText.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
          createFlow(repository.dao.database, false, arrayOf("text_macro"), StringQueryBlock(likeQuery, 18))
      }
  macros.onEach(FlowStep(7, null, viewModel)).catch(TextMacroStep(viewModel, null)).collect(this)
}
