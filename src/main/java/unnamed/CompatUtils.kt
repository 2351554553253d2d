/*
 * Bundles unrelated helpers and a base class for view-drag callbacks. The coroutine wrappers take
 * untyped two-argument blocks and cast them to suspend lambdas with a receiver. The Parcel writers
 * share one scheme: writeHeaderStart writes the field id and a zero length placeholder, the
 * payload follows, and writeHeaderEnd fills in the payload's byte length, so each start must be
 * paired with an end on the same parcel. The instance half mixes abstract drag hooks with open
 * wrappers that do atomic reads and writes through FieldUpdaters on ValueHolder and SegmentNode.
 */
package unnamed

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.View
import com.obvino.qwerty_keyboard.glide.QwertyInputPointerPoint
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Objects
import java.util.SortedSet
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.hypot
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CoroutineScope
import com.google.android.material.color.ColorResourcesOverride

/**
 * Subclasses implement the drag hooks; the atomic accessors are open so a subclass can replace how
 * the updaters are used.
 */
abstract class CompatUtils {
    companion object {
        const val NONE = 0

        const val ZERO = 0

        /**
         * At runtime a suspend lambda with a receiver is a two-argument function taking the
         * receiver and the continuation, which is why a Function2 is accepted and cast. On expiry
         * kotlinx throws TimeoutCancellationException.
         */
        suspend fun withTimeout(
            timeMillis: Long,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            @Suppress("UNCHECKED_CAST")
            return kotlinx.coroutines.withTimeout(timeMillis, block as suspend CoroutineScope.() -> Any?)
        }

        suspend fun withTimeoutDuration(
            duration: Duration,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            // Rounds a positive duration up to whole milliseconds.
            val timeMillis: Long =
                if (duration > Duration.ZERO) {
                    (duration + 999999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
                } else {
                    0L
                }
            return withTimeout(timeMillis, block)
        }

        suspend fun withTimeoutOrNull(
            timeMillis: Long,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            // A zero or negative timeout returns null without running the block. Only this
            // call's own timeout yields null; an outer one is rethrown.
            @Suppress("UNCHECKED_CAST")
            return kotlinx.coroutines.withTimeoutOrNull(timeMillis, block as suspend CoroutineScope.() -> Any?)
        }


        @JvmStatic
        fun writeParcelable(
            parcel: Parcel,
            id: Int,
            parcelable: Parcelable?,
            flags: Int
        ) {
            // A null value writes nothing, not even a header.
            if (parcelable == null) return
            val headerPosition = writeHeaderStart(parcel, id)
            parcelable.writeToParcel(parcel, flags)
            writeHeaderEnd(parcel, headerPosition)
        }

        @JvmStatic
        fun writeStringField(parcel: Parcel, id: Int, value: String?) {
            if (value == null) return
            val headerPosition: Int = writeHeaderStart(parcel, id)
            parcel.writeString(value)
            writeHeaderEnd(parcel, headerPosition)
        }

        /**
         * Layout is header, element count, then for each element either 0 for null, or a byte size
         * followed by that element's bytes.
         */
        fun writeParcelableArray(
            parcel: Parcel,
            id: Int,
            parcelables: Array<out Parcelable?>?,
            flags: Int
        ) {
            if (parcelables == null) return
            val headerPosition = writeHeaderStart(parcel, id)
            val count = parcelables.size
            parcel.writeInt(count)
            for (index in 0 until count) {
                val parcelable = parcelables[index]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val sizePosition = parcel.dataPosition()
                    // Placeholder, overwritten with the real size once the element is written.
                    parcel.writeInt(1)
                    val dataStart = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, flags)
                    val dataEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePosition)
                    // Example: placeholder at position p, element writes 12 bytes, so dataStart is
                    // p+4, dataEnd is p+16, and 12 is written at p before seeking back to p+16.
                    parcel.writeInt(dataEnd - dataStart)
                    parcel.setDataPosition(dataEnd)
                }
            }
            writeHeaderEnd(parcel, headerPosition)
        }

        /**
         * Same layout as writeParcelableArray, but every element is written with flags 0, and an
         * element that is not Parcelable throws ClassCastException at the cast.
         */
        fun writeParcelableList(parcel: Parcel, id: Int, list: List<*>?) {
            if (list == null) return
            val headerPosition = writeHeaderStart(parcel, id)
            val count = list.size
            parcel.writeInt(count)
            for (index in 0 until count) {
                val parcelable = list[index] as Parcelable?
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val sizePosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataStart = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, 0)
                    val dataEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(dataEnd - dataStart)
                    parcel.setDataPosition(dataEnd)
                }
            }
            writeHeaderEnd(parcel, headerPosition)
        }


        @JvmStatic
        fun writeShortPair(parcel: Parcel, id: Int, size: Int) {
            // Packs id into the low 16 bits and size into the high 16; id 3 and size 8 give
            // 0x00080003. The halves only stay apart while both fit in 16 bits.
            parcel.writeInt(id or (size shl 16))
        }

        /**
         * Writes the start of the header of an embedded structure.
         */
        @JvmStatic
        fun writeHeaderStart(parcel: Parcel, id: Int): Int {
            // The high 16 bits are 0xFFFF instead of a packed size, and the real length goes in
            // the next int.
            parcel.writeInt(id or 0xFFFF0000.toInt())
            parcel.writeInt(0)
            // The returned position is the start of the payload, just past the placeholder; it
            // must be passed to writeHeaderEnd.
            return parcel.dataPosition()
        }

        /**
         * Counts the bytes of the UTF-8 encoding without allocating. Example "aé€": 'a' is skipped
         * as ASCII, the count starts at 3, 'é' adds 1, and '€' hands off to encodedLengthGeneral,
         * which adds 2, giving 6.
         */
        fun utf8Length(s: String): Int {
            val len = s.length
            var i = 0

            // Optimized byte counting for the common ASCII case.
            while (i < len && s[i].code < 0x80) {
                ++i
            }
            // Each char costs at least one byte, so the loop only adds extra bytes.
            var utf8Length: Int = len

            // Account for multi-byte and multi-char UTF-8 characters.
            while (i < len) {
                val c = s[i]
                if (c.code < 0x800) { // Branch-free.
                    utf8Length += 0x7f - c.code ushr 31 // 1 for c < 0x80, 2 for c >= 0x80.
                } else {
                    utf8Length += try {
                        encodedLengthGeneral(s, i)
                    } catch (e: UnpairedSurrogateException) {
                        // An unpaired surrogate falls back to real encoding, whose size counts the
                        // charset's replacement for the bad char.
                        return s.toByteArray(StandardCharsets.UTF_8).size
                    }
                    // encodedLengthGeneral already scanned the rest of the string.
                    break
                }
                ++i
            }
            // Only an int overflow can make the total smaller than the char count; adding 2^32 in
            // the message shows the true length.
            if (utf8Length < len) {
                throw IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L))
            }
            return utf8Length
        }

        /**
         * Returns the extra bytes beyond one per char from start onward: 0 below 0x80, 1 below
         * 0x800, 2 for other BMP chars, and 2 for a surrogate pair covering two chars.
         */
        private fun encodedLengthGeneral(reference: String, start: Int): Int {
            val length = reference.length
            var utf8Length = 0

            var i = start
            while (i < length) {
                val c = reference[i]

                if (c.code < 0x800) {
                    utf8Length += 0x7f - c.code ushr 31 // branch free!
                } else {
                    utf8Length += 2
                    if (c.code in 0xd800..0xdfff) {
                        val cp = Character.codePointAt(reference, i)
                        // Character.codePointAt returns the lone surrogate itself when it has no
                        // partner, which is below the supplementary range.
                        if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                            throw UnpairedSurrogateException("Unpaired surrogate at index " + i + " of " + length)
                        }
                        // Skips the low surrogate already counted with its pair.
                        i++
                    }
                }
                i++
            }
            return utf8Length
        }

        /**
         * i must be the value returned by writeHeaderStart. Example: payload starts at 108 and
         * ends at 128, so 20 is written at 104 and the position goes back to 128.
         */
        @JvmStatic
        fun writeHeaderEnd(parcel: Parcel, i: Int) {
            val end = parcel.dataPosition()
            parcel.setDataPosition(i - 4)
            parcel.writeInt(end - i)
            parcel.setDataPosition(end)
        }

        fun addResourceLoaders(
            themedContext: ContextThemeWrapper,
            acc: Map<*, *>
        ): Boolean {
            // Returns false when no override instance exists, otherwise whatever applyIfPossible
            // reports; keys and values of acc must be Ints.
            @Suppress("UNCHECKED_CAST")
            return ColorResourcesOverride.getInstance()
                ?.applyIfPossible(themedContext, acc as Map<Int, Int>) ?: false
        }


        @JvmStatic
        fun appendValue(
            buf: StringBuilder,
            value: Any?,
            transform: Function1<Any?, Any?>?
        ) {
            // A transform result must be a CharSequence or null or the cast throws; a null
            // CharSequence is appended as "null", and a Char as the character, not its code.
            if (transform != null) buf.append(transform(value) as CharSequence?)
            else if (value == null || value is CharSequence) buf.append(value as CharSequence?)
            else if (value is Char) buf.append(value)
            else buf.append(value.toString())
        }


        @JvmStatic
        fun checkArgument(errorMessage: String?, expression: Boolean) {
            if (expression) return
            ErrorReporter.illegalArgument(errorMessage)
        }

        @JvmStatic
        fun requireNoNullElements(length: Int, elements: Array<out Any?>) {
            for (i in 0 until length) {
                if (elements[i] == null) {
                    ErrorReporter.nullValue(HashUtil.prefixedNumber(i, "at index "))
                    break
                }
            }
        }

        @JvmStatic
        fun requireNonNullMessage(value: Any?, message: String?) {
            if (value != null) return
            ErrorReporter.nullValue(message)
        }

        fun distanceBetween(pointerCurr: QwertyInputPointerPoint, b: QwertyInputPointerPoint): Float {
            return hypot((pointerCurr.x - b.x).toFloat(), (pointerCurr.y - b.y).toFloat())
        }


        /**
         * Matches the Set.equals contract: same size and containsAll. Exceptions that containsAll
         * raises for nulls or incompatible element types count as not equal.
         */
        fun setEquals(set: MutableSet<*>, other: Any?): Boolean {
            if (set === other) {
                return true
            }
            if (other is Set<*>) {
                return try {
                    set.size == other.size && set.containsAll((other))
                } catch (ignored: NullPointerException) {
                    false
                } catch (ignored: ClassCastException) {
                    false
                }
            }
            return false
        }

        /**
         * A FilteredSet input is unwrapped and its predicate combined with the new one, existing
         * first, so the result wraps the original set directly; a SortedSet input yields a sorted
         * filtered view.
         */
        fun filterSet(set: Set<*>, predicate: Comparator2): FilteredSet {
            if (set is SortedSet<*>) {
                if (set is FilteredSet) {
                    val combined = CombinedPredicate(Arrays.asList(set.predicate, predicate))
                    return FilteredSortedSet(set.unfiltered as SortedSet<*>, combined)
                }
                return FilteredSortedSet(set, predicate)
            }
            if (set is FilteredSet) {
                val combined = CombinedPredicate(Arrays.asList(set.predicate, predicate))
                return FilteredSet(set.unfiltered as Set<*>, combined)
            }
            return FilteredSet(Objects.requireNonNull(set), predicate)
        }

        /**
         * Sum of element hashes with null counted as 0, as Set.hashCode requires; overflow wraps.
         */
        fun setHashCode(set: MutableSet<*>): Int {
            var hash = 0
            for (o in set) {
                hash += o?.hashCode() ?: 0
            }
            return hash
        }


        fun transformedSet(
            set1: Set<*>?,
            set2: Set<*>?
        ): TransformedSet? {
            // set1 is reported before set2 is examined, so when both are null only set1 is
            // reported.
            if (set1 != null) {
                if (set2 != null) {
                    return TransformedSet(
                        set1,
                        set2
                    )
                }
                ErrorReporter.nullValue("set2")
                return null
            }
            ErrorReporter.nullValue("set1")
            return null
        }

        /**
         * Null means no adjusted typeface: below API 31, no or zero adjustment, or no font.
         * Example: weight 400 plus 300 gives 700; 900 plus 300 is clamped to 1000, the top of the
         * valid range.
         */
        fun createWeightAdjustedTypeface(configuration: Configuration, font: Typeface?): Typeface? {
            if (Build.VERSION.SDK_INT < 31 ||
                configuration.fontWeightAdjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED ||
                configuration.fontWeightAdjustment == 0 ||
                font == null
            ) {
                return null
            }
            val newWeight: Int =
                (configuration.fontWeightAdjustment + font.weight).coerceIn(
                    1,
                    1000
                )
            return Typeface.create(font, newWeight, font.isItalic)
        }

        fun produceChannel(block: Function2<Any?, Any?, Any?>): Flow<Any?> {
            @Suppress("UNCHECKED_CAST")
            val producer = SuspendInvokeContinuation(1.toByte(), block as suspend CoroutineScope.() -> Unit)
            // The flow collector becomes the block's receiver; -2 is Channel.BUFFERED, the default
            // buffer capacity.
            return flow<Any?> { producer.invoke(this) }.buffer(
                -2
            )
        }

        @JvmStatic
        fun getSystemLongProperty(
            propertyName: String, defaultValue: Long,
            min: Long, max: Long
        ): Long {
            // A missing property, or one that cannot be read for security reasons, yields the
            // default, which is not range-checked; a non-numeric or out-of-range value throws
            // IllegalStateException.
            val value = try {
                System.getProperty(propertyName)
            } catch (e: SecurityException) {
                null
            } ?: return defaultValue
            val parsed = value.toLongOrNull()
                ?: error("System property '$propertyName' has unrecognized value '$value'")
            check(min <= parsed && parsed <= max) {
                "System property '$propertyName' should be in range $min..$max, but is '$parsed'"
            }
            return parsed
        }

        // Bit 8 of flags selects Int.MAX_VALUE as the upper bound.
        @JvmStatic
        fun getSystemIntProperty(defaultValue: Int, flags: Int, key: String): Int {
            // The lower bound is 1; toInt is lossless since the upper bound never exceeds
            // Int.MAX_VALUE.
            return getSystemLongProperty(
                key,
                defaultValue.toLong(),
                1L,
                (if ((flags and 8) != 0) Integer.MAX_VALUE else 2097150).toLong()
            ).toInt()
        }
    }

    abstract fun setDragging(dragging: Boolean)

    abstract fun onDragStateChanged(state: Int)

    open fun getDefaultCount(): Int {
        return 0
    }

    open fun getChildTop(x: Int, child: View): Int {
        return child.top
    }

    abstract fun onViewReleased(
        releasedChild: View?,
        xvel: Float,
        yvel: Float
    )

    abstract fun tryCaptureView(pointerId: Int, child: View?): Boolean


    open fun getViewDragRange(child: View?): Int {
        return 0
    }

    abstract fun clampViewPositionHorizontal(
        left: Int,
        child: View?
    ): Int

    open fun getAndSetFirstState(holder: ValueHolder): StateNode? {
        // Atomically swaps in the sentinel and returns the previous state, so only one caller
        // receives that state.
        return FieldUpdaters.stateUpdater.getAndSet(holder, StateNode.SENTINEL) as StateNode?
    }

    open fun getAndSetSecondState(holder: ValueHolder): SegmentNode? {
        return FieldUpdaters.ownerUpdater.getAndSet(
            holder, SegmentNode.SENTINEL
        ) as SegmentNode?
    }

    open fun lazySetNext(node: SegmentNode, next: SegmentNode) {
        // lazySet is an ordered store that other threads may see later than a plain volatile write
        // would be seen.
        FieldUpdaters.nextUpdater.lazySet(node, next)
    }

    open fun lazySetThread(
        node: SegmentNode?,
        thread: Thread?
    ) {
        FieldUpdaters.threadUpdater.lazySet(node, thread)
    }

    open fun compareAndSetFirstState(
        holder: ValueHolder,
        expect: StateNode?,
        update: StateNode?
    ): Boolean {
        // Succeeds only if the field still holds expect by reference; false leaves it unchanged.
        return FieldUpdaters.stateUpdater.compareAndSet(
            holder,
            expect,
            update
        )
    }

    open fun compareAndSetValue(
        holder: ValueHolder,
        expect: Any?,
        update: Any?
    ): Boolean {
        return FieldUpdaters.valueUpdater.compareAndSet(holder, expect, update)
    }

    open fun compareAndSetNode(
        holder: ValueHolder,
        expect: SegmentNode?,
        update: SegmentNode?
    ): Boolean {
        return FieldUpdaters.ownerUpdater.compareAndSet(holder, expect, update)
    }

    abstract fun isViewDragEnabled(): Boolean

    open fun onViewCaptured(activePointerId: Int, capturedChild: View?) {
    }

    open fun onEnabledChanged(enabled: Boolean) {
    }

    abstract fun onViewPositionChanged(
        changedView: View?,
        left: Int,
        top: Int
    )

}
