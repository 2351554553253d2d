package unnamed

import android.graphics.PointF
import com.obvino.qwerty_keyboard.glide.QwertyInputPointerPoint
import com.obvino.qwerty_keyboard.glide.QwertyInputPointers
import com.obvino.qwerty_keyboard.glide.QwertyKeyProximity
import com.obvino.qwerty_keyboard.glide.QwertyKeyboardProximityInfo
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One glide decode: the words best first, and how the decode went. */
class GlideResult(val words: List<String>, val metrics: DecodeMetrics)

/**
 * The QWERTY glide decoder. The glide index (SettingsRepository kind 7's loadEnglishDictionary) is loaded in the
 * background into its dictionary slot (PreviewRenderer, SuspendTask2 stage 5); a decode samples the stroke, takes the
 * keys near each point, and scores the index's words under the stroke's start and end keys by start and end, path,
 * proximity, length, dictionary order and repeated letters with QwertyGlideDecodeOptions' weights (lower is better),
 * keeping the best within the beam.
 */
class GlideTypingEngine(repository: SettingsRepository, scope: CoroutineScope) {
    private val options = QwertyGlideDecodeOptions()
    private val slot = PreviewRenderer().also { it.active = true }
    private val layouts = HashMap<String, Map<Char, QwertyKeyProximity>>()
    private var cacheKey: Any? = null
    private var cachedCenters: Map<Char, Pair<Float, Float>> = emptyMap()

    @Suppress("UNCHECKED_CAST")
    private val load = scope.launch(Dispatchers.IO, block = SuspendTask2(repository, slot, null, 5.toByte()) as suspend CoroutineScope.() -> Unit)

    /** The letter keys of a layout (their centres in keyboard pixels), which decode reads by the layout's name. */
    @Synchronized
    fun setLayout(layoutName: String, keys: Map<Char, QwertyKeyProximity>) {
        layouts[layoutName] = keys
    }

    /** Runs a glide decode (GlideTypingCoroutine) in scope and hands its result to onResult on the main thread. */
    fun launchDecode(scope: CoroutineScope, task: GlideTypingCoroutine, onResult: ((GlideResult) -> Any?)?) {
        scope.launch(Dispatchers.Main) {
            val result = task.run()
            onResult?.invoke(result)
        }
    }

    suspend fun decode(pointers: QwertyInputPointers, info: QwertyKeyboardProximityInfo, layoutName: String, maxResults: Int): GlideResult =
        withContext(Dispatchers.Default) {
            // a glide made while the index still loads waits for it
            load.join()
            decodeNow(pointers, info, layoutName, maxResults)
        }

    @Synchronized
    private fun decodeNow(pointers: QwertyInputPointers, info: QwertyKeyboardProximityInfo, layoutName: String, maxResults: Int): GlideResult {
        val start = System.currentTimeMillis()
        val prepared = synchronized(slot) { if (slot.ready) slot.builder as? PreviewRenderer.PreparedIndex else null }
        val keys = layouts[layoutName] ?: emptyMap()
        // the keys' normalised centres, kept while the layout and the keyboard's size stay the same
        val key = Pair(keys, info)
        val cacheHit = key == cacheKey
        if (!cacheHit) {
            cacheKey = key
            cachedCenters = keys.mapValues { KeyboardLayoutUtils.normalizedKeyCenter(it.value, info) as Pair<Float, Float> }
        }
        val centers = cachedCenters
        val stroke = sample(pointers.points, info)
        if (prepared == null || stroke.points.size < 2 || centers.isEmpty()) {
            return GlideResult(emptyList(), DecodeMetrics(prepared != null, 0, 0, 0, 0, System.currentTimeMillis() - start, 0, 0, 0, cacheHit))
        }
        @Suppress("UNCHECKED_CAST")
        val points = stroke.points as List<PointF>
        val keySize = KeyboardLayoutUtils.normalizedAverageKeySize(info)

        // the words under the keys nearest to the stroke's first and last points
        val firstKeys = nearestKeys(pointers.points.first(), keys)
        val lastKeys = nearestKeys(pointers.points.last(), keys)
        val bucket = ArrayList<Pair<String, Int>>()
        for (first in firstKeys) for (last in lastKeys) {
            prepared.index["" + first + last]?.forEachIndexed { rank, word -> bucket.add(Pair(word, rank)) }
        }
        val prefilterStart = System.currentTimeMillis()
        val prefiltered = bucket.mapNotNull { (word, rank) ->
            if (word.length < options.minWordLength || word.length > options.maxWordLength || word.any { it !in centers }) return@mapNotNull null
            val cost = (KeyboardLayoutUtils.distanceToKey(points.first(), centers.getValue(word.first()))
                    + KeyboardLayoutUtils.distanceToKey(points.last(), centers.getValue(word.last()))) / keySize
            if (cost > options.startEndRejectCost) null else Triple(word, rank, cost)
        }.sortedBy { it.third }.take(options.fullScoreCandidateLimit)

        // the stroke against each word's path over its keys, the beam keeping the best
        val fullScoreStart = System.currentTimeMillis()
        val count = points.size.coerceIn(8, 48)
        val strokePath = resample(points, count)
        val scored = prefiltered.map { (word, rank, startEnd) ->
            val template = word.toList().filterIndexed { i, c -> i == 0 || c != word[i - 1] }.map { c -> centers.getValue(c).let { PointF(it.first, it.second) } }
            val path = resample(template, count).zip(strokePath).sumOf { (a, b) -> hypot(a.x - b.x, a.y - b.y).toDouble() } / count / keySize
            val proximity = alignedDistance(template, points) / keySize
            val length = abs(stroke.normalizedLength - pathLength(template)) / max(stroke.normalizedLength, keySize)
            val geometry = options.startEndWeight * startEnd + options.pathWeight * path + options.proximityWeight * proximity + options.lengthWeight * length
            Triple(word, rank, geometry)
        }.sortedBy { it.third }.take(options.beamWidth)

        // dictionary order and repeated letters (which a stroke can't show) on the beam
        val rerankStart = System.currentTimeMillis()
        val ranked = scored.map { (word, rank, geometry) ->
            val repeated = (1 until word.length).count { word[it] == word[it - 1] }
            Pair(word, geometry + options.dictionaryWeight * rank + options.repeatedLetterWeight * repeated)
        }.sortedBy { it.second }.map { it.first }.distinct().take(minOf(maxResults, options.maxResults))
        val end = System.currentTimeMillis()
        return GlideResult(ranked, DecodeMetrics(prepared.dictionaryReady, bucket.size, prefiltered.size, scored.size, ranked.size,
                end - start, fullScoreStart - prefilterStart, rerankStart - fullScoreStart, end - rerankStart, cacheHit))
    }

