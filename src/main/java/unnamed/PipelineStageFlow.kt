/*
 * Collects upstream values and, per mode, transforms each one before handing it on. downstream and
 * payload are untyped and cast per branch. Usually downstream is the next FlowCollector and
 * payload is a helper: an action, the IME service, a mapper or a default source. Mode 4 passes the
 * value to downstream's d method, and mode 5 runs a block in another context, instead of emitting.
 * Each upstream value produces at most one downstream call here.
 */
package unnamed

import android.os.Build
import android.util.Log
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PipelineStageFlow(
    val downstream: Any?,
    val payload: Any?,
    val mode: Byte
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                // Mode 0 groups records by lookupKey. Each group keeps its items sorted and is
                // stamped with its newest update time.
                val groupedMap = (value as List<RecordItem>).groupBy { it.lookupKey }
                // Sized to the key count, since one CustomZeroQueryGroup is added per key.
                val workspace = ArrayList<CustomZeroQueryGroup>(groupedMap.size)
                groupedMap.forEach { (key, groupItems) ->
                    val safeGroupItems = groupItems.sortedWith(ChainedComparator(KeyComparator(14), 11))
                    val firstItem: RecordItem? = safeGroupItems.firstOrNull()
                    // The title comes from the first sorted item's displayKey and falls back to the
                    // group key when that is null or there is no first item.
                    val displayTitle = firstItem?.displayKey ?: key
                    // The group is stamped with its newest update time; for example, items updated
                    // at 5 and 9 give a group time of 9.
                    val maxCt = safeGroupItems.maxOfOrNull { it.updatedAt } ?: 0L
                    workspace.add(CustomZeroQueryGroup(maxCt, key, displayTitle, safeGroupItems))
                }
                // The groups are sorted once after grouping and emitted as a single list, so
                // downstream receives one list per upstream list.
                val finalSortedList: List<CustomZeroQueryGroup> = workspace.sortedWith(ChainedComparator(KeyComparator(13), 10))
                (downstream as FlowCollector<Any?>).emit(finalSortedList)
            }
            1 -> {
                // Runs the action on each value before passing it on
                (payload as suspend (Any?) -> Any?).invoke(value)
                (downstream as FlowCollector<Any?>).emit(value)
            }
            2 -> {
                val service = payload as IMEService
                val romajiMapTypeEntity = value as RomajiMapEntity?

                service.kanaConverter = if (romajiMapTypeEntity != null) {
                    val deletableEntity = if (romajiMapTypeEntity.isDeletable) romajiMapTypeEntity else null
                    deletableEntity?.let {
                        KanaConverter(
                            it.mapData,
                            it.autoSokuon,
                            it.autoN
                        )
                    }
                } else {
                    null
                }

                // With an entity, downstream gets its map paired with its deletable flag, e.g.
                // (mapData, true) for a deletable entity. With none, it gets the repository's
                // default map paired with false.
                val result: Pair<Map<String, Pair<String, Int>>, Boolean> = if (romajiMapTypeEntity != null) {
                    romajiMapTypeEntity.mapData.let { Pair(it, romajiMapTypeEntity.isDeletable) }
                } else {
                    service.romajiMapRepository.getDefaultMap().let { Pair(it, false) }
                }

                (downstream as FlowCollector<Any?>).emit(result)
            }
            3 -> {
                // Every rule goes through the mapper, and the mapped list is emitted as one value.
                val transform = payload as ItemMapper
                (value as List<NgramRule>).map { item ->
                    transform.convert(item)
                }.let { mappedResult ->
                    (downstream as FlowCollector<Any?>).emit(mappedResult)
                }
            }
            4 -> {
                // Nothing is emitted here: the hint goes to downstream's d method together with
                // the LoadKind held in payload.
                val fe = value as GenerationalViewportHint
                (downstream as j03).d(payload as LoadKind, fe)
            }
            5 -> {
                val wtf = value as PagingEvent
                // The value is logged only when verbose logging is enabled for the Paging tag.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $wtf", null)
                }
                val flow = downstream as pa
                val o = flow.a
                val consumerWrapper = payload as s03
                // withContext suspends until the block finishes in the context taken from
                // downstream's field a, so the next value is not collected before then.
                withContext(o, c90(wtf, flow, consumerWrapper, null, 6))
            }
            else -> {
                // Sources for which fromKey returns null are dropped.
                val mappedNestedFlows = (value as List<RomajiSource>).mapNotNull { source ->
                    val candidateWord = source.typeId
                    val factory = RomajiMatch.Companion
                    factory.fromKey(candidateWord)
                }
                val uniqueDistinctFlatList: Collection<RomajiMatch> = mappedNestedFlows.distinct()
                // distinct keeps the first occurrence of each match in order, e.g. [A, A, B]
                // becomes [A, B]; if nothing matched, the defaults from payload are emitted in its
                // place.
                val fibonacciEmptySafetyFallback = if (uniqueDistinctFlatList.isEmpty()) {
                    (payload as DefaultSource).defaults
                } else {
                    uniqueDistinctFlatList
                }
                (downstream as FlowCollector<Any?>).emit(fibonacciEmptySafetyFallback)
            }
        }
    }
}
