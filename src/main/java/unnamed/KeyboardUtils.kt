/*
 * Gathers unrelated helpers for the keyboard app: lock-based compare-and-set swaps on holder
 * objects, range clamping, content-based Bundle equality and hashing, span replacement, and
 * rewriting keyboard layouts with per-key action assignments. It also parses user dictionary files
 * into reading, surface and part-of-speech entries, computes Opus packet durations and codec setup
 * chunks, formats BigDecimal values in plain or exponent form, and builds the fixed list of legacy
 * preference tabs. Nearly everything sits in the companion object as stateless static functions,
 * so callers need no instance and no call order. The instance methods only write holder fields,
 * and cachedBoolean is the one mutable shared value.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import com.emysti.edou.R
import com.obvino.custom_keyboard.data.CircularFlickDirection
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.KeyAction
import com.obvino.custom_keyboard.data.KeyActionMapper
import com.obvino.custom_keyboard.data.KeyData
import com.obvino.custom_keyboard.data.KeyItem
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.data.KeyboardLayoutItem
import com.obvino.custom_keyboard.data.copyWithItems
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.yield

/**
 * Base for StartStopCallbacks implementations whose lifecycle hooks do nothing; its open instance
 * methods write or swap fields of SegmentNode and ValueHolder objects, and subclasses may override
 * any of them.
 */
public abstract class KeyboardUtils : StartStopCallbacks {

    /**
     * Plain write with no locking, unlike the cas methods below.
     */
    public open fun setOwnerThread(waiter: SegmentNode, thread: Thread?) {
        waiter.a = thread
    }

    /**
     * Swaps only if the current value is the very same object as expect (reference identity, not
     * equals). The check and the write happen inside synchronized(owner), so they cannot
     * interleave with other code that locks the same owner. On mismatch it returns false and
     * leaves the field untouched; a null expect matches only a null field.
     */
    public open fun casState(owner: ValueHolder, expect: StateNode?, update: StateNode?): Boolean {
        synchronized(owner) {
            if (owner.k !== expect) return false
            owner.k = update
        }
        return true
    }

    /**
     * Same lock-and-identity swap as casState, on another field of owner; an equal but distinct
     * object does not match expect.
     */
    public open fun casValue(owner: ValueHolder, expect: Any?, update: Any?): Boolean {
        synchronized(owner) {
            if (owner.j !== expect) return false
            owner.j = update
        }
        return true
    }

    /**
     * Same lock-and-identity swap again, for a SegmentNode field of owner.
     */
    public open fun casHead(owner: ValueHolder, expect: SegmentNode?, update: SegmentNode?): Boolean {
        synchronized(owner) {
            if (owner.l !== expect) return false
            owner.l = update
        }
        return true
    }

    /**
     * Empty hooks: instances ignore lifecycle start and stop unless a subclass overrides them.
     */
    override fun onLifecycleStart() { }

    override fun onLifecycleStop() { }

    /**
     * Plain write without locking, like setOwnerThread.
     */
    public open fun setNext(waiter: SegmentNode, next: SegmentNode?) {
        waiter.b = next
    }

