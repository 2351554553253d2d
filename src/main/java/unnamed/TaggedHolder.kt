/*
 * Holds one target object whose type depends on the constructor used, and each method casts that
 * target to the single type it needs, so a method called on an instance built for another purpose
 * throws a cast exception. kind is fixed when the instance is built; only the Byte-only
 * constructor and collect branch on it. The methods cover several jobs: an AtomicLong counter,
 * callbacks passed on to an activity, renderer or keyboard view, conversion between reading maps
 * and Gson text, dictionary override resolution on a DictionaryOverrideStore, and element parsing
 * into a TrackState. parseReadings and toJson read and write the same JSON layout. setElementValue
 * and parseElement share state kept on the TrackState across calls, so the order of calls matters:
 * parseElement reads D and R, which setElementValue writes.
 */
package unnamed

import android.content.ClipDescription
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.TrackOutput
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.dictionary_override.DictionaryOverrideStore
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity
import com.obvino.morse_keyboard.MorseKeyboardView
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaggedHolder : ActivationListener, Grouping<Any?, Any?>, ElementProcessor, ResultCallback4, Flow<Any?> {
    /**
     * Fixed per instance: collect reads it to choose how to emit, and the Byte-only constructor
     * reads it to choose the target.
     */
    val kind: Byte
    /**
     * Every method casts this to its own type; selectMin replaces it, and the (kind, flag)
     * constructor leaves it null.
     */
    var target: Any? = null

    /**
     * resolveOverride and resolveOverrideFor need this DictionaryOverrideStore target.
     */
    constructor(store: DictionaryOverrideStore) {
        kind = 4.toByte()
        target = store
    }

    constructor(kind: Byte) {
        this.kind = kind
        // Kind 21 gets a Gson, kind 16 gets a MetadataRepo, and every other kind gets a
        // counter starting at 0.
        when (kind.toInt()) {
            21 -> {
                target = Gson()
            }
            16 -> {
                val repo = MetadataRepo()
                repo.source = StateHolder2(18)
                repo.buffer = StateHolder2(18)
                repo.extra = ReentrantLock()
                target = repo
            }
            else -> {
                // increment and isEqualTo need this AtomicLong target, so they work for any kind
                // here except 21 and 16.
                target = AtomicLong(0L)
            }
        }
    }

    /**
     * Keeps any target as given; the caller must pair it with the methods that cast to its type.
     */
    constructor(target: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
    }

    /**
     * target stays null until something assigns it, for example selectMin, so any method that
     * casts it throws before then.
     */
    constructor(kind: Byte, flag: Boolean) {
        this.kind = kind
    }

    constructor(textView: TextView) {
        kind = 2.toByte()
        target = EmojiTextViewHelper(textView)
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) {
        kind = 17.toByte()
        // Below SDK 25, the compat content info is used instead of the platform one.
        target = if (Build.VERSION.SDK_INT >= 25) {
            InputContentInfo(contentUri, description, linkUri)
        } else {
            ImeKeyHandler(contentUri, description, linkUri)
        }
    }

    constructor(view: View, targetView: View, kind: Byte) {
        this.kind = kind
        target = targetView
    }

    override fun attach(result: JsonParserState) {
        val activity = target as EdouMembershipActivity

        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so attach may be called from any thread.
        activity.runOnUiThread(AttachTask(result, activity, 5))
    }

    override fun onActivated() {
        val renderer = target as TextRenderer

        // Nothing happens unless W0 is non-null; the posted notice carries the elapsedRealtime
        // taken at posting time, and Z0 is set even when the dispatcher has no handler to post to.
        val surface = renderer.W0
        if (surface != null) {
            val eventDispatcher = renderer.L0
            val handler = eventDispatcher.a
            if (handler != null) {
                handler.post(NotifyRender(eventDispatcher, surface, SystemClock.elapsedRealtime()))
            }
            renderer.Z0 = true
        }
    }

    override fun onDeactivated() {
        val renderer = target as TextRenderer

        if (renderer.W0 != null) {
            renderer.H0(0, 1)
        }
    }

    override fun detach() {
        val activity = target as EdouMembershipActivity

        // Uses the same threading as attach.
        activity.runOnUiThread(MultiTaskRunnable(activity, 18))
    }

    fun onChanged(metadata: RouteMetadata) {
    }

    fun increment() {
        // Needs the AtomicLong target from the Byte-only constructor, or one passed in through the
        // (target, kind) constructor.
        val counter = target as AtomicLong

        counter.incrementAndGet()
    }

    fun scheduleDelayed(delayMillis: Long, callback: Runnable): CallbackHolder2 {
        // The callback is wrapped before posting, and the returned holder gets that wrapper
        // together with the view, not the callback itself.
        val action = DelayedAction(callback, 7)

        val view = target as MorseKeyboardView

        // View.getHandler is null while the view is not attached to a window, and then this call
        // throws, so the view must be attached.
        view.handler.postDelayed(action, delayMillis)

        return CallbackHolder2(view, action, 22.toByte())
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind.toInt()) {
            7 -> {
                val source = target as SpatialAudioHelper

                source.collect(
                    ItemCollector(collector, null, 1.toByte())
                )
            }
            8 -> {
                val block = target as Function2<Any?, Any?, Any?>

                // Kind 8 wraps the stored block and the collector into a SuspendTask before
                // running it.
                val task = SuspendTask(block, collector, null, 14.toByte())

                // The task runs in a child scope; the caller suspends until it and its children
                // finish.
                kotlinx.coroutines.coroutineScope {
                    (task as suspend kotlinx.coroutines.CoroutineScope.() -> Any?).invoke(this)
                }
            }
            else -> {
                // Any kind other than 7 or 8 reaches this branch, so the target must be an array.
                // Items are emitted in array order, and each emit returns only after the collector
                // has handled the item.
                val items = target as Array<*>

                for (item in items) {
                    collector.emit(item)
                }
            }
        }
    }

    companion object {
        /**
         * The value may be a number or a numeric string. "12" gives 12 and "12.5" gives null. If
         * reading a number as an int fails, the result is null instead of an exception.
         */
        @JvmStatic
        fun readInteger(json: JsonObject, name: String): Int? {
            val element = json.get(name)

            if (element is JsonPrimitive) {
                val primitive = element.asJsonPrimitive

                // A boolean fits neither branch below, so true and false give null.
                val raw: Any = if (primitive.isNumber) primitive.asNumber else if (primitive.isBoolean) primitive.asBoolean else primitive.asString

                if (raw is Number) {
                    return runCatching {
                        primitive.asInt
                    }.getOrNull()
                }
                if (raw is String) {
                    return primitive.asString.toIntOrNull()
                }
            }

            return null
        }

        @JvmStatic
        fun parseReadings(text: String): Map<String, Pair<String, Int>> {
            // Blank text, text that fails to parse and JSON that is not an object all give an
            // empty map, because runCatching turns the parse or cast failure into null.
            if (!text.isBlank()) {
                val json = runCatching {
                    com.google.gson.JsonParser.parseString(text).asJsonObject
                }.getOrNull()

                if (json != null) {
                    // A LinkedHashMap keeps the entries in the order of the JSON object.
                    val map = LinkedHashMap<String, Pair<String, Int>>()

                    for (entry in json.asMap().entries) {
                        val key = entry.key

                        val value = entry.value

                        // Blank keys and non-object values are dropped. The default length is the
                        // key's length, so key "abc" starts with 3.
                        if (!key.isBlank()) {
                            var length = key.length

                            var pair: Pair<String, Int>? = null

                            if (value is JsonObject) {
                                val entryJson = value.asJsonObject

                                val members = entryJson.asMap()

                                val kana = entryJson.get("kana")
                                // The reading comes from kana, then first, then the first
                                // non-blank string member. A kana that is not a string, such as a
                                // number, is passed over.
                                var reading: String? = if (kana is JsonPrimitive && kana.asJsonPrimitive.isString) kana.asString else null

                                if (reading == null) {
                                    val first = entryJson.get("first")
                                    reading = if (first is JsonPrimitive && first.asJsonPrimitive.isString) first.asString else null

                                    if (reading == null) {
                                        // Fall back to the first non-blank string member.
                                        for (member in members.entries) {
                                            val memberValue = member.value

                                            if (memberValue is JsonPrimitive && memberValue.asJsonPrimitive.isString) {
                                                val candidate = memberValue.asString

                                                if (!candidate.isBlank()) {
                                                    reading = candidate
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }

                                // A blank kana string is still taken, so first and the member scan
                                // are not tried, and the entry is then dropped here.
                                if (reading != null && !reading.isBlank()) {
                                    // The length comes from consume, then second, then the first
                                    // integer-like member; if none is found it stays the key
                                    // length.
                                    val consume = readInteger(entryJson, "consume")

                                    if (consume != null) {
                                        length = consume
                                    } else {
                                        val second = readInteger(entryJson, "second")

                                        if (second == null) {
                                            // Fall back to the first integer-like member.
                                            var found: Int? = null

                                            // This scan can match any member, kana included. Under
                                            // key "abc", {"kana":"12"} gives the reading "12" with
                                            // length 12.
                                            for (member in members.entries) {
                                                val memberValue = member.value

                                                if (memberValue !is JsonPrimitive) continue

                                                val primitive = memberValue.asJsonPrimitive

                                                // Applies readInteger's rules to each member:
                                                // booleans and strings that are not whole numbers
                                                // are skipped.
                                                val raw: Any = if (primitive.isNumber) primitive.asNumber else if (primitive.isBoolean) primitive.asBoolean else primitive.asString

                                                found = if (raw is Number) {
                                                    runCatching {
                                                        primitive.asInt
                                                    }.getOrNull()
                                                } else if (raw is String) {
                                                    primitive.asString.toIntOrNull()
                                                } else {
                                                    null
                                                }

                                                if (found != null) break
                                            }

                                            if (found != null) length = found
                                        } else {
                                            length = second
                                        }
                                    }

                                    // Lengths below 1 are raised to 1, so consume 0 or -5 gives 1.
                                    if (length < 1) length = 1

                                    pair = Pair(reading, length)
                                }
                            }

                            if (pair != null) map.put(key, pair)
                        }
                    }

                    return map
                }
            }

            return emptyMap()
        }
    }

    /**
     * Only a strictly smaller score replaces min, so the first of equal scores wins: scores 3, 1,
     * 1 keep the element at index 1. An empty list sets target to null.
     */
    fun selectMin(list: List<Candidate2>) {
        val iterator = list.iterator()

        if (!iterator.hasNext()) {
            target = null
        } else {
            var min = iterator.next()

            if (iterator.hasNext()) {
                var minValue = min.score

                do {
                    val next = iterator.next()

                    val nextValue = next.score

                    if (minValue > nextValue) {
                        min = next
                        minValue = nextValue
                    }
                } while (iterator.hasNext())
            }

            target = min
        }
    }

    /**
     * Writes each entry as {"kana": reading, "consume": length}, the first keys parseReadings
     * looks for. Entries with a blank key or reading are left out. A length below 1 is written as
     * it is but reads back as 1.
     */
    fun toJson(map: Map<String, Pair<String, Int>>): String {
        val json = JsonObject()

        for ((key, value) in map) {
            val first = value.first
            val second = value.second

            if (!key.isBlank() && !first.isBlank()) {
                val entryJson = JsonObject()

                entryJson.addProperty("kana", first)

                val consume = JsonPrimitive(second)

                entryJson.asMap().put("consume", consume)

                json.asMap().put(key, entryJson)
            }
        }

        // target must be a Gson, which only the kind-21 constructor creates.
        val text = (target as Gson).toJson(json)

        return text
    }

    override fun keyOf(o: Any?): Any? {
        // Layouts with equal names get the same key.
        return (o as CustomKeyboardLayout).name
    }

    fun getFallback(): FallbackSource? {
        return null
    }

    fun getHolder(): ErrorCodeException {
        return target as ErrorCodeException
    }

    @Throws(ParserException::class)
    fun setElementValue(id: Int, value: Long) {
        val extractor = target as TrackState

        // Per the messages below, element 20529 must carry 0 and element 20530 must carry 1; ids
        // not listed are ignored. Every branch that writes into w calls g(id) first, and the
        // branches that add to E or F call c(id) first. Unsupported values end in ParserException.
        if (id != 20529) {
            if (id != 20530) {
                when (id) {
                    131 -> {
                        extractor.g(id)

                        extractor.w.d = value.toInt()
                    }
                    136 -> {
                        extractor.g(id)

                        // Only exactly 1 gives true; any other value, 2 included, gives false.
                        extractor.w.W = value == 1L
                    }
                    155 -> {
                        // Branches 155, 231, 238, 251, 21420, 30114 and 2807729 write to the
                        // extractor directly, without calling g or c.
                        extractor.K = extractor.m(value)
                    }
                    159 -> {
                        extractor.g(id)

                        extractor.w.P = value.toInt()
                    }
                    176 -> {
                        extractor.g(id)

                        extractor.w.m = value.toInt()
                    }
                    179 -> {
                        extractor.c(id)

                        extractor.E.add(extractor.m(value))
                    }
                    186 -> {
                        extractor.g(id)

                        extractor.w.n = value.toInt()
                    }
                    215 -> {
                        extractor.g(id)

                        extractor.w.c = value.toInt()
                    }
                    231 -> {
                        // parseElement adds D to the time of each block.
                        extractor.D = extractor.m(value)
                    }
                    238 -> {
                        // parseElement reads R when it handles id 165.
                        extractor.R = value.toInt()
                    }
                    241 -> {
                        // Only the first value is kept, because G blocks every later one.
                        if (!extractor.G) {
                            extractor.c(id)

                            extractor.F.add(value)

                            extractor.G = true
                        }
                    }
                    251 -> {
                        extractor.S = true
                    }
                    16871 -> {
                        extractor.g(id)

                        extractor.w.g = value.toInt()
                    }
                    16980 -> {
                        // This check and the four after it only accept the value or range in their
                        // message. They store nothing and throw on anything else.
                        if (value != 3L) {
                            throw ParserException.a(null, "ContentCompAlgo $value not supported")
                        }
                    }
                    17029 -> {
                        if (value < 1L || value > 2L) {
                            throw ParserException.a(null, "DocTypeReadVersion $value not supported")
                        }
                    }
                    17143 -> {
                        if (value != 1L) {
                            throw ParserException.a(null, "EBMLReadVersion $value not supported")
                        }
                    }
                    18401 -> {
                        if (value != 5L) {
                            throw ParserException.a(null, "ContentEncAlgo $value not supported")
                        }
                    }
                    18408 -> {
                        if (value != 1L) {
                            throw ParserException.a(null, "AESSettingsCipherMode $value not supported")
                        }
                    }
                    21420 -> {
                        // The stored value is offset by s, so value 100 with s 40 gives 140.
                        extractor.z = value + extractor.s
                    }
                    21432 -> {
                        // Mode 0 gives 0, 1 gives 2, 3 gives 1 and 15 gives 3; any other mode
                        // leaves x as it was.
                        val mode = value.toInt()

                        extractor.g(id)

                        if (mode != 0) {
                            if (mode != 1) {
                                if (mode != 3) {
                                    if (mode == 15) extractor.w.x = 3
                                } else extractor.w.x = 1
                            } else extractor.w.x = 2
                        } else extractor.w.x = 0
                    }
                    21680 -> {
                        extractor.g(id)

                        extractor.w.p = value.toInt()
                    }
                    21682 -> {
                        extractor.g(id)

                        extractor.w.r = value.toInt()
                    }
                    21690 -> {
                        extractor.g(id)

                        extractor.w.q = value.toInt()
                    }
                    21930 -> {
                        extractor.g(id)

                        extractor.w.V = value == 1L
                    }
                    21938 -> {
                        extractor.g(id)

                        val track = extractor.w

                        track.y = true

                        track.o = value.toInt()
                    }
                    21945 -> {
                        extractor.g(id)

                        // 1 gives 2 and 2 gives 1; any other value leaves B unchanged.
                        val range = value.toInt()

                        if (range != 1) {
                            if (range == 2) extractor.w.B = 1
                        } else extractor.w.B = 2
                    }
                    21946 -> {
                        extractor.g(id)

                        // A result of -1 leaves A unchanged.
                        val transfer = StringUtils.isoTransferCharacteristicsToColorTransfer(value.toInt())

                        if (transfer != -1) {
                            extractor.w.A = transfer
                        }
                    }
                    21947 -> {
                        extractor.g(id)

                        // y is set even when the mapping gives -1 and z stays unchanged.
                        extractor.w.y = true

                        val space = StringUtils.isoColorPrimariesToColorSpace(value.toInt())

                        if (space != -1) {
                            extractor.w.z = space
                        }
                    }
                    21948 -> {
                        extractor.g(id)

                        extractor.w.C = value.toInt()
                    }
                    21949 -> {
                        extractor.g(id)

                        extractor.w.D = value.toInt()
                    }
                    21998 -> {
                        extractor.g(id)

                        extractor.w.f = value.toInt()
                    }
                    22186 -> {
                        extractor.g(id)

                        extractor.w.S = value
                    }
                    22203 -> {
                        extractor.g(id)

                        extractor.w.T = value
                    }
                    25188 -> {
                        extractor.g(id)

                        extractor.w.Q = value.toInt()
                    }
                    30114 -> {
                        extractor.T = value
                    }
                    30321 -> {
                        extractor.g(id)

                        // Values 0 to 3 are copied as they are; any other value leaves s
                        // unchanged.
                        val projection = value.toInt()

                        if (projection != 0) {
                            if (projection != 1) {
                                if (projection != 2) {
                                    if (projection == 3) extractor.w.s = 3
                                } else extractor.w.s = 2
                            } else extractor.w.s = 1
                        } else extractor.w.s = 0
                    }
                    2352003 -> {
                        extractor.g(id)

                        extractor.w.e = value.toInt()
                    }
                    2807729 -> {
                        extractor.t = value
                    }
                }
            } else if (value != 1L) {
                throw ParserException.a(null, "ContentEncodingScope $value not supported")
            }
        } else if (value != 0L) {
            throw ParserException.a(null, "ContentEncodingOrder $value not supported")
        }
    }

    fun isEqualTo(expected: Long): Boolean {
        return (target as AtomicLong).get() == expected
    }

    fun stopPlayback() {
        (target as AppCompatActivity).delegate.onStop()
    }

    override fun sourceIterator(): Iterator<Any?> {
        // Each call asks the target for a new iterator.
        return (target as Iterable<Any?>).iterator()
    }

    fun onSinkError(e: Exception) {
        // The error is logged even when the dispatcher has no handler to post the event to.
        BitParser.logError("MediaCodecAudioRenderer", "Audio sink error", e)

        val renderer = target as VideoRenderer

        val eventDispatcher = renderer.K0

        val handler = eventDispatcher.a
        if (handler != null) {
            handler.post(
                EventDispatchTask(
                    eventDispatcher,
                    e,
                    4
                )
            )
        }
    }

    fun onRemoved(metadata: RouteMetadata) {
    }

    fun resolveOverride(category: DictionaryCategory): OverrideResult {
        val store = target as DictionaryOverrideStore

        // Three passes over the specs follow. anyOverride is set if some key has an entry,
        // hasInvalid if an existing entry's metadata says INVALID, and allValid unless some key
        // fails isValid.
        val list = CategoryRegistry.specsFor(category)

        val isEmpty = list.isEmpty()
        var external = true
        var anyOverride = false

        if (!isEmpty) {
            val iterator = list.iterator()

            while (iterator.hasNext()) {
                if (store.hasEntry(iterator.next().key)) {
                    anyOverride = true
                    break
                }
            }
        }

        var hasInvalid = false

        if (!list.isEmpty()) {
            for (entry in list) {
                if (store.hasEntry(entry.key)) {
                    val state = store.readMetadata(entry.key)

                    if (state?.validationStatus === ValidationStatus.INVALID) {
                        hasInvalid = true
                        break
                    }
                }
            }
        }

        // With an empty list all three passes are skipped, so allValid stays true and the mode is
        // ExternalInUse when the category has external enabled, and BundledInUseWithValidOverride
        // otherwise.
        var allValid = true

        if (!list.isEmpty()) {
            val iterator = list.iterator()

            while (iterator.hasNext()) {
                if (store.isValid(iterator.next().key)) continue
                allValid = false
                break
            }
        }

        val externalMode = OverrideMode.ExternalInUse
        // The order of checks settles conflicts: one INVALID key gives
        // InvalidOverrideBundledFallback even if the others are valid. One key whose entry passes
        // isValid plus one key with no entry gives PartialOverrideBundledFallback.
        val mode = if (hasInvalid) {
            OverrideMode.InvalidOverrideBundledFallback
        } else if (allValid && store.isExternalEnabled(category)) {
            externalMode
        } else if (allValid) {
            OverrideMode.BundledInUseWithValidOverride
        } else if (anyOverride) {
            OverrideMode.PartialOverrideBundledFallback
        } else {
            OverrideMode.BundledInUseNoOverride
        }
        // external is never changed from true, so the third value is true exactly when the mode is
        // ExternalInUse.
        return OverrideResult(mode, allValid, if (mode === externalMode) external else false)
    }

    fun getUuid(): UUID {
        return androidx.media3.common.C.UUID_NIL
    }

    fun getVersion(): Int {
        return 1
    }

    fun resolveOverrideFor(key: DictionaryKey): OverrideResult {
        // Follows the order of checks in resolveOverride for a single key, but INVALID only counts
        // when the key's file exists, and there is no partial mode.
        val store = target as DictionaryOverrideStore

        val state = store.readMetadata(key)

        val exists = store.fileFor(key).exists()

        val invalid = exists && state?.validationStatus === ValidationStatus.INVALID
        val valid = store.isValid(key)

        val externalMode = OverrideMode.ExternalInUse
        val mode = if (invalid) {
            OverrideMode.InvalidOverrideBundledFallback
        } else if (valid && store.isExternalEnabled(key)) {
            externalMode
        } else if (valid) {
            OverrideMode.BundledInUseWithValidOverride
        } else {
            OverrideMode.BundledInUseNoOverride
        }
        return OverrideResult(mode, valid, if (mode === externalMode) true else false)
    }

    @Throws(ParserException::class)
    fun parseElement(id: Int, contentSize: Int, input: ExtractorInput) {
        val extractor = target as TrackState

        val varintReader = extractor.b
        val tracks = extractor.c
        val seekIdScratch = extractor.k
        val scratch = extractor.i

        // Ids 161 and 163 share the header and lacing code; they differ only in how the samples
        // are handled afterward.
        if (id == 161 || id == 163) {

            if (extractor.I == 0) {
                // The value from d becomes O, which is the key looked up in tracks, and the
                // reader's b becomes P; the size sums below subtract P from contentSize.
                extractor.O = varintReader.d(
                    input,
                    false,
                    true,
                    8
                ).toInt()

                extractor.P = varintReader.b

                // K is reset at the start of each new block.
                extractor.K = -9223372036854775807L

                extractor.I = 1

                scratch.reset(0)
            }

            val track = tracks.get(extractor.O)

            // For an unknown track, the rest of the element is skipped and the stage goes back to
            // 0.
            if (track == null) {
                input.skipFully(contentSize - extractor.P)

                extractor.I = 0

                return
            }

            // Throws NullPointerException when the track's Y is null.
            track.Y!!

            if (extractor.I == 1) {
                extractor.j(input, 3)

                // Bits 1 and 2 of header byte 2 choose the lacing: 0x06 gives 3, 0x02 gives 1 and
                // 0x00 gives 0.
                val lacing = (scratch.data[2].toInt() and 6) shr 1

                if (lacing == 0) {
                    extractor.M = 1

                    var sizes = extractor.N

                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(sizes.size.times(2).coerceAtLeast(1))
                    }

                    extractor.N = sizes

                    // With no lacing, the single sample gets everything except P and the 3 header
                    // bytes: contentSize 100 with P 2 gives 95.
                    sizes[0] = contentSize - extractor.P - 3
                } else {
                    extractor.j(input, 4)

                    // Byte 3 holds the sample count minus one, so 0 means 1 sample and 255 means
                    // 256.
                    val sampleCount = (scratch.data[3].toInt() and 255) + 1

                    extractor.M = sampleCount

                    var sizes = extractor.N

                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        // An array that is too small is replaced, not copied, at twice its size or
                        // at the count if that is larger. Every slot up to the count is written
                        // below, so the old values are not needed.
                        sizes = IntArray(sizes.size.times(2).coerceAtLeast(sampleCount))
                    }

                    extractor.N = sizes

                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes plus a final smaller byte.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex: Int
                            var laceSizes: IntArray

                            // Sizes 0 to M-2 are read here. Bytes 255 then 10 give a size of 265
                            // and move headerSize from 4 to 6.
                            do {
                                lastIndex = extractor.M - 1

                                laceSizes = extractor.N

                                if (sampleIndex >= lastIndex) break

                                laceSizes[sampleIndex] = 0

                                while (true) {
                                    val readPosition = headerSize + 1

                                    extractor.j(input, readPosition)

                                    val byteValue = scratch.data[headerSize].toInt() and 255

                                    extractor.N[sampleIndex] += byteValue

                                    val laceSize = extractor.N[sampleIndex]

                                    headerSize = readPosition

                                    if (byteValue != 255) {
                                        totalSize += laceSize
                                        sampleIndex++
                                        break
                                    }
                                }
                            } while (true)

                            // The last sample gets whatever remains: contentSize 1000, P 2,
                            // headerSize 6 and 265 already used leave 727.
                            laceSizes[lastIndex] = contentSize - extractor.P - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParserException.a(null, "Unexpected lacing value: $lacing")
                            }

                            // EBML lacing: the first size is a varint, the rest are signed varint differences.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex: Int
                            var laceSizes: IntArray

                            do {
                                lastIndex = extractor.M - 1

                                laceSizes = extractor.N

                                if (sampleIndex >= lastIndex) break

                                laceSizes[sampleIndex] = 0

                                var readPosition = headerSize + 1

                                extractor.j(input, readPosition)

                                // A zero lead byte has no length bit set, so it is rejected.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw ParserException.a(null, "No valid varint length mask found")
                                }

                                var lengthIndex = 0
                                var nextHeaderSize = readPosition
                                var readValue = 0L

                                // The number of leading zero bits in the lead byte, lengthIndex,
                                // is the number of extra bytes to read. 0x81 gives no extra bytes
                                // and the value 1; 0x40 0x05 gives one extra byte and the value 5.
                                while (true) {
                                    if (lengthIndex >= 8) break

                                    val lengthMask = 1 shl (7 - lengthIndex)

                                    if ((scratch.data[headerSize].toInt() and lengthMask) == 0) {
                                        lengthIndex++
                                        continue
                                    }

                                    nextHeaderSize = readPosition + lengthIndex

                                    extractor.j(input, nextHeaderSize)

                                    readValue = (lengthMask.inv() and (scratch.data[headerSize].toInt() and 255)).toLong()

                                    while (readPosition < nextHeaderSize) {
                                        readValue = (readValue shl 8) or (scratch.data[readPosition].toLong() and 255L)
                                        readPosition++
                                    }

                                    if (sampleIndex > 0) {
                                        // Later sizes are differences stored with a bias of
                                        // 2^(7n+6)-1 for n extra bytes. A one-byte 0xBF holds 63,
                                        // which minus 63 gives 0, so that size equals the previous
                                        // one.
                                        readValue -= (1L shl (lengthIndex * 7 + 6)) - 1L
                                    }

                                    break
                                }

                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw ParserException.a(null, "EBML lacing sample size out of range.")
                                }

                                var laceSize = readValue.toInt()

                                val currentSizes = extractor.N

                                if (sampleIndex != 0) {
                                    laceSize += currentSizes[sampleIndex - 1]
                                }

                                currentSizes[sampleIndex] = laceSize

                                totalSize += laceSize
                                sampleIndex++
                                headerSize = nextHeaderSize
                            } while (true)

                            laceSizes[lastIndex] = contentSize - extractor.P - headerSize - totalSize
                        }
                    } else {
                        // Equal-size lacing splits the bytes after the 4 header bytes by integer
                        // division: 995 bytes over 2 samples gives 497 each.
                        val totalSize = contentSize - extractor.P - 4

                        val count = extractor.M

                        Arrays.fill(sizes, 0, count, totalSize / count)
                    }
                }

                val header = scratch.data

                // Bytes 0 and 1 form a big-endian signed 16-bit value, because byte 0 keeps its
                // sign when widened: 0xFF 0xFE gives -2 and 0x01 0x00 gives 256.
                val timecode = (header[1].toInt() and 255) or (header[0].toInt() shl 8)

                val clusterTimecode = extractor.D

                // J is m(timecode) plus D, and D comes from element 231 in setElementValue, so
                // that element must be set before the block is parsed.
                extractor.J = extractor.m(timecode.toLong()) + clusterTimecode

                // Q is 1 when the track's d is 2, or for id 163 when bit 7 of header byte 2 is
                // set; otherwise it is 0.
                extractor.Q = if (track.d == 2 || id == 163 && (scratch.data[2].toInt() and 128) == 128) 1 else 0

                extractor.I = 2

                extractor.L = 0
            }

            // For 163, samples go to h one at a time, with times spaced by track.e/1000 per index,
            // and then the stage returns to 0. With e 20000 and J 500, sample 2 gets 540.
            if (id == 163) {
                while (true) {
                    val index = extractor.L

                    if (index >= extractor.M) break

                    val sampleSize = extractor.n(input, track, extractor.N[index], false)

                    val blockTime = extractor.J

                    extractor.h(
                        track,
                        extractor.L * track.e / 1000 + blockTime,
                        extractor.Q,
                        sampleSize,
                        0
                    )

                    ++extractor.L
                }

                extractor.I = 0
            } else {
                while (true) {
                    val index = extractor.L

                    if (index >= extractor.M) break

                    val sizes = extractor.N

                    sizes[index] = extractor.n(
                        input,
                        track,
                        sizes[index],
                        true
                    )

                    ++extractor.L
                }
            }

        } else if (id != 165) {
            if (id == 16877) {
                extractor.g(id)

                val track = extractor.w

                val codecId = track.g

                // Only two codec values in g keep the bytes in O; every other value skips them.
                if (codecId == 1685485123 || codecId == 1685480259) {
                    val data = ByteArray(contentSize)

                    track.O = data

                    input.readFully(data, 0, contentSize)

                } else {
                    input.skipFully(contentSize)
                }
            } else if (id == 16981) {
                extractor.g(id)

                val data = ByteArray(contentSize)

                extractor.w.i = data

                input.readFully(data, 0, contentSize)

            } else if (id == 18402) {
                val data = ByteArray(contentSize)

                input.readFully(data, 0, contentSize)

                extractor.g(id)

                extractor.w.j = TrackOutput.CryptoData(1, data, 0, 0)

            } else if (id == 21419) {
                // Zeroing the scratch and then reading into its last contentSize bytes
                // right-aligns the value, so the 2 bytes 0x12 0x34 read as 4660.
                Arrays.fill(seekIdScratch.data, 0.toByte())

                input.readFully(seekIdScratch.data, 4 - contentSize, contentSize)

                seekIdScratch.setPosition(0)

                extractor.y = seekIdScratch.readUnsignedInt().toInt()

            } else if (id == 25506) {
                extractor.g(id)

                val data = ByteArray(contentSize)

                extractor.w.k = data

                input.readFully(data, 0, contentSize)

            } else {
                if (id != 30322) {
                    // Any id not handled above, other than 30322, ends in an exception.
                    throw ParserException.a(null, "Unexpected id: $id")
                }

                extractor.g(id)

                val data = ByteArray(contentSize)

                extractor.w.w = data

                input.readFully(data, 0, contentSize)

            }
        } else if (extractor.I == 2) {
            val track = tracks.get(extractor.O)

            val blockAdditionalId = extractor.R

            val additionalData = extractor.p

            if (blockAdditionalId == 4 && "V_VP9" == track.b) {
                additionalData.reset(contentSize)

                input.readFully(additionalData.data, 0, contentSize)

            } else {
                input.skipFully(contentSize)
            }
        }
    }

}
