/*
 * Groups static helpers that the rest of the program calls for TextView metrics and padding,
 * character-width and digit conversion, lenient string templating, candidate-list building, Vorbis
 * comment header parsing, SQLite column lookup and batched iteration over a LongSparseArray. The
 * only shared state is the two constant fields, and each helper works from its arguments alone.
 * Several helpers work in pairs: wrapActionModeCallback wraps only on API 26–27 and unwrapCallback
 * returns the delegate of such a wrapper, fullWidthDigitsToHalf reverses toFullWidth's 0xFEE0
 * shift for digits, formatTemplate renders every argument through safeToString, and
 * readCommentHeader runs validateVorbisHeader before reading the vendor string and comments.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.ActionMode;
import android.widget.TextView;

import com.obvino.core.domain.extensions.StringKt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import androidx.collection.LongSparseArray;
import androidx.core.text.PrecomputedTextCompat;
import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.metadata.flac.PictureFrame;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

public abstract class MessageFormatter {
    public static final int DEFAULT_VALUE = 0;
    public static final int SECONDARY_DEFAULT_VALUE = 0;

    /**
     * A negative i never changes padding; it goes to ArgumentErrors.failInvalidArgument. From API
     * 28 the work is delegated to the platform.
     */
    public static void setFirstBaselineHeight(TextView textView, int i) {
        if (i >= 0) {
            if (Build.VERSION.SDK_INT >= 28) {
                textView.setFirstBaselineToTopHeight(i);
                return;
            }
            // Before API 28 the padding is worked out by hand. top is the font's top, or its
            // ascent when font padding is off, and is a negative offset from the baseline, so i +
            // top is the space still needed above the glyphs. Example: top = -20 and i = 30 set
            // the top padding to 10. When i is no larger than |top| the padding is left as it is,
            // so the first baseline then sits lower than i.
            Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
            int top;
            if (textView.getIncludeFontPadding()) {
                top = fontMetricsInt.top;
            } else {
                top = fontMetricsInt.ascent;
            }
            if (i > Math.abs(top)) {
                textView.setPadding(textView.getPaddingLeft(), i + top, textView.getPaddingRight(), textView.getPaddingBottom());
            }
            return;
        }
        ArgumentErrors.failInvalidArgument();
    }

    /**
     * Unlike the first-baseline helper there is no API 28 branch, so the padding is always
     * computed here. bottom is the font's bottom, or its descent without font padding, and is a
     * positive distance below the baseline, so the new bottom padding is i - bottom. Example:
     * bottom = 5 and i = 12 give a bottom padding of 7. When i is no larger than bottom nothing
     * changes, and a negative i goes to ArgumentErrors.failInvalidArgument.
     */
    public static void setLastBaselineHeight(TextView textView, int i) {
        if (i >= 0) {
            Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
            int bottom = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
            if (i > Math.abs(bottom)) {
                textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), i - bottom);
            }
            return;
        }
        ArgumentErrors.failInvalidArgument();
    }

    /**
     * getFontMetricsInt(null) returns the font's recommended line spacing, and only the difference
     * from i is added as extra spacing with a multiplier of 1. Example: a natural spacing of 19
     * and i = 24 add 5, while i = 16 adds -3 and tightens the lines. When i already equals the
     * natural spacing the view is not touched, and a negative i goes to
     * ArgumentErrors.failInvalidArgument.
     */
    public static void setLineHeight(TextView textView, int i) {
        if (i >= 0) {
            int lineHeight = textView.getPaint().getFontMetricsInt(null);
            if (i != lineHeight) {
                textView.setLineSpacing((float) (i - lineHeight), 1.0f);
            }
            return;
        }
        ArgumentErrors.failInvalidArgument();
    }

    public static final kotlin.Pair pairOf(Object obj, Object obj2) {
        return new kotlin.Pair(obj, obj2);
    }

    /**
     * Every character other than the ASCII space is shifted, whatever its value, so the output
     * only lands in the full-width block when the input is printable ASCII, and such output passes
     * isFullWidthText. Example: 'A' (0x41) becomes U+FF21, and a b becomes three characters with
     * U+3000 in the middle. An empty string yields an empty result.
     */
    public static final String toFullWidth(String str) {
        ArrayList arrayList = new ArrayList(str.length());
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            // Spaces become ideographic spaces; everything else is shifted by 0xFEE0 into the full-width block
            arrayList.add(Character.valueOf(charAt == ' ' ? '\u3000' : (char) (charAt + 65248)));
        }
        return CollectionUtils.join(arrayList, "", null, null, null, 62);
    }

    /**
     * Each ASCII digit is replaced by the subscript form in its case, and every other character is
     * copied unchanged, so the output has the same length as the input. Example: H2O becomes H₂O.
     */
    public static final String toSubscript(String str) {
        char c;
        ArrayList arrayList = new ArrayList(str.length());
        for (int i = 0; i < str.length(); i++) {
            switch (str.charAt(i)) {
                case '0':
                    c = '₀';
                    break;
                case '1':
                    c = '₁';
                    break;
                case '2':
                    c = '₂';
                    break;
                case '3':
                    c = '₃';
                    break;
                case '4':
                    c = '₄';
                    break;
                case '5':
                    c = '₅';
                    break;
                case '6':
                    c = '₆';
                    break;
                case '7':
                    c = '₇';
                    break;
                case '8':
                    c = '₈';
                    break;
                case '9':
                    c = '₉';
                    break;
                default:
                    c = str.charAt(i);
                    break;
            }
            arrayList.add(Character.valueOf(c));
        }
        return CollectionUtils.join(arrayList, "", null, null, null, 62);
    }

    /**
     * Uses the same scheme as toSubscript, but maps to superscript digits. Example: x10 becomes
     * x¹⁰, and letters and signs such as '-' are kept as they are.
     */
    public static final String toSuperscript(String str) {
        char c;
        ArrayList arrayList = new ArrayList(str.length());
        for (int i = 0; i < str.length(); i++) {
            switch (str.charAt(i)) {
                case '0':
                    c = '⁰';
                    break;
                case '1':
                    c = '¹';
                    break;
                case '2':
                    c = '²';
                    break;
                case '3':
                    c = '³';
                    break;
                case '4':
                    c = '⁴';
                    break;
                case '5':
                    c = '⁵';
                    break;
                case '6':
                    c = '⁶';
                    break;
                case '7':
                    c = '⁷';
                    break;
                case '8':
                    c = '⁸';
                    break;
                case '9':
                    c = '⁹';
                    break;
                default:
                    c = str.charAt(i);
                    break;
            }
            arrayList.add(Character.valueOf(c));
        }
        return CollectionUtils.join(arrayList, "", null, null, null, 62);
    }

    /**
     * Returns the delegate only for an ActionModeCallbackWrapper on API 26 or later; any other
     * callback, including null, is returned as given. It reads the wrapper's delegate field
     * directly, so it undoes any wrapper that wrapActionModeCallback made.
     */
    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        ActionMode.Callback delegate;
        if (!(callback instanceof ActionModeCallbackWrapper) || Build.VERSION.SDK_INT < 26) {
            return callback;
        }
        delegate = ((ActionModeCallbackWrapper) callback).delegate;
        return delegate;
    }

    /**
     * The text length is stored in a single byte, so it is capped at 255 before the cast. A
     * 300-character str2 stores 255, which as a signed Java byte reads back as -1 unless it is
     * masked with 0xFF.
     */
    public static Candidate2 createTextEntry(String str, String str2) {
        int length = str2.length();
        return new Candidate2(str, (byte) 51, (byte) (length > 255 ? 255 : length), 0, str2, null, null, null, null,
                null, null, null, null, null, 0, 65504);
    }

    /**
     * Checks the 7-byte common header: 1 type byte followed by the 6 characters "vorbis". It
     * returns false only when shouldSkip is true; otherwise every failure throws
     * ParserException.
     */
    public static boolean validateVorbisHeader(int type, ByteReader data, boolean shouldSkip)
            throws ParserException {
        // The length is checked first so that the seven single-byte reads below cannot run past
        // the data. When bytes are missing and shouldSkip is true, nothing is consumed and false
        // is returned.
        if (data.bytesLeft() < 7) {
            if (!shouldSkip) {
                throw ParserException.createForMalformedContainer("too short header: " + data.bytesLeft(), null);
            }
        } else if (data.readUnsignedByte() != type) {
            if (!shouldSkip) {
                throw ParserException.createForMalformedContainer("expected header type " + Integer.toHexString(type), null);
            }
        } else {
            // The && chain stops at the first mismatching byte, so on a failure the reader has
            // moved past the type byte, the letters that matched and the one that did not. When
            // the type byte itself differs, only that byte is consumed. On success exactly seven
            // bytes have been read, which leaves the reader at the header body.
            if (data.readUnsignedByte() == 'v'
                    && data.readUnsignedByte() == 'o'
                    && data.readUnsignedByte() == 'r'
                    && data.readUnsignedByte() == 'b'
                    && data.readUnsignedByte() == 'i'
                    && data.readUnsignedByte() == 's') {
                return true;
            }
            if (!shouldSkip) {
                throw ParserException.createForMalformedContainer("expected characters 'vorbis'", null);
            }
        }
        return false;
    }

    /**
     * Wraps only on API 26 and 27. On any other level, for null, or for a callback that is already
     * an ActionModeCallbackWrapper, the argument comes back unchanged, so calling this twice never
     * nests wrappers.
     */
    public static ActionMode.Callback wrapActionModeCallback(final ActionMode.Callback callback, TextView textView) {
        return (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT > 27 || (callback instanceof ActionModeCallbackWrapper) || callback == null) ? callback : new ActionModeCallbackWrapper(callback, textView);
    }

    /**
     * Returns obj itself when obj2 is empty. Otherwise a non-persistent obj is replaced before any
     * write: an empty one by a fresh CopyOnWriteMap, and a non-empty one by a copy of it marked
     * persistent. A persistent obj is written in place. In every case unshare() runs on the target
     * before obj2's entries are added with putAll, and the target, not obj2, is returned.
     */
    public static final CopyOnWriteMap $mergeMutableMaps(Object obj, Object obj2) {
        CopyOnWriteMap copyOnWriteMap = (CopyOnWriteMap) obj;
        CopyOnWriteMap copyOnWriteMap2 = (CopyOnWriteMap) obj2;
        if (!copyOnWriteMap2.isEmpty()) {
            if (!copyOnWriteMap.persistent) {
                if (copyOnWriteMap.isEmpty()) {
                    copyOnWriteMap = new CopyOnWriteMap();
                } else {
                    copyOnWriteMap = new CopyOnWriteMap(copyOnWriteMap);
                    copyOnWriteMap.persistent = true;
                }
            }
            copyOnWriteMap.unshare();
            if (!copyOnWriteMap2.isEmpty()) {
                copyOnWriteMap.putAll(copyOnWriteMap2);
            }
        }
        return copyOnWriteMap;
    }

    /**
     * Substitutes the arguments into each literal %s in order; no other % sequence is interpreted.
     * Example: (x=%s, 1, 2, 3) appends x= and 1, finds no second %s, appends the empty remainder,
     * then lists the unused arguments to give x=1 [2, 3]. With more placeholders than arguments
     * the extra %s stay in the output: (%s-%s, 7) gives 7-%s. Null arguments print as null through
     * safeToString.
     */
    public static String formatTemplate(String str, Object... arguments) {

        int i = 0;

        // Rough starting capacity: the template length plus a fixed amount for each argument.
        int capacity = str.length() + (arguments.length * 16);
        StringBuilder builder = new StringBuilder(capacity);

        int templateStart = 0;
        // i is declared outside the loop because its final value marks the first argument not yet
        // consumed, and the trailing bracket block below depends on it.
        for (i = 0; i < arguments.length; i++) {
            int templateEnd = str.indexOf("%s", templateStart);
            if (templateEnd == -1) {
                break; // Placeholder not found, stop processing the template.
            }

            // Append the literal part of the template before the placeholder.
            builder.append(str, templateStart, templateEnd);

            // Append the string representation of the current argument.
            builder.append(safeToString(arguments[i]));

            // Move the start position for the next search past the placeholder.
            templateStart = templateEnd + 2; // 2 is the length of "%s"
        }

        // Append the remaining part of the template after the last placeholder.
        builder.append(str, templateStart, str.length());

        if (i < arguments.length) {
            // More arguments than placeholders. Append them in the "[...]" format.
            builder.append(" [");
            builder.append(safeToString(arguments[i]));
            for (i = i + 1; i < arguments.length; i++) {
                builder.append(", ").append(safeToString(arguments[i]));
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Converts an object to its string representation, handling nulls and exceptions thrown by toString().
     */
    public static String safeToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        // Only Exception is caught, so an Error thrown from toString still propagates. The
        // fallback uses the class name and the identity hash, neither of which calls the object's
        // own methods. The failure is logged at WARNING with the exception, and the returned text
        // is built from the pieces <, the class@hash text, threw, the exception's class name and
        // >.
        try {
            return obj.toString();
        } catch (Exception e) {
            // If toString() fails, generate a fallback string to avoid a crash.
            String objectToString = StringFormatter.concat(obj.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectToString), e);
            return HashCombiner.concatParts("<", objectToString, " threw ", e.getClass().getName(), ">");
        }
    }

    /**
     * Compares the calling thread's Looper with the handler's by identity. A thread without a
     * Looper gets null from myLooper(), which never equals the handler's Looper, and that thread
     * is named as null current looper in the message.
     */
    public static void ensureOnHandlerThread(Handler handler) {
        Looper currentLooper = Looper.myLooper();
        Looper handlerLooper = handler.getLooper();

        if (currentLooper != handlerLooper) {
            String currentLooperThreadName = "null current looper";
            if (currentLooper != null) {
                currentLooperThreadName = currentLooper.getThread().getName();
            }
            String handlerThreadName = handler.getLooper().getThread().getName();

            // The fixed 35 is the combined length of the two literal pieces: 18 for Must be called
            // on and 17 for thread, but got, counting their spaces. The extra 1 in the builder
            // capacity leaves room for the final period.
            int capacity = String.valueOf(currentLooperThreadName).length() + (String.valueOf(handlerThreadName).length() + 35);
            StringBuilder builder = new StringBuilder(capacity + 1);
            StringFormatter.appendAll(builder, "Must be called on ", handlerThreadName, " thread, but got ", currentLooperThreadName);

            // This line is reached only on a Looper mismatch, and the builder is handed over
            // together with the closing period.
            ThrowHelper.throwIllegalStateWithBuilder(builder, ".");
        }
    }

    /**
     * Only a null reference reaches ErrorReporter.report, with a fixed message.
     * checkNotNullWithMessage below does the same with a message supplied by the caller.
     */
    public static void checkNotNullRef(Object obj) {
        if (obj == null) {
            ErrorReporter.report("null reference");
        }
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            ErrorReporter.report(str);
        }
    }

    /**
     * Character.isDigit accepts any Unicode decimal digit, so full-width digits and digits of
     * other scripts count as well as 0–9. An empty string returns false.
     */
    public static final boolean containsDigit(String str) {
        int length = str.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                return false;
            }
            if (Character.isDigit(str.charAt(i))) {
                return true;
            }
            i++;
        }
    }

    /**
     * Accepts only U+FF10 to U+FF19, the ten full-width digits; U+FF1A is the exclusive upper
     * bound. Unlike containsDigit, ASCII digits do not count here.
     */
    public static final boolean containsFullWidthDigit(String str) {
        int length = str.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                return false;
            }
            char charAt = str.charAt(i);
            if ('０' <= charAt) {
                if (charAt < '：') {
                    return true;
                }
            }
            i++;
        }
    }

    /**
     * Subtracting 0xFEE0 (65248) maps U+FF10..U+FF19 to 0x30..0x39, so ０ becomes 0. Every other
     * character, including other full-width symbols, is kept unchanged.
     */
    public static final String fullWidthDigitsToHalf(String str) {
        ArrayList arrayList = new ArrayList(str.length());
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if ('０' <= charAt && charAt < '：') {
                charAt -= 65248;
            }
            arrayList.add(Character.valueOf(charAt));
        }
        return CollectionUtils.join(arrayList, "", null, null, null, 62);
    }

    /**
     * The string is split at tabs by StringUtils.splitLimited, and only the parts at index 0 and 1
     * are used, so any further fields are ignored.
     */
    public static final Pair splitTabPair(String str) {
        List splitLimited = StringUtils.splitLimited(str, new String[]{"\t"}, 6);
        return new Pair(splitLimited.get(0), splitLimited.get(1));
    }

    /**
     * Each case puts its candidates in arrayList and leaves its last one in pair, which is
     * appended after the switch. So every j from 0 to 50 yields at least one entry, and any other
     * value returns an empty list. Scores fall in the order the entries are added: for j = 1 the
     * six entries score 8500, 8490, 8480, 8480, 8470 and 8460, while each j from 21 to 49 gives a
     * single entry scored 8500.
     */
    public static final List circledNumberVariants(long j, byte b) {
        Short tag = (short) 2040;
        Pair pair;
        ArrayList arrayList = new ArrayList();
        switch ((int) j) {
            case 0:
                arrayList.add(new Pair("\u24ea", 8500));
                pair = new Pair("\u24ff", 8490);
                break;
            case 1:
                arrayList.add(new Pair("\u2460", 8500));
                arrayList.add(new Pair("\u2776", 8490));
                arrayList.add(new Pair("\u2160", 8480));
                arrayList.add(new Pair("\u2170", 8480));
                arrayList.add(new Pair("\u2488", 8470));
                pair = new Pair("\u2474", 8460);
                break;
            case 2:
                arrayList.add(new Pair("\u2461", 8500));
                arrayList.add(new Pair("\u2777", 8490));
                arrayList.add(new Pair("\u2161", 8480));
                arrayList.add(new Pair("\u2171", 8480));
                arrayList.add(new Pair("\u2489", 8470));
                pair = new Pair("\u2475", 8460);
                break;
            case 3:
                arrayList.add(new Pair("\u2462", 8500));
                arrayList.add(new Pair("\u2778", 8490));
                arrayList.add(new Pair("\u2162", 8480));
                arrayList.add(new Pair("\u2172", 8480));
                arrayList.add(new Pair("\u248a", 8470));
                pair = new Pair("\u2476", 8460);
                break;
            case 4:
                arrayList.add(new Pair("\u2463", 8500));
                arrayList.add(new Pair("\u2779", 8490));
                arrayList.add(new Pair("\u2163", 8480));
                arrayList.add(new Pair("\u2173", 8480));
                arrayList.add(new Pair("\u248b", 8470));
                pair = new Pair("\u2477", 8460);
                break;
            case 5:
                arrayList.add(new Pair("\u2464", 8500));
                arrayList.add(new Pair("\u277a", 8490));
                arrayList.add(new Pair("\u2164", 8480));
                arrayList.add(new Pair("\u2174", 8480));
                arrayList.add(new Pair("\u248c", 8470));
                pair = new Pair("\u2478", 8460);
                break;
            case 6:
                arrayList.add(new Pair("\u2465", 8500));
                arrayList.add(new Pair("\u277b", 8490));
                arrayList.add(new Pair("\u2165", 8480));
                arrayList.add(new Pair("\u2175", 8480));
                arrayList.add(new Pair("\u248d", 8470));
                pair = new Pair("\u2479", 8460);
                break;
            case 7:
                arrayList.add(new Pair("\u2466", 8500));
                arrayList.add(new Pair("\u277c", 8490));
                arrayList.add(new Pair("\u2166", 8480));
                arrayList.add(new Pair("\u2176", 8480));
                arrayList.add(new Pair("\u248e", 8470));
                pair = new Pair("\u247a", 8460);
                break;
            case 8:
                arrayList.add(new Pair("\u2467", 8500));
                arrayList.add(new Pair("\u277d", 8490));
                arrayList.add(new Pair("\u2167", 8480));
                arrayList.add(new Pair("\u2177", 8480));
                arrayList.add(new Pair("\u248f", 8470));
                pair = new Pair("\u247b", 8460);
                break;
            case 9:
                arrayList.add(new Pair("\u2468", 8500));
                arrayList.add(new Pair("\u277e", 8490));
                arrayList.add(new Pair("\u2168", 8480));
                arrayList.add(new Pair("\u2178", 8480));
                arrayList.add(new Pair("\u2490", 8470));
                pair = new Pair("\u247c", 8460);
                break;
            case 10:
                arrayList.add(new Pair("\u2469", 8500));
                arrayList.add(new Pair("\u277f", 8490));
                arrayList.add(new Pair("\u2169", 8480));
                arrayList.add(new Pair("\u2179", 8480));
                arrayList.add(new Pair("\u2491", 8470));
                pair = new Pair("\u247d", 8460);
                break;
            case 11:
                arrayList.add(new Pair("\u246a", 8500));
                arrayList.add(new Pair("\u216a", 8480));
                arrayList.add(new Pair("\u217a", 8480));
                arrayList.add(new Pair("\u2492", 8470));
                pair = new Pair("\u247e", 8460);
                break;
            case 12:
                arrayList.add(new Pair("\u246b", 8500));
                arrayList.add(new Pair("\u216b", 8480));
                arrayList.add(new Pair("\u217b", 8480));
                arrayList.add(new Pair("\u2493", 8470));
                pair = new Pair("\u247f", 8460);
                break;
            case 13:
                arrayList.add(new Pair("\u246c", 8500));
                arrayList.add(new Pair("\u2494", 8470));
                pair = new Pair("\u2480", 8460);
                break;
            case 14:
                arrayList.add(new Pair("\u246d", 8500));
                arrayList.add(new Pair("\u2495", 8470));
                pair = new Pair("\u2481", 8460);
                break;
            case 15:
                arrayList.add(new Pair("\u246e", 8500));
                arrayList.add(new Pair("\u2496", 8470));
                pair = new Pair("\u2482", 8460);
                break;
            case 16:
                arrayList.add(new Pair("\u246f", 8500));
                arrayList.add(new Pair("\u2497", 8470));
                pair = new Pair("\u2483", 8460);
                break;
            case 17:
                arrayList.add(new Pair("\u2470", 8500));
                arrayList.add(new Pair("\u2498", 8470));
                pair = new Pair("\u2484", 8460);
                break;
            case 18:
                arrayList.add(new Pair("\u2471", 8500));
                arrayList.add(new Pair("\u2499", 8470));
                pair = new Pair("\u2485", 8460);
                break;
            case 19:
                arrayList.add(new Pair("\u2472", 8500));
                arrayList.add(new Pair("\u249a", 8470));
                pair = new Pair("\u2486", 8460);
                break;
            case 20:
                arrayList.add(new Pair("\u2473", 8500));
                arrayList.add(new Pair("\u249b", 8470));
                pair = new Pair("\u2487", 8460);
                break;
            case 21:
                pair = new Pair("\u3251", 8500);
                break;
            case 22:
                pair = new Pair("\u3252", 8500);
                break;
            case 23:
                pair = new Pair("\u3253", 8500);
                break;
            case 24:
                pair = new Pair("\u3254", 8500);
                break;
            case 25:
                pair = new Pair("\u3255", 8500);
                break;
            case 26:
                pair = new Pair("\u3256", 8500);
                break;
            case 27:
                pair = new Pair("\u3257", 8500);
                break;
            case 28:
                pair = new Pair("\u3258", 8500);
                break;
            case 29:
                pair = new Pair("\u3259", 8500);
                break;
            case 30:
                pair = new Pair("\u325a", 8500);
                break;
            case 31:
                pair = new Pair("\u325b", 8500);
                break;
            case 32:
                pair = new Pair("\u325c", 8500);
                break;
            case 33:
                pair = new Pair("\u325d", 8500);
                break;
            case 34:
                pair = new Pair("\u325e", 8500);
                break;
            case 35:
                pair = new Pair("\u325f", 8500);
                break;
            case 36:
                pair = new Pair("\u32b1", 8500);
                break;
            case 37:
                pair = new Pair("\u32b2", 8500);
                break;
            case 38:
                pair = new Pair("\u32b3", 8500);
                break;
            case 39:
                pair = new Pair("\u32b4", 8500);
                break;
            case 40:
                pair = new Pair("\u32b5", 8500);
                break;
            case 41:
                pair = new Pair("\u32b6", 8500);
                break;
            case 42:
                pair = new Pair("\u32b7", 8500);
                break;
            case 43:
                pair = new Pair("\u32b8", 8500);
                break;
            case 44:
                pair = new Pair("\u32b9", 8500);
                break;
            case 45:
                pair = new Pair("\u32ba", 8500);
                break;
            case 46:
                pair = new Pair("\u32bb", 8500);
                break;
            case 47:
                pair = new Pair("\u32bc", 8500);
                break;
            case 48:
                pair = new Pair("\u32bd", 8500);
                break;
            case 49:
                pair = new Pair("\u32be", 8500);
                break;
            case 50:
                arrayList.add(new Pair("\u32bf", 8500));
                arrayList.add(new Pair("\u216c", 8480));
                pair = new Pair("\u217c", 8480);
                break;
            default:
                return CollectionsKt.emptyList();

        }


        // Appends the case's final entry; for cases that only set pair, such as 21, this is the
        // only element.
        arrayList.add(pair);
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.mapCapacity(arrayList, 10));

        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Pair pair2 = (Pair) arrayList.get(i);
            String str = (String) pair2.component1();
            int score = ((Number) pair2.component2()).intValue();
            // Each string-and-score pair becomes a Candidate2 of type 21 that carries the caller's
            // byte b and the tag 2040 in two fields. It then goes through
            // ColorAndUiUtils.convertNumericDefinitionKeysToEn and is collected in list order.
            // Type 21 is one of the types that isNumericOrSymbolEntry checks against
            // StringKt.isAllFullWidthNumericSymbol.
            arrayList2.add(ColorAndUiUtils.convertNumericDefinitionKeysToEn(new Candidate2(str, (byte) 21, b, score, null, tag, tag, null, null, null, null, null, null, null, 0, 65424)));
        }

        return arrayList2;
    }

    /**
     * Walks the string by code point rather than by char. The index advances by
     * Character.charCount, which is 1 or 2, so a surrogate pair is logged once at its first index.
     * Example: one supplementary character followed by 'a' logs indexes 0 and 2. The third logged
     * value is one of two fixed labels, chosen by whether the code point takes two chars.
     */
    public static final void logCodePoints(String str) {
        int i = 0;
        while (i < str.length()) {
            int codePointAt = str.codePointAt(i);
            Object[] args = {i, codePointAt, Character.charCount(codePointAt) == 2 ? "\u30b5\u30ed\u30b2\u30fc\u30c8\u30da\u30a2" : "\u5358\u4e00"};
            EmptyCache.defaultValue.debug(args);
            i += Character.charCount(codePointAt);
        }
    }

    /**
     * Builds one ItemListHolder per rule. Each two-item rule becomes a list of its prev and
     * current items weighted -12000, and each three-item rule becomes a list of its three items
     * weighted -2000. The result holds the single pair entry first, followed by the six triple
     * entries in their listed order. Two of the triple rules have a null text with the number 1 as
     * their first item, while every other item uses 6.
     */
    public static ArrayList buildSpecialReadings() {
        Iterable pairRules = ListUtils.listOf(new TwoNodeRule(new ItemTripleHolder("\u7c8b\u3067", 6), new ItemTripleHolder("\u3044\u306a\u305b", 6)));
        ArrayList arrayList = new ArrayList(CollectionUtils2.mapCapacity(pairRules, 10));
        for (TwoNodeRule two : (Iterable<TwoNodeRule>) pairRules) {
            arrayList.add(new ItemListHolder(ArrayUtils.asList(new ItemTripleHolder[]{two.prev, two.current}), -12000));
        }

        Iterable tripleRules = ArrayUtils.asList(new ThreeNodeRule[]{
                new ThreeNodeRule(new ItemTripleHolder(null, 1), new ItemTripleHolder("\u3067", 6), new ItemTripleHolder("\u62ed\u304f", 6)),
                new ThreeNodeRule(new ItemTripleHolder(null, 1), new ItemTripleHolder("\u3092", 6), new ItemTripleHolder("\u5439\u304f", 6)),
                new ThreeNodeRule(new ItemTripleHolder("\u7cbe\u5ea6", 6), new ItemTripleHolder("\u304c", 6), new ItemTripleHolder("\u9ad8\u3044", 6)),
                new ThreeNodeRule(new ItemTripleHolder("\u7cbe\u5ea6", 6), new ItemTripleHolder("\u306e", 6), new ItemTripleHolder("\u9ad8\u3044", 6)),
                new ThreeNodeRule(new ItemTripleHolder("\u885b\u661f", 6), new ItemTripleHolder("\u306f", 6), new ItemTripleHolder("\u5206\u96e2", 6)),
                new ThreeNodeRule(new ItemTripleHolder("\u885b\u661f", 6), new ItemTripleHolder("\u304c", 6), new ItemTripleHolder("\u5206\u96e2", 6))});
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.mapCapacity(tripleRules, 10));
        for (ThreeNodeRule three : (Iterable<ThreeNodeRule>) tripleRules) {
            arrayList2.add(new ItemListHolder(ArrayUtils.asList(new ItemTripleHolder[]{three.first, three.second, three.third}), -2000));
        }

        return CollectionUtils.concat(arrayList, arrayList2);

    }

    /**
     * Filters the list with MigrationContainer.KEY_SELECTOR, then groups the remaining entries,
     * which must be CharPairEntry instances, by the pair (firstChar, secondChar). LinkedHashMap
     * keeps the groups in the order their key first appears, and each group lists its entries in
     * input order. Example: entries keyed (a,b), (c,d), (a,b) give two groups, and the first holds
     * two entries.
     */
    public static MigrationContainer groupByCharacterPair(ArrayList list) {
        Iterable iterableFilterBy = CollectionUtils.filterBy(list, MigrationContainer.KEY_SELECTOR);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object next : iterableFilterBy) {
            CharPairEntry charPairEntry = (CharPairEntry) next;
            Pair pair = new Pair(charPairEntry.firstChar, charPairEntry.secondChar);
            Object arrayList = linkedHashMap.get(pair);
            if (arrayList == null) {
                arrayList = new ArrayList();
                linkedHashMap.put(pair, arrayList);
            }
            ((List) arrayList).add(next);
        }
        return new MigrationContainer(linkedHashMap);
    }

    public static final int findColumnIndex(SQLiteStatement statement, String str) {
        return CoreUtils.findColumnIndex(statement, str);
    }

    /**
     * A non-negative index from CoreUtils.findColumnIndex is returned directly. Otherwise every
     * column name of the statement is gathered for the error text passed to
     * ArgumentErrors.failWithMessage, and the final return 0 is reached only if that call returns.
     */
    public static final int getColumnIndexOrThrow(SQLiteStatement statement, String str) {
        int findColumnIndex = CoreUtils.findColumnIndex(statement, str);
        if (findColumnIndex >= 0) {
            return findColumnIndex;
        }
        int columnCount = statement.getColumnCount();
        ArrayList arrayList = new ArrayList(columnCount);
        for (int i = 0; i < columnCount; i++) {
            arrayList.add(statement.getColumnName(i));
        }
        ArgumentErrors.failWithMessage("Column '", str, "' does not exist. Available columns: [", CollectionUtils.join(arrayList, null, null, null, null, 63), 93);
        return 0;
    }

    /**
     * RoundingUtils.SENTINEL marks the absence of a segment, and isEmptySegment tests the same
     * identity. For the sentinel the failure goes to ErrorReporter.reportMessage, and null is
     * returned if that call returns. Any other object is cast, so a non-null value of another type
     * throws ClassCastException.
     */
    public static final ReferenceCountedSegment requireSegment(Object obj) {
        ReferenceCountedSegment referenceCountedSegment;
        if (obj != RoundingUtils.SENTINEL) {
            referenceCountedSegment = (ReferenceCountedSegment) obj;
        } else {
            referenceCountedSegment = null;
            ErrorReporter.reportMessage("Does not contain segment");
        }
        return referenceCountedSegment;
    }

    /**
     * An empty string returns false. Each char must be in 'a'..'z' or 'A'..'Z'; '{' and '[' are
     * the characters just past 'z' and 'Z' and serve as exclusive bounds. Example: abC is true,
     * and ab1 is false at its third char.
     */
    public static final boolean isAsciiAlphabetic(String str) {
        if (str.length() > 0) {
            int i = 0;
            while (true) {
                if (i >= str.length()) {
                    return true;
                }
                char ch = str.charAt(i);
                if (('a' > ch || ch >= '{') && ('A' > ch || ch >= '[')) {
                    break;
                }
                i++;
            }
        }
        return false;
    }

    /**
     * Accepts U+FF01 to U+FF5E plus U+3000 (12288), with U+FF5F as the exclusive bound. This is
     * exactly the range toFullWidth produces from printable ASCII, so isPrintableAscii(s) implies
     * isFullWidthText(toFullWidth(s)). An empty string returns false.
     */
    public static final boolean isFullWidthText(String str) {
        if (str.length() > 0) {
            int i = 0;
            while (true) {
                if (i >= str.length()) {
                    return true;
                }
                char ch = str.charAt(i);
                if (('！' > ch || ch >= '｟') && ch != 12288) {
                    break;
                }
                i++;
            }
        }
        return false;
    }

    /**
     * Accepts 0x20 (space) through 0x7E, so 127 and all control characters fail. An empty string
     * returns false.
     */
    public static final boolean isPrintableAscii(String str) {
        if (str.length() > 0) {
            int i = 0;
            while (true) {
                if (i >= str.length()) {
                    return true;
                }
                char ch = str.charAt(i);
                if (' ' > ch || ch >= 127) {
                    break;
                }
                i++;
            }
        }
        return false;
    }

    /**
     * Each char must be in U+3041..U+3096, with 12439 as the exclusive bound, or be one of the
     * listed extras. The extras are U+30FC, '-', '?' and '!', the full-width forms of '?' and '!'
     * (U+FF1F and U+FF01, each the ASCII code plus 0xFEE0), and U+3001 and U+3002. An empty string
     * returns false.
     */
    public static final boolean isHiraganaOrPunctuation(String str) {
        if (str.length() > 0) {
            int i = 0;
            while (true) {
                if (i >= str.length()) {
                    return true;
                }
                char ch = str.charAt(i);
                if (('ぁ' > ch || ch >= 12439) && ch != 12540 && ch != '-' && ch != 65311 && ch != '?' && ch != 65281 && ch != '!' && ch != 12290 && ch != 12289) {
                    break;
                }
                i++;
            }
        }
        return false;
    }

    public static final boolean isEmptySegment(Object obj) {
        return obj == RoundingUtils.SENTINEL;
    }

    /**
     * Types 22 and 30 qualify whatever their text. Types 21 and 59 qualify only when
     * StringKt.isAllFullWidthNumericSymbol accepts the string, and every other type returns false.
     */
    public static boolean isNumericOrSymbolEntry(Candidate2 candidate2) {
        byte b = candidate2.type;
        if (b == 22 || b == 30) {
            return true;
        }
        if ((b == 21 || b == 59) && StringKt.isAllFullWidthNumericSymbol(candidate2.string)) {
            return true;
        }
        return false;
    }

    /**
     * From API 28 the view's own TextMetricsParams are reused. Below that, the paint is copied
     * into a new TextPaint, and the break strategy, the hyphenation frequency and a text direction
     * heuristic are read from the view and combined through PrecomputedTextCompat.Params.Builder.
     */
    public static PrecomputedTextCompat.Params buildLayoutParams(TextView textView) {
        int i = 1;
        if (Build.VERSION.SDK_INT >= 28) {
            return new PrecomputedTextCompat.Params(textView.getTextMetricsParams());
        }
        TextPaint textPaint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = textView.getBreakStrategy();
        int hyphenationFrequency = textView.getHyphenationFrequency();
        // A password transformation forces left-to-right, whatever the view's direction settings
        // are.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else if (Build.VERSION.SDK_INT < 28 || (textView.getInputType() & 15) != 3) {
            // i becomes the right-to-left flag: it stays 1 only when the layout direction is 1
            // (right-to-left). It is consulted only when the text direction falls through to the
            // default case.
            if (textView.getLayoutDirection() != 1) {
                i = 0;
            }
            // Text direction constants 2 to 7 map one-to-one to heuristics. Any other value, such
            // as 0 for inherit or 1 for first-strong, uses first-strong resolution with the
            // default side taken from the layout direction.
            switch (textView.getTextDirection()) {
                case 2:
                    heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    heuristic = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    heuristic = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    heuristic = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    break;
                case 7:
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    heuristic = i != 0 ? TextDirectionHeuristics.FIRSTSTRONG_RTL : TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    break;
            }
        } else {
            byte directionality = Character.getDirectionality(DecimalFormatSymbols.getInstance(textView.getTextLocale()).getDigitStrings()[0].codePointAt(0));
            heuristic = (directionality == 1 || directionality == 2) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
        }
        return new PrecomputedTextCompat.Params.Builder(textPaint).setTextDirection(heuristic).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build();
    }

    /**
     * Each entry is split at its first = only, so values may contain =: TITLE=a=b yields key TITLE
     * and value a=b. Entries with no = are logged and dropped. A METADATA_BLOCK_PICTURE value is
     * Base64-decoded into a PictureFrame, and any RuntimeException there, including bad Base64, is
     * logged and that entry is skipped. When no entry survives, the method returns null rather
     * than an empty Metadata.
     */
    public static Metadata parseVorbisComments(List<String> comments) {
        ArrayList entries = new ArrayList<>();
        for (int i = 0; i < comments.size(); i++) {
            String comment = comments.get(i);
            int sdkInt = PlatformUtil.SDK_INT;

            // Split "KEY=Value" strings
            String[] keyAndValue = comment.split("=", 2);
            if (keyAndValue.length != 2) {
                Log.w("VorbisUtil", "Failed to parse Vorbis comment: ".concat(comment));
            } else if (keyAndValue[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    byte[] imageBytes = Base64.decode(keyAndValue[1], Base64.DEFAULT);
                    entries.add(PictureFrame.fromPictureBlock(new ParsableByteArray(imageBytes)));
                } catch (RuntimeException e) {
                    Log.w("VorbisUtil", "Failed to parse vorbis picture", e);
                }
            } else {
                entries.add(new VorbisComment(keyAndValue[0], keyAndValue[1]));
            }
        }
        return entries.isEmpty() ? null : new Metadata(entries);
    }

    /**
     * Returns the comments in a comment header data.
     *
     * @param commentHeaderData The data containing the header.
     * @param hasMetadataHeader Whether the header includes the Vorbis metadata header.
     * @param hasFramingBit Whether the header includes and must parse the framing bit.
     * @return The parsed comments.
     * @throws ParserException If parsing fails.
     */
    public static CommentHeader readCommentHeader(
            ByteReader commentHeaderData, boolean hasMetadataHeader, boolean hasFramingBit)
            throws ParserException {
        // validateVorbisHeader is called with shouldSkip false, so a bad header throws
        // ParserException here instead of returning false, which is why its result is not checked.
        if (hasMetadataHeader) {
            // Skip the common header:
            //   packet type (1 byte) + codec string (6 bytes, i.e. "vorbis")
            validateVorbisHeader(3, commentHeaderData, false);
        }
        // The vendor string is read only to move past it; its value is discarded.
        commentHeaderData.readString(
                (int) commentHeaderData.readVarint(), // vendor name length
                StandardCharsets.UTF_8);
        // Bounding the count by bytesLeft also keeps the (int) cast for the array size below from
        // overflowing.
        long length = commentHeaderData.readVarint();
        // Every comment carries at least its own length field, so the count cannot exceed the remaining bytes.
        if (length < 0 || length > commentHeaderData.bytesLeft()) {
            throw ParserException.createForMalformedContainer("invalid comment count: " + length, null);
        }
        String[] comments = new String[(int) length];
        for (int i = 0; i < length; i++) {
            comments[i] = commentHeaderData.readString(
                    (int) commentHeaderData.readVarint(), // comment length
                    StandardCharsets.UTF_8);
        }
        // With hasFramingBit, the byte after the last comment must have its low bit set. Only bit
        // 0 is tested, so 0x01 and 0xFF both pass.
        if (hasFramingBit && (commentHeaderData.readUnsignedByte() & 0x01) == 0) {
            throw ParserException.createForMalformedContainer("framing bit expected to be set", null);
        }
        // The comments are kept in the order they appear in the stream.
        return new CommentHeader(comments, (byte) 27);
    }

    /**
     * Feeds block with consecutive batches of at most 999 entries, in the source's index order.
     * Example: 2500 entries give calls with 999, 999 and 502 entries, exactly 1998 give two calls
     * and no trailing one, and an empty collection gives none. The same LongSparseArray is passed
     * every time and cleared after each full batch, so block must use or copy its contents before
     * it returns.
     */
    public static final void forEachInChunks(LongSparseArray fragmentCollection,
                                             Function1 block) {

        // A single chunk collection is reused and cleared after each full chunk.
        final int chunkSize = 999;
        final LongSparseArray chunk = new LongSparseArray(chunkSize);
        var index = 0;

        var size = fragmentCollection.size();
        for (var i = 0; i < size; i++) {
            chunk.put(fragmentCollection.keyAt(i), fragmentCollection.valueAt(i));
            index++;

            // When the chunk is full, invoke the block and clear the collection for reuse.
            if (index == chunkSize) {
                block.invoke(chunk);
                // Clearing comes after the call so that block sees the full batch; the final
                // partial batch is never cleared.
                chunk.clear();
                index = 0;
            }
        }

        // If there's a remaining chunk after the loop, invoke the block with it.
        if (index > 0) {
            block.invoke(chunk);
        }
    }

    public abstract void setMaxLinesInternal(int i);

    public abstract void setTypefaceStyle(Typeface typeface, boolean z);
}