    public companion object {
        public const val INITIAL_VALUE: Int = 0

        /** [candidate] with [word] as its text and the text it commits, and [segments] as its conversion segments. */
        @JvmStatic
        public fun resolveWord(candidate: Candidate2, word: String, segments: List<*>): Candidate2 =
            // Mask 31390 keeps every other field (all bits but 1, 256 and 1024) from the candidate.
            Candidate2.copyWith(candidate, word, 0, 0, 0, word, segments, false, null, null, 31390)

        /**
         * Starts null; it is a public static field with no locking, so any caller may read or
         * replace it at any time.
         */
        @JvmField
        public var cachedBoolean: Boolean? = null

        /** Sets [span] on the range, first removing equal spans with the same bounds and exclusive flags. */
        @JvmStatic
        public fun setSpanReplacing(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // getSpans returns every span of the same class that overlaps or touches the range.
            // The checks below therefore leave spans with other bounds or flags in place and
            // remove only those sitting exactly on start..end as exclusive-exclusive. This keeps
            // repeated calls on the same range from stacking duplicate spans.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start &&
                    builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /** Replaces the actions of special keys with the key actions assigned to them for this layout. */
        @JvmStatic
        public fun applyKeyActionOverrides(
            layout: KeyboardLayout,
            scope: String,
            layoutId: String,
            assignments: List<SumireSpecialKeyActionOverride>,
            displays: ArrayList<ActionResult>
        ): KeyboardLayout {
            // Display info keyed by the mapped action string; if two displays map to the same
            // string, the later one wins.
            val displaysByAction = displays.associateBy { KeyActionMapper.fromKeyAction(it.action) }
            // Only KEY_ACTION assignments for this scope and layoutId with no direction and a
            // non-blank keyId count. If several share a keyId, associateBy keeps the last.
            val assignmentsByKeyId =
                assignments.filter {
                    it.layoutType == scope &&
                        it.inputMode == layoutId &&
                        it.direction == "" &&
                        it.overrideType == "KEY_ACTION" &&
                        it.keyId.isNotBlank()
                }.associateBy { it.keyId }
            // With nothing to apply, the original layout object is returned itself, not a copy.
            if (assignmentsByKeyId.isEmpty()) return layout

            // Flick maps found under each overridden key's old label, keyed by keyId; they are
            // merged into the layout at the end.
            val flickOverrides = LinkedHashMap<String, List<Map<FlickDirection, FlickAction>>>()
            val circularFlickOverrides = LinkedHashMap<String, List<Map<CircularFlickDirection, FlickAction>>>()
            val items: List<KeyboardLayoutItem> =
                layout.items.map { item ->
                    if (item is KeyItem) {
                        val keyData = item.keyData
                        val keyId = keyData.keyId?.takeUnless { it.isBlank() }
                        // This runs before the action is resolved, so the flick maps are captured
                        // under the keyId even when the assignment's action string maps to no
                        // KeyAction. putIfAbsent keeps the maps from the first key seen with a
                        // given keyId.
                        if (keyId != null && keyData.isSpecialKey && assignmentsByKeyId.containsKey(keyId)) {
                            layout.flickKeyMaps[keyData.label]?.let { flickOverrides.putIfAbsent(keyId, it) }
                            layout.circularFlickKeyMaps[keyData.label]?.let {
                                circularFlickOverrides.putIfAbsent(keyId, it)
                            }
                        }
                        var updatedKeyData: KeyData = item.keyData
                        if (updatedKeyData.isSpecialKey) {
                            val assignment =
                                updatedKeyData.keyId?.takeUnless { it.isBlank() }?.let { assignmentsByKeyId[it] }
                            if (assignment != null) {
                                // An action string with no KeyAction yields null and leaves the
                                // key data as it was.
                                val action: KeyAction? = KeyActionMapper.toKeyAction(assignment.actionString)
                                if (action != null) {
                                    val display = displaysByAction[assignment.actionString]
                                    // Without a matching display the old label is kept but
                                    // drawableResId becomes null, so any previous icon is dropped.
                                    updatedKeyData =
                                        updatedKeyData.copy(
                                            label = display?.label ?: updatedKeyData.label,
                                            action = action,
                                            drawableResId = display?.iconResId
                                        )
                                }
                            }
                        }
                        // Every KeyItem is copied, changed or not; other item types pass through
                        // as the same objects.
                        item.copy(keyData = updatedKeyData)
                    } else {
                        item
                    }
                }
            // Map plus adds the keyId entries beside the existing label entries, and where a keyId
            // equals an existing key the captured map replaces it. Example: a special key labelled
            // X with keyId K ends up with its flick map under both X and K.
            return layout.copyWithItems(items).copy(
                flickKeyMaps = layout.flickKeyMaps + flickOverrides,
                circularFlickKeyMaps = layout.circularFlickKeyMaps + circularFlickOverrides
            )
        }

        /**
         * Returns i when both are equal.
         */
        @JvmStatic
        public fun maxInt(i: Int, i1: Int): Int = if (i < i1) i1 else i

        /**
         * Throws on an empty range, and equal minimum and maximum always yield that value. A NaN
         * value fails both comparisons and comes back as NaN, and a NaN bound never triggers the
         * throw.
         */
        @JvmStatic
        public fun coerceInDouble(value: Double, minimum: Double, maximum: Double): Double {
            if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximum} is less than minimum ${minimum}.")
            if (value < minimum) return minimum
            if (value > maximum) return maximum
            return value
        }

        /**
         * Same clamping as coerceInDouble for Float, NaN behaviour included.
         */
        @JvmStatic
        public fun coerceInFloat(value: Float, minimum: Float, maximum: Float): Float {
            if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximum} is less than minimum ${minimum}.")
            if (value < minimum) return minimum
            if (value > maximum) return maximum
            return value
        }

