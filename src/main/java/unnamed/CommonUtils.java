/*
 * Static helpers grouped in one abstract class: trace and log wrappers, point and segment
 * distances, XML pull-parser tag checks, argument checks, and a ruby-annotation builder that
 * splits a reading over the Han characters of a converted candidate. The ruby path runs from
 * buildRubyAnnotation to buildRubyParts. buildRubyParts checks that the segments tile both
 * strings, then calls computeKanaTokens and inferFuriganaParts for each segment and shifts their
 * parts into whole-text offsets. Static fields filled lazily (the reflected isTagEnabled method,
 * traceTag, reflectionAvailable) carry state from one call to the next. runCoroutineBlock runs a
 * coroutine block and turns its outcome into a value, the suspension marker or a thrown exception.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Pair;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import sun.misc.Unsafe;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class CommonUtils {
    /** Begins a trace section, truncating the section name to 127 characters. */
    public static void beginTrace(String section) {
        // Names longer than 127 characters are cut instead of passed on, which keeps the section
        // within the length Trace.beginSection accepts.
        if (section.length() > 127) {
            section = section.substring(0, 127);
        }
        Trace.beginSection(section);
    }
    /**
     * Validates that both [size] and [step] are greater than zero and reports an error with a
     * descriptive message otherwise.
     *
     * @param size The size of each window. Must be greater than zero.
     * @param step The number of elements to move forward between windows. Must be greater than zero.
     */

    public static final void checkWindowArgs(int size, int step) {
        // A value of zero or below fails. When size and step are equal, for example both 0, the
        // message names only size. Otherwise, for example size 3 and step 0, it names both, and
        // the message goes to ThrowHelper.throwIllegalArgument.
        if (size <= 0 || step <= 0) {
            String message;
            if (size != step) {
                message = "Both size " + size + " and step " + step + " must be greater than zero.";
            } else {
                message = "size " + size + " must be greater than zero.";
            }
            ThrowHelper.throwIllegalArgument(message);
        }
    }

    /**
     * Euclidean distance from the point to the pair read as (x, y). Both pair components must be
     * Numbers or the casts fail.
     */
    public static final float distanceToPair(android.graphics.PointF pointF, Pair pair) {
        return (float) Math.hypot(pointF.x - ((Number) pair.getFirst()).floatValue(), pointF.y - ((Number) pair.getSecond()).floatValue());
    }

    /** Distance from point (px, py) to the segment from (ax, ay) to (bx, by). */
    public static final float distanceToSegment(float px, float py, float ax, float ay, float bx, float by) {
        float x = bx - ax;
        float y = by - ay;
        // A squared length at or below 1e-6 treats the segment as the single point a, so the code
        // never divides by a near-zero length.
        float lengthSquared = (x * x) + (y * y);
        double hypot;
        if (lengthSquared <= 1.0E-6f) {
            hypot = Math.hypot(px - ax, py - ay);
        } else {
            // t is the projection of p onto the segment as a fraction of its length, passed
            // through coerceInFloat with bounds 0 and 1 so the nearest point stays between a and
            // b. Example: p (3, 1), a (0, 0), b (2, 0) gives t = 6 / 4 = 1.5, which becomes 1, so
            // the distance is hypot(1, 1) ≈ 1.414.
            float t = KeyboardUtils.coerceInFloat((((px - ax) * x) + ((py - ay) * y)) / lengthSquared, 0.0f, 1.0f);
            hypot = Math.hypot(px - ((t * x) + ax), py - ((t * y) + ay));
        }
        return (float) hypot;
    }

    public static final int NONE = 0;
    /**
     * Returns true when two possibly-null references point to equal objects.
     *
     * <p>Note that for arrays, this largely behaves like reference equality, not
     * like {@link java.util.Arrays#equals(Object[], Object[])}.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Linear scan that returns the value of the first attribute whose name equals name exactly, or
     * null. On events other than a start tag, XmlPullParser reports an attribute count of -1, so
     * the loop is skipped and null results.
     */
    public static String getAttributeValueByName(XmlPullParser parser, String name) {
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * Filled by the first successful reflective lookup. Later calls below API 29 reuse it together
     * with traceTag.
     */
    public static Method isTagEnabledMethod;
    /**
     * Shared by all calls. It is cleared for good once setSuppressLayout meets NoSuchMethodError.
     */
    public static boolean reflectionAvailable = true;
    public static long traceTag;

    /**
     * Returns true if app tracing is currently enabled; below API 29 this is queried via reflection,
     * otherwise through {@link TraceUtil#isTracingEnabled()}.
     */
    public static boolean isTraceTagEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceUtil.isTracingEnabled();
        }
        try {
            Method method = isTagEnabledMethod;
            // The lookup runs only while no method is cached. If it fails, nothing is cached and
            // the next call tries again.
            if (method == null) {
                Field field = Trace.class.getField(
                        "TRACE_TAG_APP");
                traceTag = field.getLong(null);
                method = Trace.class.getMethod("isTagEnabled", long.class);
                isTagEnabledMethod = method;
            }

            return (Boolean) method.invoke(null, traceTag);
        } catch (Exception e) {
            // An exception thrown inside isTagEnabled itself propagates, unwrapped when it is
            // unchecked and wrapped otherwise. Only failures of the reflective lookup or access
            // are logged and answered with false.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
        }

        return false;
    }

    /**
     * The event type is checked first, so getName is compared only on an end tag. Any other event
     * or a different name gives false.
     */
    public static boolean isEndTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals(name);
    }

    public static boolean isStartTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(name);
    }

    public static void setSuppressLayout(ViewGroup group, boolean suppress) {
        // From API 29 the call is made directly every time. Below it, the first NoSuchMethodError
        // switches off every later attempt.
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupHelper.setLayoutSuppressed(group, suppress);
            return;
        }
        if (reflectionAvailable) {
            try {
                ViewGroupHelper.setLayoutSuppressed(group, suppress);
            } catch (NoSuchMethodError e) {
                reflectionAvailable = false;
            }
        }
    }


    /**
     * Always throws, with the key placed in the message.
     */
    public static final void throwMissingSavedState(String key) {
        throw new IllegalArgumentException(StringFormatter.format("No valid saved state was found for the key '", key, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
    }

    /**
     * Returns the string value stored under [key] in the macro container; throws an
     * [IllegalArgumentException] mentioning [index] if it is missing or not a string.
     */
    public static final String getMacroString(com.google.gson.JsonObject macroContainer, String key, int index) {
        com.google.gson.JsonElement element = macroContainer.get(key);
        // A missing key, a JSON null, an object or array, and a number or boolean primitive all
        // fail. For example, key "name" at index 2 yields "macros[2].name must be a string".
        if (element == null || !(element instanceof com.google.gson.JsonPrimitive) || !element.getAsJsonPrimitive().isString()) {
            throw new IllegalArgumentException(("macros[" + index + "]." + key + " must be a string").toString());
        }
        String asString = element.getAsString();
        return asString;
    }

    public static final RubyAnnotation buildRubyAnnotation(boolean shouldGenerate, boolean isList, Candidate2 hiraSeg, float baseTextHeightPx, String rubyTag) {
        String fullText = hiraSeg.string;
        String hiraText = hiraSeg.yomi;
        // Ruby is shown only when generation and list mode are both on and the reading is
        // non-blank and differs from the candidate text.
        boolean shouldRenderRuby = shouldGenerate && isList && hiraText != null && !StringUtils.isBlank(hiraText) && !hiraText.equals(fullText);
        List parts = null;
        // Per-part splitting is tried only for the "ruby" tag and for candidates whose type is not
        // 15. Otherwise parts stays null.
        if (shouldRenderRuby && hiraSeg.type != 15 && rubyTag.equals("ruby")) {
            parts = buildRubyParts(fullText, hiraText == null ? "" : hiraText, hiraSeg.conversionSegments);
        }
        // A null parts list still renders the whole reading as one annotation. An empty list,
        // meaning the text has no Han run, turns rendering off.
        boolean isRenderable = shouldRenderRuby && ((parts == null || !parts.isEmpty()));
        String ruby = "";
        if (isRenderable) {
            // With parts, the annotation joins them with spaces through the ExportJob transform.
            // Without parts, it is the full reading.
            ruby = parts != null ? CollectionUtils.joinToString(parts, " ", null, null, new ExportJob((byte) 3), 30) : hiraText == null ? "" : hiraText;
        }
        return new RubyAnnotation(isRenderable, ruby, baseTextHeightPx, parts);
    }

    /**
     * str is the reading. Returns null when the segments or the reading are empty, or when the
     * segments fail the checks below.
     */
    static final List buildRubyParts(String fullText, String str, List segments) {
        if (!segments.isEmpty() && str.length() != 0) {
            int fullPos = 0;
            int annoPos = 0;
            Iterator i = segments.iterator();
            while (true) {
                if (i.hasNext()) {

                    Object next = i.next();
                    Segment segment = (Segment) next;
                    // Each segment must start where the previous one ended in the reading, be
                    // non-empty, and end within the reading on accepted boundaries. Its text must
                    // also continue the candidate text at annoPos. Any break sets fullPos to -1,
                    // so the length check below fails.
                    if (segment.start == fullPos && segment.end > fullPos && (segment.end <= str.length() && segment.text.length() != 0 && RoundingUtils.isBoundary(segment.start, str) && RoundingUtils.isBoundary(segment.end, str) && fullText.startsWith(segment.text, annoPos) && RoundingUtils.isBoundary(annoPos + segment.text.length(), fullText))) {
                        annoPos += segment.text.length();
                        fullPos = segment.end;
                    } else {
                        fullPos = -1;
                        break;
                    }

                } else {
                    break;
                }
            }
            // The segments must cover the whole reading and their texts must spell out the whole
            // candidate text. Example: "東京都" with reading "とうきょうと" and segments (0, 5, "東京") and
            // (5, 6, "都") ends with fullPos 6 and annoPos 3, so it passes.
            if (fullPos != str.length() || annoPos != fullText.length()) {
                return null;
            }
            ArrayList result = new ArrayList();
            int offset = 0;
            for (Object item : segments) {
                Segment segment = (Segment) item;
                // Each segment's reading is split over that segment's own text. The parts are then
                // shifted by offset, the total length of earlier segment texts, so they index the
                // full candidate text. In the example, the part for "都" starts at 2.
                String reading = str.substring(segment.start, segment.end);
                List runs = computeKanaTokens(segment.text);
                List segmentParts = inferFuriganaParts(segment.text, runs, reading);
                ArrayList shifted = new ArrayList(CollectionUtils2.sizeOrDefault(segmentParts, 10));
                for (Object partItem : segmentParts) {
                    RubyPart part = (RubyPart) partItem;
                    shifted.add(new RubyPart(part.start + offset, part.end + offset, part.reading));
                }
                CollectionAppender.addAll(result, shifted);
                offset = segment.text.length() + offset;
            }
            return result;
        }
        return null;
    }

    /** Splits text into runs that are either all Han (kanji) or all non-Han characters. */
    private static List computeKanaTokens(String text) {
        ArrayList runs = new ArrayList();
        int end;
        // Runs are maximal: the inner loop extends a run while the next code point has the same
        // Han or non-Han class. "食べ物" gives (0, 1, Han), (1, 2, non-Han) and (2, 3, Han).
        for (int start = 0; start < text.length(); start = end) {
            int codePoint = text.codePointAt(start);
            // 12293 is U+3005, the ideographic iteration mark, treated like a kanji.
            boolean isKanji;
            if (Character.UnicodeScript.of(codePoint) != Character.UnicodeScript.HAN
                    && codePoint != 12293) {
                isKanji = false;
            } else {
                isKanji = true;
            }
            end = start;
            int nextCodePoint;
            do {
                // Stepping by charCount keeps a surrogate pair inside one run.
                end += Character.charCount(text.codePointAt(end));
                if (end >= text.length()) {
                    break;
                }
                nextCodePoint = text.codePointAt(end);
            } while ((Character.UnicodeScript.of(nextCodePoint) == Character.UnicodeScript.HAN
                    || nextCodePoint == 12293) == isKanji);
            runs.add(new RubyToken(start, end, isKanji));
        }
        return runs;
    }

    /**
     * Distributes the reading over the kanji runs of the text. Falls back to one part covering the
     * whole text when no unique split exists; returns an empty list when the text has no kanji.
     */
    private static List inferFuriganaParts(String text, List runs, String reading) {
        // Empty text and text with no Han run both return the empty list.
        if (runs.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        boolean hasKanji = false;
        for (int index = 0; index < runs.size(); index++) {
            if (((RubyToken) runs.get(index)).isKanji) {
                hasKanji = true;
                break;
            }
        }
        if (!hasKanji) {
            return EmptyList.INSTANCE;
        }
        // Default result: one part spanning the whole text with the whole reading. It is kept when
        // either string exceeds 512 characters or no unique split exists.
        List parts = HiltUtils.listOf(new RubyPart(0, text.length(), reading));
        if (text.length() <= 512 && reading.length() <= 512) {
            // Non-Han runs are compared with the reading after both pass through
            // RoundingUtils.normalize.
            String normalizedReading = RoundingUtils.normalize(reading);
            ArrayList runTexts = new ArrayList(CollectionUtils2.sizeOrDefault(runs, 10));
            for (int index = 0; index < runs.size(); index++) {
                RubyToken run = (RubyToken) runs.get(index);
                runTexts.add(RoundingUtils.normalize(text.substring(run.start, run.end)));
            }
            // ways[row][pos]: number of ways (capped at 2) to match runs from row on against the reading from pos.
            int rows = runs.size() + 1;
            int[][] ways = new int[rows][];
            for (int row = 0; row < rows; row++) {
                ways[row] = new int[reading.length() + 1];
            }
            // Base case: after the last run, only the end of the reading counts as a match.
            ways[runs.size()][reading.length()] = 1;
            for (int row = runs.size() - 1; row >= 0; row--) {
                RubyToken run = (RubyToken) runs.get(row);
                String runText = (String) runTexts.get(row);
                // suffixWays sums ways[row + 1][e] over accepted boundaries e greater than pos.
                // This lets a Han run take any non-empty piece of the reading.
                int suffixWays = 0;
                for (int pos = reading.length(); pos >= 0; pos--) {
                    if (pos < reading.length()) {
                        int next = pos + 1;
                        if (RoundingUtils.isBoundary(next, reading)) {
                            suffixWays += ways[row + 1][next];
                            if (suffixWays > 2) {
                                suffixWays = 2;
                            }
                        }
                    }
                    if (RoundingUtils.isBoundary(pos, reading)) {
                        // A non-Han run must appear literally at pos. Its count is then the count
                        // for the rest starting right after it, and it stays 0 otherwise.
                        if (!run.isKanji) {
                            int end = runText.length() + pos;
                            if (end <= reading.length() && normalizedReading.startsWith(runText, pos)) {
                                ways[row][pos] = ways[row + 1][end];
                            }
                        } else {
                            ways[row][pos] = suffixWays;
                        }
                    }
                }
            }
            // Only a unique match is resolved. Example: "食べる" with reading "たべる", where the kana
            // compare equal after normalizing, has runs 食 and べる. ways[1][1] is 1 because べる
            // matches at 1, so ways[0][0] is 1 and the result is the single part (0, 1, "た").
            if (ways[0][0] == 1) {
                ArrayList resolved = new ArrayList();
                parts = resolved;
                int index = 0;
                int pos = 0;
                for (int runIndex = 0; runIndex < runs.size(); runIndex++) {
                    Object item = runs.get(runIndex);
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    RubyToken run = (RubyToken) item;
                    if (run.isKanji) {
                        // Takes the first end past pos whose remaining runs have exactly one
                        // completion. Because the total count is 1, that end is the only one with
                        // a nonzero count.
                        Iterator iterator = new IntRange(pos + 1, reading.length()).iterator();
                        int end;
                        do {
                            if (!((IntProgressionIterator) iterator).hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            end = ((IntIterator) iterator).nextInt();
                        } while (!RoundingUtils.isBoundary(end, reading) || ways[nextIndex][end] != 1);
                        resolved.add(new RubyPart(run.start, run.end, reading.substring(pos, end)));
                        pos = end;
                    } else {
                        // Non-Han runs produce no part. pos just skips their length in the
                        // reading.
                        pos = ((String) runTexts.get(index)).length() + pos;
                    }
                    index = nextIndex;
                }
            }
        }
        return parts;
    }


    /**
     * Runs block with receiver and completion. A suspension returns COROUTINE_SUSPENDED, a plain
     * result completes completion once and is returned unboxed, and a failure is thrown.
     */
    public static final Object runCoroutineBlock(ScopeCoroutine completion, ScopeCoroutine receiver, Function2 block) {
        try {
            Object result;
            try {
                 TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                 result = block.invoke(receiver, completion);
            } catch (Throwable e) {
                // Wraps the thrown exception as a failed result.
                result = new CompletedExceptionally(e, false);
            }
            Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != obj) {
                Object invokeSuspend = completion.makeCompletingOnce$kotlinx_coroutines_core(result);
                // When completion must wait for children, the suspension marker is returned in
                // place of a value.
                if (invokeSuspend != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                    if (invokeSuspend instanceof CompletedExceptionally) {
                        // A failed completion throws its cause, and the outer catch passes it on
                        // unchanged through rethrowUnchecked.
                        throw ((CompletedExceptionally) invokeSuspend).cause;
                    }
                    return JobSupportKt.unboxState(invokeSuspend);
                }
            }
            return obj;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Returns the wrapper class for the given primitive type, or the given class itself if it is
     * not a primitive type.
     */
    public static Class wrapPrimitive(Class primitive) {
        if (primitive == Integer.TYPE) {
            return Integer.class;
        } else if (primitive == Float.TYPE) {
            return Float.class;
        } else if (primitive == Byte.TYPE) {
            return Byte.class;
        } else if (primitive == Double.TYPE) {
            return Double.class;
        } else if (primitive == Long.TYPE) {
            return Long.class;
        } else if (primitive == Character.TYPE) {
            return Character.class;
        } else if (primitive == Boolean.TYPE) {
            return Boolean.class;
        } else if (primitive == Short.TYPE) {
            return Short.class;
        } else if (primitive == Void.TYPE) {
            return Void.class;
        }

        // Non-primitive classes, wrapper classes included, come back unchanged.
        return primitive;
    }

    /**
     * Returns the string representation of an {@link Object}, or the string
     * {@code "<{class_name}@{identity_hash_code} threw {exception_class}>"} if {@link Object#toString}
     * throws an exception.
     */
    public static String lenientToString(Object o) {
        // null yields "null" without any call on the argument.
        if (o == null) {
            return "null";
        }
        // Only Exceptions are caught. An Error thrown from toString propagates.
        try {
            return o.toString();
        } catch (Exception e) {
            // Default toString(), to match Object.toString() behavior.
            String objectToString =
                    o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for " + objectToString, e);
            return "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
    }

    /**
     * Every argument ends up in the output, each through lenientToString, so a toString that
     * throws an Exception cannot abort formatting.
     */
    public static String lenientFormat(String template, Object... args) {
        // substitute the arguments into the placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(lenientToString(args[i++]));
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(lenientToString(args[i++]));
            while (i < args.length) {
                builder.append(", ");
                builder.append(lenientToString(args[i++]));
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Retries the compare-and-swap while the field still holds old. The method returns false only
     * once another value is present.
     */
    public static boolean casObject(Unsafe U, ValueHolder holder, long offset, Object old, Object nValue) {
        while (true) {
            if (U.compareAndSwapObject(holder, offset, old, nValue)) {
                return true;
            }

            if (U.getObject(holder, offset) != old && U.getObject(holder, offset) != old) {
                break;
            }
        }
        return false;
    }

    /**
     * The cast is unchecked because of erasure, so any Throwable, checked ones included, leaves
     * unwrapped. The declared return type lets callers write throw rethrowUnchecked(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Fails when value is negative; name is the argument's name in the message. */
    public static int checkNonNegative(int value, String name) {
        // Zero passes, and value is returned so the check can be used inline.
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** The log tag of the upload runtime for tag. */
    public static String logTag(String tag) {
        // For example, logTag("Upload") gives "TRuntime.Upload".
        return "TRuntime." + tag;
    }

    /** Logs the formatted message at debug level when the runtime's tag allows it. */
    public static void logDebug(String tag, String format, Object arg) {
        String logTag = logTag(tag);
        // String.format runs only when debug logging is enabled for the prefixed tag.
        if (android.util.Log.isLoggable(logTag, android.util.Log.DEBUG)) {
            android.util.Log.d(logTag, String.format(format, arg));
        }
    }
}