    /** The stroke's points at least minSamplingDistanceRatio of a key apart (the last one kept), normalised to the keyboard. */
    private fun sample(raw: List<QwertyInputPointerPoint>, info: QwertyKeyboardProximityInfo): NormalizedGlideStroke {
        val minDistance = options.minSamplingDistanceRatio * hypot(info.averageKeyWidth, info.averageKeyHeight)
        val kept = ArrayList<QwertyInputPointerPoint>()
        var rawLength = 0f
        for ((i, point) in raw.withIndex()) {
            if (i > 0) rawLength += CompatUtils.distanceBetween(raw[i - 1], point)
            if (kept.isEmpty() || CompatUtils.distanceBetween(kept.last(), point) >= minDistance) kept.add(point)
            else if (i == raw.size - 1) kept.add(point)
        }
        val normalized = kept.map { PointF(it.x / max(info.keyboardWidth, 1).toFloat(), it.y / max(info.keyboardHeight, 1).toFloat()) }
        return NormalizedGlideStroke(normalized, rawLength, pathLength(normalized))
    }

    /** The pointKeyTopK letters nearest to a point, nearest first (QwertyProximityLambda's order: distance, then across). */
    private fun nearestKeys(point: QwertyInputPointerPoint, keys: Map<Char, QwertyKeyProximity>): List<Char> {
        val target = QwertyKeyProximity(point.x, point.y)
        val byDistance = QwertyProximityLambda(target, 0.toByte())
        val across = QwertyProximityLambda(target, 1.toByte())
        return keys.entries.sortedWith(compareBy({ byDistance.invoke(it.value) as Int }, { across.invoke(it.value) as Int }))
            .take(options.pointKeyTopK).map { it.key }
    }

    /** The mean distance of each key to the stroke point it is matched with, the keys matched in order along the stroke. */
    private fun alignedDistance(template: List<PointF>, points: List<PointF>): Double {
        var previous = DoubleArray(points.size) { 0.0 }
        for ((j, key) in template.withIndex()) {
            val current = DoubleArray(points.size)
            var best = Double.MAX_VALUE
            for (i in points.indices) {
                best = minOf(best, previous[i])
                current[i] = best + hypot(key.x - points[i].x, key.y - points[i].y)
                if (j == 0 && i > 0) current[i] = Double.MAX_VALUE
            }
            previous = current
        }
        return previous.last() / template.size
    }

    private fun pathLength(points: List<PointF>): Float =
        (1 until points.size).sumOf { hypot(points[it].x - points[it - 1].x, points[it].y - points[it - 1].y).toDouble() }.toFloat()

    /** count points spaced evenly along the polyline (all at its one point when it has no length). */
    private fun resample(points: List<PointF>, count: Int): List<PointF> {
        val total = pathLength(points)
        if (points.size < 2 || total == 0f) return List(count) { points.first() }
        val result = ArrayList<PointF>(count)
        var segment = 1
        var walked = 0f
        for (n in 0 until count) {
            val target = total * n / (count - 1)
            while (segment < points.size - 1 && walked + distance(points[segment - 1], points[segment]) < target) {
                walked += distance(points[segment - 1], points[segment])
                segment++
            }
            val a = points[segment - 1]
            val b = points[segment]
            val length = distance(a, b)
            val t = if (length == 0f) 0f else ((target - walked) / length).coerceIn(0f, 1f)
            result.add(PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t))
        }
        return result
    }

    private fun distance(a: PointF, b: PointF): Float = hypot(a.x - b.x, a.y - b.y)
}