        /**
         * Example: coerceInInt(15, 0, 10) returns 10 and coerceInInt(-3, 0, 10) returns 0, while
         * coerceInInt(5, 10, 0) throws IllegalArgumentException.
         */
        @JvmStatic
        public fun coerceInInt(value: Int, minimum: Int, maximum: Int): Int {
            if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximum} is less than minimum ${minimum}.")
            if (value < minimum) return minimum
            if (value > maximum) return maximum
            return value
        }

        /**
         * first and last are both inclusive bounds; an empty range such as 5..4 throws.
         */
        @JvmStatic
        public fun coerceInIntRange(value: Int, range: IntRange): Int {
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: ${range}.")
            if (value < range.first) return range.first
            if (value > range.last) return range.last
            return value
        }

        /**
         * Long version of coerceInInt with the same throw when minimum exceeds maximum.
         */
        @JvmStatic
        public fun coerceInLong(value: Long, minimum: Long, maximum: Long): Long {
            if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum ${maximum} is less than minimum ${minimum}.")
            if (value < minimum) return minimum
            if (value > maximum) return maximum
            return value
        }

        @JvmStatic
        public fun <T : Comparable<T>> coerceInComparableRange(value: T, range: ClosedFloatingPointRange<T>): T {
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: ${range}.")
            // Compares through range.lessThanOrEquals rather than compareTo, so a Double range
            // uses IEEE ordering. Each check pairs a <= with a negated reverse <=, meaning
            // strictly below start or strictly above endInclusive. A NaN value satisfies neither
            // and is returned as is, and a range with a NaN bound counts as empty and throws.
            if (range.lessThanOrEquals(value, range.start) && !range.lessThanOrEquals(range.start, value)) return range.start
            if (range.lessThanOrEquals(range.endInclusive, value) && !range.lessThanOrEquals(value, range.endInclusive)) return range.endInclusive
            return value
        }

        @JvmStatic
        public fun intRangeUntil(start: Int, endExclusive: Int): IntRange {
            // Subtracting 1 from Int.MIN_VALUE would wrap to Int.MAX_VALUE and give a huge range,
            // so that case returns EMPTY.
            if (endExclusive <= Int.MIN_VALUE) return IntRange.EMPTY
            // The end becomes inclusive: intRangeUntil(3, 5) is 3..4, and a start at or past
            // endExclusive gives an empty range such as 5..4.
            return IntRange(start, endExclusive - 1)
        }

        @JvmStatic
        public fun bundlesEqual(bundle: Bundle, bundle1: Bundle): Boolean {
            // Compares contents, not just identity: sizes first, then every key of bundle looked
            // up in both.
            if (bundle === bundle1) return true
            if (bundle.size() != bundle1.size()) return false

            for (key in bundle.keySet()) {
                val value1 = bundle.get(key)
                val value2 = bundle1.get(key)

                // Identity or equals settles a key at once; after that, a single null means the
                // bundles differ.
                if (value1 === value2 || value1 == value2) { continue
                } else if (value1 == null || value2 == null) { return false
                } else if (value1 is Bundle && value2 is Bundle) {
                    if (!bundlesEqual(value1, value2)) return false
                } else if (value1 is Array<*> && value2 is Array<*>) {
                    if (!value1.contentDeepEquals(value2)) return false
                } else if (value1 is ByteArray && value2 is ByteArray) {
                    if (!Arrays.equals(value1, value2)) return false
                } else if (value1 is ShortArray && value2 is ShortArray) {
                    if (!Arrays.equals(value1, value2)) return false
                } else if (value1 is IntArray && value2 is IntArray) {
                    if (!Arrays.equals(value1, value2)) return false
                } else if (value1 is LongArray && value2 is LongArray) {
                    if (!Arrays.equals(value1, value2)) return false
                } else if (value1 is FloatArray && value2 is FloatArray) {
                    if (!Arrays.equals(value1, value2)) return false
                } else if (value1 is DoubleArray && value2 is DoubleArray) {
                    if (!Arrays.equals(value1, value2)) return false
                } else if (value1 is CharArray && value2 is CharArray) {
                    if (!Arrays.equals(value1, value2)) return false
                } else if (value1 is BooleanArray && value2 is BooleanArray) {
                    if (!Arrays.equals(value1, value2)) return false
                } else if (value1 == value2) { continue
                } else { return false }
            }
            return true
        }

        @JvmStatic
        public fun bundleHashCode(bundle: Bundle): Int {
            // Mixes each value's hash in as result * 31 + h in keySet iteration order, and Int
            // overflow simply wraps. Keys are not hashed, only values; arrays and nested bundles
            // hash by content, as bundlesEqual compares them, and null adds 0. Example: one key
            // holding IntArray [1] gives 1 * 31 + 32 = 63.
            var result = 1
            for (key in bundle.keySet()) {
                val value = bundle.get(key)

                result = result * 31 + when (value) {
                    is Bundle -> bundleHashCode(value)
                    is Array<*> -> Arrays.deepHashCode(value)
                    is ByteArray -> Arrays.hashCode(value)
                    is ShortArray -> Arrays.hashCode(value)
                    is IntArray -> Arrays.hashCode(value)
                    is LongArray -> Arrays.hashCode(value)
                    is FloatArray -> Arrays.hashCode(value)
                    is DoubleArray -> Arrays.hashCode(value)
                    is CharArray -> Arrays.hashCode(value)
                    is BooleanArray -> Arrays.hashCode(value)
                    else -> value?.hashCode() ?: 0
                }
            }
            return result
        }

        @JvmStatic
        public fun buildPreferenceHeaders(): ArrayList<LegacyTab> {
            // Tab order is fixed: common and theme first, then fifteen more, seventeen in all.
            // Each tab pairs a key string with a label provider, a preference XML resource, a
            // fragment id and a lambda.
            val headers = arrayListOf(
                LegacyTab("common", LabelProvider(9), R.xml.pref_common_legacy, R.id.legacyCommonPreferenceFragment, ZeroArgLambda(14)),
                LegacyTab("theme", LabelProvider(16), R.xml.pref_theme, R.id.keyboardThemeFragment, ZeroArgLambda(25))
            )
            headers.addAll(
                listOf(
                    LegacyTab("conversion_engine", LabelProvider(21), R.xml.pref_conversion_engine, R.id.conversionEnginePreferenceFragment, ZeroArgLambda(26)),
                    LegacyTab("dictionary", LabelProvider(14), R.xml.pref_dictionary, R.id.dictionaryPreferenceFragment, ZeroArgLambda(23)),
                    LegacyTab("text_macro", LabelProvider(22), null, R.id.textMacroFragment, ZeroArgLambda(27)),
                    LegacyTab("voice_input", LabelProvider(23), R.xml.pref_voice_input, R.id.voiceInputPreferenceFragment, ZeroArgLambda(28)),
                    LegacyTab("kana", LabelProvider(24), R.xml.pref_kana, R.id.kanaPreferenceFragment, ZeroArgLambda(29)),
                    LegacyTab("morse", LabelProvider(25), R.xml.pref_morse, R.id.morsePreferenceFragment, ZeroArgLambda(13)),
                    LegacyTab("gojuon", LabelProvider(10), R.xml.pref_gojuon, R.id.gojuonPreferenceFragment, ZeroArgLambda(15)),
                    LegacyTab("qwerty", LabelProvider(11), R.xml.pref_qwerty, R.id.qwertyPreferenceFragment, ZeroArgLambda(16)),
                    LegacyTab("qwerty_english", LabelProvider(12), R.xml.pref_qwerty_english, R.id.qwertyEnglishPreferenceFragment, ZeroArgLambda(17)),
                    LegacyTab("qwerty_romaji", LabelProvider(13), R.xml.pref_qwerty_romaji, R.id.qwertyRomajiPreferenceFragment, ZeroArgLambda(18)),
                    LegacyTab("sumire", LabelProvider(15), R.xml.pref_sumire, R.id.sumirePreferenceFragment, ZeroArgLambda(19)),
                    LegacyTab("custom", LabelProvider(17), R.xml.pref_custom, R.id.customKeyboardPreferenceFragment, ZeroArgLambda(20)),
                    LegacyTab("split_keyboard", LabelProvider(18), R.xml.pref_split_keyboard, R.id.splitKeyboardPreferenceFragment, ZeroArgLambda(21)),
                    LegacyTab("tablet", LabelProvider(19), R.xml.pref_tablet, R.id.tabletPreferenceFragment, ZeroArgLambda(22)),
                    LegacyTab("hardware_keyboard", LabelProvider(20), R.xml.pref_hardware_keyboard, R.id.hardwareKeyboardPreferenceFragment, ZeroArgLambda(24))
                )
            )
            return headers
        }

        @JvmStatic
        public fun startsWithBytes(
            bytes: ByteArray,
            vararg expectedValues: Int
        ): Boolean {
            // Each byte is masked with 0xFF so it compares as 0..255; 0xEF would otherwise read as
            // -17 and never match. Expected values outside 0..255 never match, and no expected
            // values returns true. Example: bytes EF BB BF 41 checked against EF BB BF gives true.
            if (bytes.size < expectedValues.size) return false
            for (index in expectedValues.indices) {
                if ((bytes[index].toInt() and 0xFF) != expectedValues[index]) return false
            }
            return true
        }

        @JvmStatic
        public suspend fun updateEntry(store: EntryStore, key: String) {
            store.update(key, EntryUpdateLambda(25))
        }

        @JvmStatic
        public fun parseDictionaryText(bytes: ByteArray): ParseResult {
            // Empty input skips decoding and later yields a single empty line.
            val text =
                if (bytes.isEmpty()) ""
                else {
                    val charset =
                        when {
                            startsWithBytes(bytes, 0xEF, 0xBB, 0xBF) -> Charsets.UTF_8
                            startsWithBytes(bytes, 0xFF, 0xFE) -> Charsets.UTF_16LE
                            startsWithBytes(bytes, 0xFE, 0xFF) -> Charsets.UTF_16BE
                            else -> {
                                // Many NUL bytes without a BOM suggest UTF-16 text.
                                val nulCount = bytes.count { it.toInt() == 0 }
                                // Example: 100 bytes with 11 NUL bytes exceed 100 / 10 = 10 and
                                // decode as UTF-16LE; with exactly 10 they decode as UTF-8.
                                if (nulCount > bytes.size / 10) Charsets.UTF_16LE else Charsets.UTF_8
                            }
                        }
                    // newDecoder reports malformed or unmappable input by throwing rather than
                    // substituting. Any invalid sequence for the chosen charset therefore falls
                    // back to decoding the whole input as Shift_JIS.
                    runCatching { charset.newDecoder().decode(ByteBuffer.wrap(bytes)).toString() }.getOrElse {
                        String(bytes, Charset.forName("Shift_JIS"))
                    }
                }
            val entries = ArrayList<ParsedEntry>()
            // Counts every line that yields no entry, blank and comment lines included.
            var skippedCount = 0

            // CRLF and lone CR become LF first, so each line ending splits once. Text ending in a
            // newline leaves a final empty line that counts as skipped; empty input gives one line
            // and a skipped count of 1.
            text.replace("\r\n", "\n").replace("\r", "\n").split('\n').forEach { rawLine ->
                val line = rawLine.trim()
                if (line.isBlank() ||
                    line.startsWith("#") ||
                    line.startsWith("//") ||
                    line.startsWith(";")
                ) {
                    skippedCount += 1
                    return@forEach
                }
                // A tab anywhere makes the line tab-separated even if it also holds commas. After
                // splitting, each field is trimmed and stripped of surrounding quotes, and blank
                // fields are dropped, so column positions below count only non-blank fields.
                val columns =
                    when {
                        line.contains('\t') -> line.split('\t')
                        ',' in line -> {
                            // CSV with quoted fields and doubled quotes as escapes
                            val out = mutableListOf<String>()
                            val current = StringBuilder()
                            var quoted = false
                            var i = 0
                            while (i < line.length) {
                                val ch = line[i]
                                // Inside quotes a doubled quote emits one literal quote and skips
                                // its partner; any other quote toggles quoting, and commas split
                                // only outside quotes. Example: a,"b,""c""" gives the fields a and
                                // b,"c".
                                if (ch == '"' && quoted && i + 1 < line.length && line[i + 1] == '"') {
                                    current.append('"')
                                    i += 1
                                } else if (ch == '"') {
                                    quoted = !quoted
                                } else if (ch == ',' && !quoted) {
                                    out += current.toString()
                                    current.setLength(0)
                                } else {
                                    current.append(ch)
                                }
                                i += 1
                            }
                            // The text after the last comma is always added, so a trailing comma
                            // gives an empty last field that is dropped later.
                            out += current.toString()
                            out
                        }
                        else -> {
                            skippedCount += 1
                            return@forEach
                        }
                    }.map { it.trim().trim('"') }.filter { it.isNotBlank() }
                // An entry needs at least a reading and a surface.
                if (columns.size < 2) {
                    skippedCount += 1
                    return@forEach
                }

                // Katakana is folded to hiragana before looking for the reading column.
                val normalized =
                    columns.map { value ->
                        val builder = StringBuilder(value.length)
                        for (ch in value) {
                            // Katakana U+30A1..U+30F6 sits 96 (0x60) above its hiragana form, so ア
                            // U+30A2 becomes あ U+3042. ヷ to ヺ and the long mark ー are left as they
                            // are.
                            if (ch.code in 0x30A1 until 0x30F7) {
                                builder.append((ch.code - 96).toChar())
                            } else {
                                builder.append(ch)
                            }
                        }
                        builder.toString().lowercase(Locale.JAPAN)
                    }
                // The reading is the first column made only of hiragana U+3041..U+3096 or ー after
                // folding, so a katakana reading qualifies and a kanji or Latin column never does.
                // Example: 漢字,カンジ folds to [漢字, かんじ], giving reading index 1.
                val readingIndex =
                    normalized.indexOfFirst { value ->
                        value.isNotBlank() && value.all { ch -> ch.code in 0x3041..0x3096 || ch.code == 0x30FC }
                    }
                if (readingIndex < 0) {
                    skippedCount += 1
                    return@forEach
                }

                // The reading comes from the folded copy, while the surface below comes from the
                // original column and keeps its katakana.
                val reading = normalized[readingIndex]
                // The surface is the first other non-blank column; if there is none the line is
                // skipped.
                val surfaceIndex = columns.indices.firstOrNull { idx -> idx != readingIndex && columns[idx].isNotBlank() } ?: run {
                    skippedCount += 1
                    return@forEach
                }
                val surface = columns[surfaceIndex]
                val partOfSpeechMarkers =
                    listOf(
                        "", "",
                        "", "", "",
                        "", "", "",
                        "", "", "", "noun", "verb",
                        "adjective", "adverb", "auxiliary", "particle", "symbol",
                        "interjection", "conjunction", "prefix", "adnominal", "proper",
                        "person"
                    )
                // The part-of-speech tag is the first remaining column whose lowercase text
                // contains any marker.
                val tagIndex =
                    columns.indices.firstOrNull { idx ->
                        idx != readingIndex && idx != surfaceIndex &&
                            partOfSpeechMarkers.any { marker ->
                                columns[idx].lowercase(Locale.ROOT).contains(marker)
                            }
                    }
                // Without a tagged column, getOrNull(2) takes the third column, or null when there
                // are only two.
                val partOfSpeech = tagIndex?.let { columns[it] } ?: columns.getOrNull(2)
                entries += ParsedEntry(reading, surface, partOfSpeech)
            }
            // Returns the skipped count with the entries in file order.
            return ParseResult(skippedCount, entries)
        }

        /** Duration of an Opus packet from its TOC byte and frame-count byte, in microseconds. */
        @JvmStatic
        public fun decodeFrameLength(firstByte: Byte, secondByte: Byte): Long {
            // The TOC byte's top five bits hold the configuration and its low two bits the
            // frame-count code. Code 0 means one frame, 1 and 2 mean two frames, and 3 takes the
            // count from the low six bits of the next byte, which is read only then.
            val header = firstByte.toInt() and 0xFF
            val frameCount =
                when (header and 0x03) {
                    0 -> 1
                    1, 2 -> 2
                    else -> secondByte.toInt() and 0x3F
                }
            val configCode = header shr 3
            val shift = configCode and 0x03
            // Configurations 16 to 31 last 2.5, 5, 10 or 20 ms by their low two bits, and 12 to 15
            // last 10 or 20 ms by their lowest bit. 0 to 11 last 10, 20, 40 or 60 ms, and since 60
            // ms is no power-of-two shift of 10 ms it is set directly. Example: 0xFC gives
            // configuration 31, shift 3, 2500 shl 3 = 20000 µs, and code 0, so one frame.
            val durationMicros =
                when {
                    configCode >= 16 -> 2500L shl shift
                    configCode >= 12 -> 10000L shl (configCode and 0x01)
                    shift == 3 -> 60000L
                    else -> 10000L shl shift
                }
            return frameCount.toLong() * durationMicros
        }

        /** Header, pre-skip in nanoseconds and seek pre-roll in nanoseconds. */
        @JvmStatic
        public fun buildAudioChunks(bytes: ByteArray): ArrayList<ByteArray> {
            // Bytes 10 and 11 are read little-endian as a sample count at 48 kHz and converted to
            // nanoseconds, multiplying before dividing to keep precision. Example: bytes 0x38,
            // 0x01 give 312 samples, and 312 * 1e9 / 48000 = 6,500,000 ns. Input shorter than 12
            // bytes throws ArrayIndexOutOfBoundsException.
            val durationNanos =
                ((bytes[11].toInt() and 0xFF) shl 8 or (bytes[10].toInt() and 0xFF)).toLong() *
                    1_000_000_000L / 48_000L
            // The first chunk is the input array itself. The two longs are written in native byte
            // order, the second a constant 80,000,000 ns.
            return arrayListOf(
                bytes,
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(durationNanos).array(),
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80_000_000L).array()
            )
        }

        @JvmStatic
        public fun notifyPoolingContainers(view: View) {
            // Tells every listener of the view and of its descendants, last added first.
            view.callPoolingContainerOnRelease()
        }

        @JvmStatic
        public fun formatDecimal(
            input: BigDecimal,
            style: NumberFormatStyle
        ): String? {
            var value = input
            // Zero returns "0" before any rounding, whatever the style.
            if (value.signum() == 0) return "0"

            // Every style rounds half-up. The default caps values at 15 significant digits and
            // leaves shorter ones exact, ZeroDecimalPlaces rounds to an integer, DecimalPlaces to
            // style.places digits after the point, and SignificantDigits to style.digits
            // significant digits, where 0 means unlimited in MathContext.
            value =
                when (style) {
                    DefaultNumberFormat ->
                        if (value.precision() > 15) value.round(MathContext(15, RoundingMode.HALF_UP))
                        else value
                    ZeroDecimalPlaces -> value.setScale(0, RoundingMode.HALF_UP)
                    is DecimalPlaces -> value.setScale(style.places, RoundingMode.HALF_UP)
                    is SignificantDigits -> value.round(MathContext(style.digits, RoundingMode.HALF_UP))
                    else -> {
                        // Any other style is reported and gives null.
                        ErrorReporter.reportUnreachable()
                        return null
                    }
                }

            // Rounding can turn a nonzero input into zero, such as 0.004 at two decimal places,
            // and that also returns "0".
            val normalized = if (value.signum() == 0) BigDecimal.ZERO else value.stripTrailingZeros()
            if (normalized.signum() == 0) return "0"

            // For a stripped value this is the exponent of its leading digit: 1234.5 has precision
            // 5 and scale 1, so 5 - 1 - 1 = 3.
            val exponent = normalized.precision() - normalized.scale() - 1
            // Exponents -6 through 11 print plainly, so 0.000001 stays plain while 0.0000001, with
            // exponent -7, switches to mantissa form.
            return if (exponent < 12 && exponent > -7) {
                    normalized.toPlainString()
                } else {
                    // The mantissa keeps one digit before the point: 1.2E13 (unscaled 12, scale
                    // -12, exponent 13) becomes 1.2, and its plain text is followed by the
                    // exponent 13.
                    val mantissa = normalized.movePointLeft(exponent)
                    val normalizedMantissa =
                        if (mantissa.signum() == 0) BigDecimal.ZERO else mantissa.stripTrailingZeros()
                    normalizedMantissa.toPlainString() + "" + exponent
                }
        }

        @JvmStatic
        public fun describeMacroVariable(variable: TextMacro2, context: Context): VariableInfo? {
            // Dispatches on the enum's ordinal, so the mapping follows declaration order, and
            // reordering or inserting TextMacro2 entries shifts which strings each entry gets.
            // Ordinals 0 to 5 each get a title, description, example and restriction from
            // resources, plus the token from toToken(null).
            return when (variable.ordinal) {
                0 -> VariableInfo(
                    context.getString(R.string.text_macro_variable_date_title),
                    variable.toToken(null),
                    context.getString(R.string.text_macro_variable_date_description),
                    context.getString(R.string.text_macro_variable_date_example),
                    context.getString(R.string.text_macro_variable_date_restriction)
                )
                1 -> VariableInfo(
                    context.getString(R.string.text_macro_variable_time_title),
                    variable.toToken(null),
                    context.getString(R.string.text_macro_variable_time_description),
                    context.getString(R.string.text_macro_variable_time_example),
                    context.getString(R.string.text_macro_variable_time_restriction)
                )
                2 -> VariableInfo(
                    context.getString(R.string.text_macro_variable_selection_title),
                    variable.toToken(null),
                    context.getString(R.string.text_macro_variable_selection_description),
                    context.getString(R.string.text_macro_variable_selection_example),
                    context.getString(R.string.text_macro_variable_selection_restriction)
                )
                3 -> VariableInfo(
                    context.getString(R.string.text_macro_variable_clipboard_title),
                    variable.toToken(null),
                    context.getString(R.string.text_macro_variable_clipboard_description),
                    context.getString(R.string.text_macro_variable_clipboard_example),
                    context.getString(R.string.text_macro_variable_clipboard_restriction)
                )
                4 -> VariableInfo(
                    context.getString(R.string.text_macro_variable_cursor_title),
                    variable.toToken(null),
                    context.getString(R.string.text_macro_variable_cursor_description),
                    context.getString(R.string.text_macro_variable_cursor_example),
                    context.getString(R.string.text_macro_variable_cursor_restriction)
                )
                5 -> VariableInfo(
                    context.getString(R.string.text_macro_variable_newline_title),
                    variable.toToken(null),
                    context.getString(R.string.text_macro_variable_newline_description),
                    context.getString(R.string.text_macro_variable_newline_example),
                    context.getString(R.string.text_macro_variable_newline_restriction)
                )
                else -> {
                    // Any other ordinal is reported as unreachable and yields null.
                    ErrorReporter.reportUnreachable()
                    null
                }
            }
        }

        @JvmStatic
        public suspend fun yieldExecution() {
            // yield suspends so other coroutines on the same dispatcher can run, and it throws
            // CancellationException if the calling job is already cancelled.
            yield()
        }
    }
}
