/*
 * Collects stateless helpers that take all their input as parameters and share no state. One group
 * checks bounds and arguments: outOfBoundsMessage builds the error text, and failures either throw
 * or go to ErrorReporter. parsePathData turns path-data text into PathSegment letters with float
 * values. applyPathCommands then replays those segments on an android Path, carrying the current
 * point, last control point and sub-path start from one segment to the next, and
 * createPathFromData chains the two calls in that order. Other helpers build letter and bigram
 * bitmasks, apply themes, scan WAV chunks, find SQLite columns, tokenize text templates and apply
 * saved key placements to a keyboard layout.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import com.obvino.custom_keyboard.data.GridPlacement
import com.obvino.custom_keyboard.data.KeyItem
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.custom_keyboard.data.copyWithItems
import com.obvino.custom_keyboard.data.hasPlacementIssues
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.math.min
import org.xmlpull.v1.XmlPullParser
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import androidx.media3.common.ParserException
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope

/**
 * Has no instance state; every helper is in the companion object, and the companion code never
 * calls longValue.
 */
abstract class CoreUtils {

    abstract fun longValue(): Long

    companion object {
        /**
         * Copies min(newLength, size) values, and the rest of a longer result stays 0f. Example:
         * [1,2,3] with newLength 5 gives [1,2,3,0,0], and with newLength 2 gives [1,2].
         */
        fun copyOfFloats(original: FloatArray, newLength: Int): FloatArray? {
            if (newLength >= 0) {
                val length: Int = original.size
                return if (length >= 0) {
                    val copyLength: Int = min(newLength, length)
                    val copy = FloatArray(newLength)
                    System.arraycopy(original, 0, copy, 0, copyLength)
                    copy
                } else {
                    throw ArrayIndexOutOfBoundsException()
                }
            }
            // A negative newLength goes to ErrorReporter.throwIllegalArgument; null is returned
            // only if that call returns.
            ErrorReporter.throwIllegalArgument(null)
            return null
        }

        /**
         * Accepts 0 <= start <= end <= size, so an empty range with start == end == size passes.
         * The message names the first broken bound, checking start first, then end, then their
         * order. Example: start 3, end 2, size 5 gives "end index (2) must not be less than start
         * index (3)".
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(if (start < 0 || start > size) outOfBoundsMessage(
                    start,
                    size,
                    "start index"
                ) else if (end < 0 || end > size) {
                    outOfBoundsMessage(end, size, "end index")
                } else {
                    StringFormat.formatWithArgs(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                })
            }
        }

        /**
         * Retries the compare-and-set while the field still holds [expect]; returns false once it
         * holds another value.
         */
        @JvmStatic
        fun compareAndSetRetry(
            updater: AtomicReferenceFieldUpdater<ValueHolder, Any?>, owner: ValueHolder, expect: Any?, update: Any?
        ): Boolean {
            // A failed compareAndSet is retried only while the field is still identical (===) to
            // expect. The identity read and the next attempt are separate steps, so another thread
            // can change the field in between, and the next round then returns false.
            while (true) {
                if (updater.compareAndSet(owner, expect, update)) return true
                if (updater.get(owner) !== expect) return false
            }
        }

        /**
         * Called only after a bound has failed, so any non-negative index is reported as exceeding
         * size. Example: index 7, size 4 and desc "index" give "index (7) must not be greater than
         * size (4)". A negative size goes to ErrorReporter.fail, and null is returned only if that
         * call returns.
         */
        fun outOfBoundsMessage(index: Int, size: Int, desc: String?): String? {
            return if (index < 0) {
                StringFormat.formatWithArgs("%s (%s) must not be negative", desc, index)
            } else if (size >= 0) {
                StringFormat.formatWithArgs("%s (%s) must not be greater than size (%s)", desc, index, size)
            } else {
                ErrorReporter.fail(HashUtil.prefixedNumber(size, "negative size: "))
                null
            }
        }

        /**
         * Allows index == size, a position just past the last element. With size 3, index 3 passes
         * here but fails checkElementIndex.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"))
            }
        }

        /**
         * The message is formatted only when condition is false, with value as its only argument.
         * Example: ("%s too big", 12, false) reports "12 too big".
         */
        fun checkConditionWithValue(value: Long, message: String, condition: Boolean) {
            if (condition) return
            ErrorReporter.fail(StringFormat.formatWithArgs(message, value))
        }

        /**
         * The valid range is 0 until size. A negative index takes priority over a negative size
         * when choosing the message. A negative size with a non-negative index goes to
         * ErrorReporter.fail and returns without throwing if that call returns. Example: index 3,
         * size 3 throws "index (3) must be less than size (3)".
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if ((index in 0..<size)) return
            val msg: String?
            if (index < 0) {
                msg = StringFormat.formatWithArgs("%s (%s) must not be negative", "index", index)
            } else if (size < 0) {
                ErrorReporter.fail(HashUtil.prefixedNumber(size, "negative size: "))
                return
            } else {
                msg = StringFormat.formatWithArgs(
                    "%s (%s) must be less than size (%s)",
                    "index",
                    index,
                    size
                )
            }
            throw IndexOutOfBoundsException(msg)
        }

        /**
         * Obtains the attributes through [theme] when one is given, otherwise straight from
         * [resources].
         */
        fun obtainStyledAttributes(
            resources: Resources, theme: Resources.Theme?,
            set: AttributeSet,
            attrs: IntArray
        ): TypedArray {
            // The themed branch passes 0 for both the default style attribute and the default
            // style resource, so only the theme and the set supply values.
            return if (theme == null) {
                resources.obtainAttributes(set, attrs)
            } else {
                theme.obtainStyledAttributes(set, attrs, 0, 0)
            }
        }

        /**
         * Does nothing if the owner's lifecycle is already destroyed; otherwise suspends while
         * [block] runs against that lifecycle.
         */
        suspend fun repeatOnLifecycle(
            owner: LifecycleOwner,
            block: suspend CoroutineScope.() -> Unit
        ) {
            val lifecycle = owner.lifecycle
            val state = lifecycle.currentState
            if (state == Lifecycle.State.DESTROYED) return
            // The library call starts block each time the lifecycle reaches STARTED and cancels it
            // when the lifecycle drops below that state. It returns only once the lifecycle is
            // destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }

        /**
         * Replays each segment's command against path, repeating a command while values remain.
         * Absolute letters take coordinates as they stand, and lowercase letters add them to the
         * current point. Position state is copied into locals per segment and written back to the
         * current array afterwards, so a relative command or a smooth curve in the next segment
         * starts from where this one ended.
         */
        fun applyPathCommands(segments: Array<PathSegment>, path: Path) {
            // current x/y, last control point x/y, start of the current sub-path x/y
            val current = FloatArray(6)
            // Starts as 'm' so that a leading S, s, T or t finds no earlier curve to mirror.
            var previousCmd = 'm'
            for (segment in segments) {
                val cmd: Char = segment.type
                val params: FloatArray = segment.params
                // Copied into locals so that one segment's updates reach the shared array only
                // after its loop ends.
                var currentX = current[0]
                var currentY = current[1]
                var ctrlPointX = current[2]
                var ctrlPointY = current[3]
                var segmentStartX = current[4]
                var segmentStartY = current[5]

                // This is the number of floats one repetition consumes. A segment with more values
                // repeats the command, so 'L' with [1,2,3,4] draws two lines. Letters not listed,
                // including M, L, T and the unknown ones, use 2.
                val step: Int = when (cmd) {
                    'A', 'a' -> 7
                    'C', 'c' -> 6
                    'H', 'V', 'h', 'v' -> 1
                    'Q', 'S', 'q', 's' -> 4
                    'Z', 'z' -> {
                        // Closes the sub-path, then moves to its start so that a following
                        // relative command measures from there. The current point and control
                        // point both reset to that start. Z carries no values, so the inner loop
                        // below does not run for it.
                        path.close()
                        path.moveTo(segmentStartX, segmentStartY)
                        currentX = segmentStartX
                        ctrlPointX = currentX
                        currentY = segmentStartY
                        ctrlPointY = currentY
                        2
                    }

                    else -> 2
                }

                var k = 0
                while (k < params.size) {
                    val newX: Float
                    val newY: Float
                    when (cmd) {
                        'A' -> {
                            // Arguments follow the path-data order rx, ry, rotation, large-arc
                            // flag, sweep flag, x, y, and a flag counts as set when nonzero. The
                            // endpoint is also stored as the control point, so a following S or T
                            // would mirror it onto the current point itself.
                            PathSegment.arcTo(
                                path,
                                currentX,
                                currentY,
                                params[k + 5],
                                params[k + 6],
                                params[k],
                                params[k + 1],
                                params[k + 2],
                                params[k + 3] != 0f,
                                params[k + 4] != 0f
                            )
                            ctrlPointX = params[k + 5]
                            newY = params[k + 6]
                            ctrlPointY = newY
                            newX = ctrlPointX
                        }

                        'C' -> {
                            // The second control point is kept so that a following S or s can
                            // mirror it.
                            path.cubicTo(params[k], params[k + 1], params[k + 2], params[k + 3], params[k + 4], params[k + 5])
                            newX = params[k + 4]
                            newY = params[k + 5]
                            ctrlPointX = params[k + 2]
                            ctrlPointY = params[k + 3]
                        }

                        'H' -> {
                            // A horizontal line keeps the current y and replaces only x.
                            newY = currentY
                            path.lineTo(params[k], newY)
                            newX = params[k]
                        }

                        'Q' -> {
                            // Stores the absolute control point so that a following T or t can
                            // mirror it.
                            path.quadTo(params[k], params[k + 1], params[k + 2], params[k + 3])
                            ctrlPointX = params[k]
                            ctrlPointY = params[k + 1]
                            newX = params[k + 2]
                            newY = params[k + 3]
                        }

                        'V' -> {
                            newX = currentX
                            path.lineTo(newX, params[k])
                            newY = params[k]
                        }

                        'a' -> {
                            // For the relative arc, the endpoint is offset from the current point
                            // and converted to absolute, because arcTo takes absolute coordinates.
                            val endX = params[k + 5] + currentX
                            val endY = params[k + 6] + currentY
                            PathSegment.arcTo(
                                path,
                                currentX,
                                currentY,
                                endX,
                                endY,
                                params[k],
                                params[k + 1],
                                params[k + 2],
                                params[k + 3] != 0f,
                                params[k + 4] != 0f
                            )
                            newX = currentX + params[k + 5]
                            newY = currentY + params[k + 6]
                            ctrlPointX = newX
                            ctrlPointY = newY
                        }

                        'c' -> {
                            // rCubicTo takes all three points relative to the start, so the stored
                            // control point is made absolute before the current point moves.
                            // Example: current (10,10) with values [1,1,4,4,6,0] stores control
                            // (14,14) and ends at (16,10).
                            path.rCubicTo(
                                params[k],
                                params[k + 1],
                                params[k + 2],
                                params[k + 3],
                                params[k + 4],
                                params[k + 5]
                            )
                            ctrlPointX = params[k + 2] + currentX
                            ctrlPointY = params[k + 3] + currentY
                            currentX += params[k + 4]
                            currentY += params[k + 5]
                            newX = currentX
                            newY = currentY
                        }

                        'h' -> {
                            // Moves only along x; y is left unchanged.
                            path.rLineTo(params[k], 0f)
                            currentX += params[k]
                            newX = currentX
                            newY = currentY
                        }

                        'q' -> {
                            // Converts the control point to absolute before the current point
                            // moves, for a later T or t.
                            path.rQuadTo(params[k], params[k + 1], params[k + 2], params[k + 3])
                            ctrlPointX = params[k] + currentX
                            ctrlPointY = params[k + 1] + currentY
                            currentX += params[k + 2]
                            currentY += params[k + 3]
                            newX = currentX
                            newY = currentY
                        }

                        'v' -> {
                            path.rLineTo(0f, params[k])
                            currentY += params[k]
                            newX = currentX
                            newY = currentY
                        }

                        'L' -> {
                            path.lineTo(params[k], params[k + 1])
                            newX = params[k]
                            newY = params[k + 1]
                        }

                        'M' -> {
                            // Only the first pair in an M segment moves the pen and sets the
                            // sub-path start; later pairs become lines. Example: "M 0 0 5 5" moves
                            // to (0,0), then draws to (5,5).
                            newX = params[k]
                            newY = params[k + 1]
                            if (k > 0) {
                                path.lineTo(newX, newY)
                            } else {
                                path.moveTo(newX, newY)
                                segmentStartX = newX
                                segmentStartY = newY
                            }
                        }

                        'S' -> {
                            // After C, c, S or s, the first control point is the previous second
                            // control point mirrored through the current point. Example: current
                            // (10,10) with control (6,8) gives (14,12). Otherwise it is the
                            // current point itself. currentX and currentY hold this control point
                            // only until newX and newY replace them below.
                            if (previousCmd == 'c' || previousCmd == 's' || previousCmd == 'C' || previousCmd == 'S') {
                                currentX = currentX * 2.0f - ctrlPointX
                                currentY = currentY * 2.0f - ctrlPointY
                            }
                            path.cubicTo(currentX, currentY, params[k], params[k + 1], params[k + 2], params[k + 3])
                            ctrlPointX = params[k]
                            ctrlPointY = params[k + 1]
                            newX = params[k + 2]
                            newY = params[k + 3]
                        }

                        'T' -> {
                            // Mirrors the previous quadratic control point in the same way. The
                            // point used is then stored as the control point, so a chain of T
                            // commands keeps mirroring.
                            if (previousCmd == 'q' || previousCmd == 't' || previousCmd == 'Q' || previousCmd == 'T') {
                                currentX = currentX * 2.0f - ctrlPointX
                                currentY = currentY * 2.0f - ctrlPointY
                            }
                            path.quadTo(currentX, currentY, params[k], params[k + 1])
                            newX = params[k]
                            newY = params[k + 1]
                            ctrlPointX = currentX
                            ctrlPointY = currentY
                        }

                        'l' -> {
                            path.rLineTo(params[k], params[k + 1])
                            currentX += params[k]
                            currentY += params[k + 1]
                            newX = currentX
                            newY = currentY
                        }

                        'm' -> {
                            // As with M, only the first pair moves the pen. The sub-path start is
                            // taken after the offset has been added.
                            val dx = params[k]
                            currentX += dx
                            val dy = params[k + 1]
                            currentY += dy
                            if (k <= 0) {
                                path.rMoveTo(dx, dy)
                                segmentStartX = currentX
                                segmentStartY = currentY
                            } else {
                                path.rLineTo(dx, dy)
                            }
                            newX = currentX
                            newY = currentY
                        }

                        's' -> {
                            val reflectX: Float
                            val reflectY: Float
                            // The relative form expresses the mirrored control point as current
                            // minus the last control point, which is zero when no curve came
                            // before. Example: current (10,10) with control (6,8) gives offset
                            // (4,2).
                            if (previousCmd != 'c' && previousCmd != 's' && previousCmd != 'C' && previousCmd != 'S') {
                                reflectX = 0.0f
                                reflectY = 0.0f
                            } else {
                                reflectY = currentY - ctrlPointY
                                reflectX = currentX - ctrlPointX
                            }
                            path.rCubicTo(reflectX, reflectY, params[k], params[k + 1], params[k + 2], params[k + 3])
                            ctrlPointX = params[k] + currentX
                            ctrlPointY = params[k + 1] + currentY
                            currentX += params[k + 2]
                            currentY += params[k + 3]
                            newX = currentX
                            newY = currentY
                        }

                        't' -> {
                            val reflectX: Float
                            val reflectY: Float
                            // This is the same mirroring for quadratics. The absolute control
                            // point is stored below as the offset plus the current point.
                            if (previousCmd != 'q' && previousCmd != 't' && previousCmd != 'Q' && previousCmd != 'T') {
                                reflectY = 0.0f
                                reflectX = 0.0f
                            } else {
                                reflectX = currentX - ctrlPointX
                                reflectY = currentY - ctrlPointY
                            }
                            path.rQuadTo(reflectX, reflectY, params[k], params[k + 1])
                            ctrlPointY = reflectY + currentY
                            newX = currentX + params[k]
                            currentY += params[k + 1]
                            ctrlPointX = reflectX + currentX
                            newY = currentY
                        }

                        else -> {
                            // An unknown letter leaves the path and current point unchanged but
                            // still consumes its values two at a time.
                            newX = currentX
                            newY = currentY
                        }
                    }
                    k += step
                    currentX = newX
                    currentY = newY
                    // Updated for each repetition, so a repeated S mirrors the control point of
                    // the repetition before it.
                    previousCmd = cmd
                }

                // Written back so that the next segment continues from this segment's end state.
                current[0] = currentX
                current[1] = currentY
                current[2] = ctrlPointX
                current[3] = ctrlPointY
                current[4] = segmentStartX
                current[5] = segmentStartY
                // Set again here because a segment with no values, such as Z, never runs the inner
                // loop.
                previousCmd = segment.type
            }
        }

        /**
         * Splits s at command letters into PathSegment entries, each holding its letter and parsed
         * floats. The first character of s is taken as the first command letter. Example:
         * "M10-5L2.5.5z" gives M [10,-5], L [2.5,0.5] and z []. A number that fails to parse goes
         * to ThrowHelper.
         */
        fun parsePathData(s: String): Array<PathSegment>? {
            val list: ArrayList<PathSegment> = arrayListOf()

            // end starts one past start, so the letter at start is not mistaken for the next
            // boundary.
            var start = 0
            var end = 1
            while (end < s.length) {
                // Advance to the next command letter; 'e' and 'E' belong to numbers.
                while (end < s.length) {
                    val ch = s[end]
                    // Each product is at most zero exactly when the code lies between the two
                    // bounds it subtracts, inclusive. 'e' and 'E' are excluded so that a value
                    // like 1e5 stays one number.
                    if (((ch.code - 90) * (ch.code - 65) <= 0 || (ch.code - 122) * (ch.code - 97) <= 0) && ch != 'e' && ch != 'E') {
                        break
                    }
                    end++
                }
                // Characters up to and including space are trimmed, so whitespace around the
                // command does not count as part of it.
                val command = s.substring(start, end).trim { it <= ' ' }
                if (command.isNotEmpty()) {
                    val fs: FloatArray?

                    if (command[0] != 'z' && command[0] != 'Z') {
                        fs = try {
                            // Sized to the command length, which is an upper bound on the number
                            // count. copyOfFloats later cuts the array to count.
                            val values = FloatArray(command.length)
                            val length = command.length
                            var count = 0
                            // Index 0 is the command letter, so number scanning starts at 1.
                            var pos = 1
                            while (pos < length) {
                                var prevIsExponent = false
                                var seenDot = false
                                var foundEnd = false
                                // The delimiter itself starts the next number.
                                var nextStartsHere = false
                                var cur = pos
                                // Scans one number. A space or comma ends it and is skipped. A '-'
                                // that is not right after an exponent mark, or a second '.', also
                                // ends it and starts the next number. Examples: "1e-3" stays one
                                // number, and "3-4" gives 3 and -4.
                                while (cur < command.length) {
                                    val ch = command[cur]
                                    if (ch != ' ') {
                                        if (ch != 'E' && ch != 'e') {
                                            when (ch) {
                                                ',' -> {
                                                    prevIsExponent = false
                                                    foundEnd = true
                                                }

                                                '-' -> {
                                                    if (cur != pos && !prevIsExponent) {
                                                        prevIsExponent = false
                                                        foundEnd = true
                                                        nextStartsHere = true
                                                    } else {
                                                        prevIsExponent = false
                                                    }
                                                }

                                                '.' -> if (!seenDot) {
                                                    prevIsExponent = false
                                                    seenDot = true
                                                } else {
                                                    prevIsExponent = false
                                                    foundEnd = true
                                                    nextStartsHere = true
                                                }

                                                else -> {
                                                    prevIsExponent = false
                                                }
                                            }
                                        } else {
                                            prevIsExponent = true
                                        }
                                    } else {
                                        prevIsExponent = false
                                        foundEnd = true
                                    }
                                    if (foundEnd) {
                                        break
                                    }
                                    cur++
                                }
                                // Empty ranges from repeated separators, as in "1, 2", add
                                // nothing.
                                if (pos < cur) {
                                    values[count] = command.substring(pos, cur).toFloat()
                                    count++
                                }
                                pos = if (nextStartsHere) {
                                    cur
                                } else {
                                    cur + 1
                                }
                            }

                            copyOfFloats(values, count)
                        } catch (e: NumberFormatException) {
                            // Goes to ThrowHelper.throwRuntimeWithCause; null is returned only if
                            // that call returns.
                            ThrowHelper.throwRuntimeWithCause("error in parsing \"$command\"", e)
                            return null
                        }
                    } else {
                        // A close command carries no values, so anything after the letter is not
                        // parsed.
                        fs = FloatArray(0)
                    }

                    val charAt = command[0]

                    list.add(PathSegment(charAt, fs))
                }
                // The next command starts at the letter just found.
                start = end
                end++
            }
            // A command letter that is the last character of s never gets its own range inside the
            // loop, so it is added here with no values, as the z in "M0 0z". A final command with
            // numbers was already added, because the scan ran to the end of s.
            if (end - start == 1 && start < s.length) {
                val charAt = s[start]
                val fs = FloatArray(0)
                list.add(PathSegment(charAt, fs))
            }

            return list.toTypedArray()
        }

        /**
         * Builds a [Path] from path data, or returns null when the commands cannot be applied.
         * Built on [parsePathData] / [applyPathCommands].
         */
        fun createPathFromData(s: String): Path? {
            val path = Path()
            val segments: Array<PathSegment>? = parsePathData(s)
            try {
                // parsePathData returns null only after its error hook returns. The !! then throws
                // a NullPointerException, which the catch below handles like any other failure.
                applyPathCommands(segments!!, path)
            } catch (e: RuntimeException) {
                ThrowHelper.throwRuntimeWithCause("Error in parsing ".plus(s), e)
                return null
            }
            return path
        }

        /** Sets bit `c - 'a'` for every lowercase ASCII letter in [s]. */
        fun letterMask(s: String): Int {
            // Example: "Hello" sets bits 4, 11 and 14, giving 18448. The uppercase H is ignored,
            // and the repeated l sets its bit only once.
            var mask = 0
            for (index in 0 until s.length) {
                val code = s[index].code
                if (97 <= code && code < 123) {
                    mask = mask or (1 shl (code - 97))
                }
            }
            return mask
        }

        /**
         * Folds each adjacent pair of lowercase letters into one of 64 bits, at (first * 31 +
         * second) and 63, with letters numbered 0 to 25 from code 97. Pairs that contain any other
         * character are skipped. Examples: "ab" sets bit 1, "ba" sets bit 31, and "zz" (800 and
         * 63) sets bit 32. Different pairs can share a bit, so a set bit only shows that some pair
         * mapping to it occurred.
         */
        fun bigramMask(s: String): Long {
            var mask: Long = 0

            val length = s.length

            var i = 1
            while (i < length) {
                val first = s[i - 1].code - 97
                val second = s[i].code - 97
                if (first >= 0 && first < 26 && second >= 0 && second < 26) {
                    mask = mask or (1L shl (((first * 31) + second) and 0x3F))
                }
                i++
            }
            return mask
        }

        fun applyThemeStyle(activity: MainActivity, styleRes: Int) {
            // force is true, so values from styleRes replace those already in the theme.
            activity.theme.applyStyle(styleRes, true)
            // Repeats the change on the decor view's context theme when that view exists.
            // peekDecorView returns null before the view is created, and the step is then skipped.
            activity.window?.peekDecorView()?.context?.theme?.applyStyle(styleRes, true)
        }

        /** Returns [attr] if the theme resolves it to a resource, otherwise [fallback]. */
        fun resolveAttrOrDefault(context: Context, attr: Int, fallback: Int): Int {
            val value = TypedValue()
            context.theme.resolveAttribute(attr, value, true)
            // resourceId stays 0 when the attribute does not resolve, or when it resolves to a
            // plain value with no backing resource.
            if (value.resourceId != 0) {
                return attr
            }
            return fallback
        }

        /** Default units of every category with their significant-digit counts. */
        fun defaultUnits(): Map<UnitCategory, ArrayList<UnitAlias>> {
            // Builds a fresh map on each call. Every category lists its units in a fixed order,
            // and every name passes through toUnitList.
            return mapOf(
                UnitCategory.LENGTH to toUnitList("length.m" to 6, "length.cm" to 6, "length.ft" to 5, "length.in" to 5),
                UnitCategory.AREA to toUnitList("area.m2" to 6, "area.km2" to 6, "area.ft2" to 5, "area.tsubo" to 5),
                UnitCategory.VOLUME to toUnitList("volume.ml" to 6, "volume.l" to 6, "volume.m3" to 6, "volume.cup_jp" to 5),
                UnitCategory.MASS to toUnitList("mass.g" to 6, "mass.kg" to 6, "mass.lb" to 3, "mass.oz" to 4),
                UnitCategory.TEMPERATURE to toUnitList("temperature.c" to 6, "temperature.f" to 6, "temperature.k" to 6),
                UnitCategory.SPEED to toUnitList("speed.kmh" to 6, "speed.ms" to 6, "speed.mph" to 5, "speed.kn" to 5),
                UnitCategory.PRESSURE to toUnitList("pressure.kpa" to 6, "pressure.bar" to 6, "pressure.psi" to 5, "pressure.atm" to 6),
                UnitCategory.ENERGY to toUnitList("energy.j" to 6, "energy.kj" to 6, "energy.kwh" to 6, "energy.kcal" to 5),
                UnitCategory.POWER to toUnitList("power.w" to 6, "power.kw" to 6, "power.hp" to 5, "power.ps" to 5),
                UnitCategory.TIME to toUnitList("time.s" to 6, "time.min" to 6, "time.h" to 6, "time.day" to 6),
                UnitCategory.DATA to toUnitList("data.b" to 6, "data.kb" to 6, "data.mb" to 6, "data.gb" to 6),
            )
        }

        /**
         * Builds [UnitAlias] objects from pairs of unit name and significant-digit count.
         */
        fun toUnitList(vararg depRow: Pair<String, Int>): ArrayList<UnitAlias> {
            // Capacity matches the pair count. Each name goes through NameKey.validate before its
            // UnitAlias is added, so if that call throws, no list is returned.
            return ArrayList<UnitAlias>(depRow.size).apply {
                for ((first, second) in depRow) {
                    NameKey.validate(first)

                    val digits = SignificantDigits(second)

                    add(UnitAlias(first, digits))
                }
            }
        }

        /**
         * Accepts the input only when the first chunk id equals one of two fixed values and the
         * next four bytes equal a fixed form type. ParsableByteArray.readInt reads those bytes as
         * a big-endian int. Any other form type is logged and rejected.
         */
        fun sniffWavHeader(input: ExtractorInput): Boolean {
            val scratch = ParsableByteArray(8)
            val chunk = WavChunk.read(input, scratch)
            if (chunk.id != 1380533830 && chunk.id != 1380333108) {
                return false
            }
            input.peekFully(scratch.data, 0, 4)
            // Reset so that readInt reads the four freshly peeked bytes from their start.
            scratch.setPosition(0)
            val formType: Int = scratch.readInt()
            if (formType == 1463899717) return true
            Log.w("WavHeaderReader", "Unsupported form type: $formType")
            return false
        }

        /** Skips to a WAV chunk with the specified header chunk ID. */
        fun skipToChunk(chunkId: Int, input: ExtractorInput, scratch: ParsableByteArray): WavChunk {
            // Reads chunk headers until one has chunkId and returns it. Every other chunk is
            // skipped whole and logged. The loop has no other exit besides an exception.
            var chunk: WavChunk = WavChunk.read(input, scratch)
            while (true) {
                val id = chunk.id
                if (id == chunkId) return chunk
                StringFormatter.warn("Ignoring unknown WAV chunk: ", id, "WavHeaderReader")
                val size = chunk.size
                // Chunks are padded to an even length.
                val bytesToSkip = if (size % 2 == 0L) {
                    // Adds 8 bytes to the chunk size, plus 1 padding byte when the size is odd.
                    // Example: size 11 skips 20 bytes, and size 10 skips 18.
                    8 + size
                } else {
                    9 + size
                }
                // skipFully takes an Int, so a larger skip is rejected as a malformed container
                // rather than cut down.
                if (bytesToSkip > Int.MAX_VALUE) {
                    throw ParserException.createForMalformedContainer("Chunk is too large (~2GB+) to skip; id: " + id, null)
                }
                input.skipFully(bytesToSkip.toInt())

                chunk = WavChunk.read(input, scratch)
            }
        }

        /**
         * Finds a column in three passes, each returning its first match in column order. The
         * first pass looks for the exact name and the second for the name wrapped in backticks.
         * The third runs only on API 25 and lower and for a non-empty name, matching a column that
         * ends in ".name", or one that starts with a backtick and ends in ".name`". The result is
         * -1 when no pass matches.
         */
        @JvmStatic
        fun findColumnIndex(statement: androidx.sqlite.SQLiteStatement, s: String): Int {
            var exact: Int = -1

            for (i in 0 until statement.getColumnCount()) {
                if (s == statement.getColumnName(i)) {
                    exact = i
                    break
                }
            }

            val result = run {

                if (exact >= 0) {
                    exact
                } else {
                    val quotedName: String = "`" + s + "`"

                    var quoted = -1

                    for (i in 0 until statement.getColumnCount()) {
                        if (quotedName == statement.getColumnName(i)) {
                            quoted = i
                            break
                        }
                    }

                    if (quoted >= 0) {
                        quoted
                    } else {
                        if (s.length == 0 || Build.VERSION.SDK_INT > 25) {
                            -1
                        } else {

                            val dotSuffix: String = ".$s"

                            val dotQuoteSuffix: String = ".$s`"

                            val suffixMatch = run {
                                for (i in 0 until statement.getColumnCount()) {
                                    val columnName = statement.getColumnName(i)
                                    // The length check leaves room for the dot plus at least one
                                    // more character before the name. Example: "t.id" matches
                                    // "id", but ".id" does not.
                                    if (columnName.length >= s.length + 2 && (columnName.endsWith(dotSuffix) || columnName[0] == '`' && columnName.endsWith(
                                            dotQuoteSuffix
                                        ))
                                    ) {
                                        return@run i
                                    }
                                }

                                -1
                            }
                            suffixMatch
                        }
                    }
                }
            }
            return result
        }

        /**
         * Parses [body] into a token list plus the set of clipboard sources the template needs.
         *
         * @throws TemplateException if the body exceeds 10000 UTF-16 characters, an unknown or
         *   malformed token or an unescaped closing brace appears, a token exceeds 128
         *   characters, more than one `{cursor}` appears, an argument is supplied to a macro that
         *   does not take one, or a date/time pattern is empty or not a valid [SimpleDateFormat]
         *   pattern.
         */
        @JvmStatic
        fun parseTemplate(body: String): TemplateParts {
            if (body.length > 10000) {
                throw TemplateException(
                    "Body exceeds 10000 UTF-16 characters",
                    10000
                )
            }
            val tokens = ArrayList<TemplatePart>()
            var literal = StringBuilder()
            // Keeps sources in first-seen order and drops duplicates.
            val sources = LinkedHashSet<ClipboardSourceType>()
            // Counts {cursor} tokens, so a second one can be rejected.
            var cursor = 0
            var i = 0
            while (i < body.length) {
                when {
                    // Escapes are tested before single braces, so "{{" and "}}" become literal
                    // braces. Example: "a{{b}}" yields the literal "a{b}".
                    body.startsWith("{{", i) -> {
                        literal.append('{')
                        i += 2
                    }

                    body.startsWith("}}", i) -> {
                        literal.append('}')
                        i += 2
                    }

                    // A closing brace that is neither escaped nor part of a token is an error.
                    // Example: the brace in "a}b".
                    body[i] == '}' -> throw TemplateException(
                        "Unexpected closing brace; escape it as }}", i,
                    )

                    body[i] == '{' -> {
                        // Pending literal text is flushed first, so the tokens keep the source
                        // order.
                        if (literal.isNotEmpty()) {
                            tokens.add(LiteralValue(literal.toString()))
                            literal = StringBuilder()
                        }
                        // The first '}' after the opening brace ends the token. An inner '{' is
                        // rejected below, so tokens cannot nest.
                        val close = body.indexOf('}', i + 1)
                        if (close < 0) {
                            throw TemplateException(
                                "Unclosed macro token", i
                            )
                        }
                        // `close - i + 1` is the token length including both braces.
                        if (close - i + 1 > 128) {
                            throw TemplateException(
                                "Token exceeds 128 UTF-16 characters", i
                            )
                        }
                        val inner = body.substring(i + 1, close)
                        if (inner.isEmpty() || '{' in inner) {
                            throw TemplateException(
                                "Invalid macro token", i,
                            )
                        }
                        // Only the first colon splits, so the argument may itself contain colons,
                        // as a pattern like "HH:mm" does.
                        val colon = inner.indexOf(':')
                        val name = if (colon < 0) inner else inner.substring(0, colon)
                        val argument = if (colon < 0) null else inner.substring(colon + 1)
                        val macro = TextMacro2.byName[name] ?: throw TemplateException(
                            "Unknown macro token: $name", i,
                        )
                        // The argument checks run in order: not accepted, then empty, then invalid
                        // pattern. An empty argument to a macro that takes none is therefore
                        // reported as "does not accept".
                        if (argument != null && macro.takesArgument.not()) {
                            throw TemplateException(
                                "$name does not accept an argument", i,
                            )
                        }
                        if (argument != null && argument.isEmpty()) {
                            throw TemplateException(
                                "Empty date/time pattern", i,
                            )
                        }
                        if (macro.takesArgument && argument != null) {
                            try {
                                // The formatter is built only to validate the pattern and is then
                                // discarded.
                                SimpleDateFormat(argument, Locale.ROOT)
                            } catch (e: IllegalArgumentException) {
                                throw TemplateException(
                                    "Invalid date/time pattern: ${e.message}", i,
                                )
                            }
                        }
                        when (macro) {
                            TextMacro2.CURSOR -> {
                                cursor++
                                if (cursor > 1) throw TemplateException(
                                    "Only one {cursor} is allowed",
                                    i
                                )
                                tokens.add(CursorToken)
                            }

                            else -> {
                                tokens.add(MacroToken(name, argument))
                                // Only macros with a clipboard source add to sources. CursorToken
                                // never does, because the cursor case is handled apart.
                                val source = macro.clipboardSource
                                if (source != null) {
                                    sources.add(source)
                                }
                            }
                        }
                        // Resumes just past the closing brace.
                        i = close + 1
                    }

                    else -> {
                        literal.append(body[i])
                        i++
                    }
                }
            }
            // Flushes trailing text. Example: "a{cursor}b" yields LiteralValue("a"), CursorToken
            // and LiteralValue("b").
            if (literal.isNotEmpty()) tokens.add(LiteralValue(literal.toString()))
            return TemplateParts(tokens, sources)
        }

        fun getComplexColor(
            a: TypedArray,
            parser: XmlPullParser,
            theme: Resources.Theme?,
            attrName: String,
            attrResId: Int
        ): ComplexColorCompat {
            // A plain color is returned directly, a resource is inflated; color 0 when the
            // attribute is missing or inflation fails.
            return TypedArrayUtils.getNamedComplexColor(a, parser, theme, attrName, attrResId, 0)
        }

        /**
         * check if xml resource has attribute
         */
        fun hasAndroidAttribute(parser: XmlPullParser, attrName: String?): Boolean {
            // Looks only in the android namespace, so the same name under another namespace counts
            // as absent.
            return parser.getAttributeValue(
                "http://schemas.android.com/apk/res/android",
                attrName
            ) != null
        }

        /**
         * Interleaves two strings character by character.
         *
         * For example, ("abc", "123") becomes "a1b2c3".
         * [first] must be as long as [second] or one character longer.
         */
        fun interleave(first: String, second: String): String? {

            // The length difference must be 0 or 1. Otherwise ErrorReporter.fail is called, and
            // null is returned only if that call returns. Example: ("ab", "xyz") fails, while
            // ("abc", "xy") gives "axbyc".
            if (first.length - second.length !in 0..1) {

                ErrorReporter.fail("Invalid input received")
            } else {

                // The builder capacity equals the exact result length.
                return buildString(first.length + second.length) {

                    for (i in first.indices) {

                        append(first[i])

                        // The second string may be one character shorter.
                        if (second.length > i) {

                            append(second[i])
                        }
                    }
                }

            }

            return null

        }

        const val NO_FLAGS: Int = 0

        const val NO_OPTIONS: Int = 0

        /**
         * Only overrides that match both layoutType and inputMode apply, and when several share a
         * keyId, the last one wins. Each special key with a non-blank keyId and a matching entry
         * gets a new GridPlacement built from the entry's units, keeping its first two properties.
         * Every other item is kept as it is.
         */
        fun applyPlacements(
            layout: KeyboardLayout,
            layoutType: String,
            inputMode: String,
            placements: List<SpecialKeyPlacementOverrideEntity>
        ): KeyboardLayout {
            val scoped = placements.filter { it.layoutType == layoutType && it.inputMode == inputMode }
            // With no matching overrides, the same layout object is returned.
            if (scoped.isEmpty()) return layout
            val idx = scoped.associateBy { it.keyId }
            val updated = layout.items.map { e ->
                if ((e is KeyItem) && e.keyData.isSpecialKey && !e.keyData.keyId.isNullOrBlank()) {
                    val entry = idx[e.keyData.keyId]
                    if (entry != null) {
                        e.copy(
                            e.component1(),
                            e.component2(),
                            GridPlacement(entry.rowUnits, entry.columnUnits, entry.rowSpanUnits, entry.columnSpanUnits)
                        )
                    } else e
                } else e
            }
            // If the updated items have placement problems on the layout's grid, the original
            // layout is returned, so the overrides apply all together or not at all.
            return if (hasPlacementIssues(updated, layout.rowUnitCount, layout.columnUnitCount)) layout
            else layout.copyWithItems(updated)
        }
    }
}
