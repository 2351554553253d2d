/*
 * Static helpers used across the keyboard code: normalizing key geometry against the keyboard
 * size, reading JSON and text streams, merging named subtitle styles, localized precision labels,
 * argument and index checks, RecyclerView scrollbar math, padding n-gram nodes into a five-slot
 * rule, SQLite change and row-id queries, and small view checks. The static methods keep no shared
 * state and work only on their arguments. The class is also abstract and declares margin, bound,
 * orientation and swipe hooks for subclasses to implement; none of the static helpers here calls
 * them.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.obvino.qwerty_keyboard.glide.QwertyKeyProximity;
import com.obvino.qwerty_keyboard.glide.QwertyKeyboardProximityInfo;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;

import kotlin.Pair;
import kotlin.jdk7.AutoCloseableKt;

public abstract class KeyboardLayoutUtils {
    public static final int DEFAULT_MARGIN = 0;
    public static final int DEFAULT_PADDING = 0;

    /**
     * Divides the key centre by the keyboard width and height and uses 1 in place of any dimension
     * that is zero or negative, so the call cannot divide by zero. Example: a centre of (150, 60)
     * on a 300 by 120 keyboard gives (0.5, 0.5).
     */
    public static final Pair normalizedKeyCenter(QwertyKeyProximity key, QwertyKeyboardProximityInfo info) {
        int kw = info.getKeyboardWidth();
        int divW = kw > 0 ? kw : 1;
        float cx = ((float) key.getCenterX()) / (float) divW;

        int kh = info.getKeyboardHeight();
        int divH = kh > 0 ? kh : 1;
        float cy = ((float) key.getCenterY()) / (float) divH;

        return new Pair(cx, cy);
    }

    /**
     * Normalizes the average key width and height the same way, then takes the diagonal with
     * hypot. Example: width 30 of 300 and height 40 of 400 both give 0.1, so the result is about
     * 0.1414. The floor keeps the result at 0.01 or more, even when both averages are zero.
     */
    public static final float normalizedAverageKeySize(QwertyKeyboardProximityInfo info) {
        int kw = info.getKeyboardWidth();
        int divW = kw >= 1 ? kw : 1;
        float aw = info.getAverageKeyWidth() / (float) divW;

        int kh = info.getKeyboardHeight();
        int divH = kh >= 1 ? kh : 1;
        float ah = info.getAverageKeyHeight() / (float) divH;

        float result = (float) Math.hypot(aw, ah);
        return result < 0.01f ? 0.01f : result;
    }

    public static JsonElement parseMessage(JsonReader jsonReader) {
        // 첫 토큰을 보기 전에 EOF가 나면 빈 입력으로 본다
        boolean isEmpty = true;
        try {
            jsonReader.peek();
            // Cleared only after peek() returns, so an EOF hit while reading the element counts as
            // truncated input and is wrapped, not as empty input.
            isEmpty = false;
            // Reads one whole JSON value (object, array or primitive) from the current position
            // and leaves the reader just after it.
            Object element = TypeAdapters.JSON_ELEMENT.read(jsonReader);
            return (JsonElement) element;
        } catch (EOFException eofException) {
            if (!isEmpty) {
                throw new DictionaryException(eofException);
            } else {
                return JsonNull.INSTANCE;
            }
        } catch (ConfigLoadException configLoadException) {
            // An EOF after peek(), a ConfigLoadException, an IOException or a NumberFormatException
            // all leave this method as a DictionaryException.
            throw new DictionaryException(configLoadException);
        } catch (IOException iOException) {
            throw new DictionaryException(iOException);
        } catch (NumberFormatException numberFormatException) {
            throw new DictionaryException(numberFormatException);
        }
    }

    /**
     * Copies the reader into a string in 8192-char chunks until read() returns -1. An empty reader
     * yields "", and the reader is left open for the caller to close.
     */
    public static final String readAll(Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        char[] chars = new char[8192];
        int read;
        // A read of 0 chars writes nothing and the loop keeps going; only a negative count stops
        // it.
        for (read = reader.read(chars); read >= 0; read = reader.read(chars)) {
            writer.write(chars, 0, read);
        }

        String result = writer.toString();
        return result;
    }

    /**
     * With no base style, a null id list gives null, one id returns that global style itself, and
     * several ids give a new style that inherits from each in array order. With a base style, it
     * inherits from each listed style in place and that same object is returned. An empty id array
     * adds nothing and returns the base as passed, which may be null.
     */
    public static SubtitleTextStyle mergeNamedItems(SubtitleTextStyle style, String[] styleIds, Map globalStyles) {
        if (style == null) {
            if (styleIds == null) {
                return null;
            }

            if (styleIds.length == 1) {
                // The map's own object comes back here, not a merged copy, and it is null when the
                // id has no entry.
                return (SubtitleTextStyle) globalStyles.get(styleIds[0]);
            }

            if (styleIds.length > 1) {
                SubtitleTextStyle merged = new SubtitleTextStyle();

                for (String str : styleIds) {
                    merged.inheritFrom((SubtitleTextStyle) globalStyles.get(str));
                }

                return merged;
            }
        } else if (styleIds != null && styleIds.length == 1) {
            style.inheritFrom((SubtitleTextStyle) globalStyles.get(styleIds[0]));
        } else if (styleIds != null && styleIds.length > 1) {
            for (String name : styleIds) {
                style.inheritFrom((SubtitleTextStyle) globalStyles.get(name));
            }
        }

        return style;
    }

    public static final String precisionLabel(Context context, NumberFormatStyle style) {
        // Each known format maps to a string resource, and counts are passed as format arguments.
        // Example: DecimalPlaces with 3 gives utility_precision_decimal_places with 3, and
        // SignificantDigits with 4 gives utility_precision_digits with 4.
        NumberFormatStyle format = style;
        if (format.equals(DefaultNumberFormat.INSTANCE)) {
            String label = context.getString(R.string.utility_precision_auto);
            return label;
        } else if (format.equals(ZeroDecimalPlaces.INSTANCE)) {
            // A zero-decimal format uses the plural decimal-places string with 0 as its count.
            String label = context.getString(R.string.utility_precision_decimal_places, 0);
            return label;
        } else if (format instanceof DecimalPlaces) {
            int places = ((DecimalPlaces) format).places;
            // Exactly one place takes the singular string, which has no count argument.
            if (places == 1) {
                String label = context.getString(R.string.utility_precision_decimal_place);
                return label;
            } else {
                String label = context.getString(R.string.utility_precision_decimal_places, places);
                return label;
            }
        } else if (format instanceof SignificantDigits) {
            int digits = ((SignificantDigits) format).digits;
            String pluralLabel;
            String singleLabel;
            if (digits == 1) {
                singleLabel = context.getString(R.string.utility_precision_significant_digit);
                return singleLabel;
            } else {
                pluralLabel = context.getString(R.string.utility_precision_digits, digits);
                return pluralLabel;
            }
        } else {
            // Any other format subtype is reported here, and null is the value that follows.
            ErrorReporter.noWhenBranchMatched();
            return null;
        }
    }

    /**
     * Accepts 2 to 5 nodes inclusive; 1 or 6, for example, goes to the illegal-argument path.
     */
    public static void checkNgramNodeCount(int count) {
        if (2 <= count && count < 6) {
            // 체크 통과
        } else {
            ThrowHelper.throwIllegalArgument(HashUtil.concat(count, "N-gram node count must be between 2 and 5: "));
        }
    }

    /**
     * Valid indices are 0 to size - 1. Example: index 5 with size 5 fails with the "must be less
     * than size" message. A negative index is reported as negative before size is looked at.
     */
    public static void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            // 체크 통과
        } else {
            String str;
            if (index < 0) {
                str = MessageFormatter.formatTemplate("%s (%s) must not be negative", "index", index);
            } else {
                if (size < 0) {
                    ErrorReporter.illegalArgument(HashUtil.concat(size, "negative size: "));
                    return;
                }

                str = MessageFormatter.formatTemplate("%s (%s) must be less than size (%s)", "index", index, size);
            }

            throw new IndexOutOfBoundsException(str);
        }
    }

    public static int decodeZigZag(int value) {
        // The low bit gives the sign and the rest gives the magnitude. Example: 3 is 1 ^ -1 = -2
        // and 2 is 1 ^ 0 = 1, so 0, 1, 2, 3 decode to 0, -1, 1, -2.
        return value >>> 1 ^ -(value & 1);
    }

    /**
     * Unlike checkIndex, index == size passes, so with size 3 index 3 is accepted and 4 is not.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index >= 0 && index <= size) {
            // 체크 통과
        } else {
            MultiTypeCallback.throwIndexOutOfBounds(outOfBoundsMessage(index, size, "index"));
        }
    }

    public static void checkRangeBounds(int fromIndex, int toIndex, int size) {
        // Failures are reported in a fixed order: a bad start first, then a bad end, and only then
        // an end below the start. Example: from 4 to 2 with size 5 reaches the last message.
        if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
            // 체크 실패
            String message;
            if (fromIndex < 0 || fromIndex > size) {
                message = outOfBoundsMessage(fromIndex, size, "start index");
                throw new IndexOutOfBoundsException(message);
            }

            if (toIndex < 0 || toIndex > size) {
                message = outOfBoundsMessage(toIndex, size, "end index");
                throw new IndexOutOfBoundsException(message);
            }

            message = MessageFormatter.formatTemplate("end index (%s) must not be less than start index (%s)", toIndex, fromIndex);
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * A negative index always gets the "must not be negative" message; otherwise the message
     * compares the index with size.
     */
    public static String outOfBoundsMessage(int index, int size, String description) {
        if (index < 0) {
            return MessageFormatter.formatTemplate("%s (%s) must not be negative", description, index);
        }

        if (size >= 0) {
            return MessageFormatter.formatTemplate("%s (%s) must not be greater than size (%s)", description, index, size);
        }

        ErrorReporter.illegalArgument(HashUtil.concat(size, "negative size: "));
        return null;
    }

    /**
     * Gives 0 when there are no children or items, or when either edge view is null. When the
     * boolean flag is false it counts adapter positions inclusively: positions 3 and 7 give 5.
     * When it is true it gives the pixel span from the start of the first view to the end of the
     * last, capped at the total space.
     */
    public static int countItemsInRange(RecyclerView.State state, SchemaDelegate orientationHelper, View startChild, View endChild,
                                        RecyclerView.LayoutManager layoutManager, boolean fromEnd) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!fromEnd) {
                return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
            }

            int span = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild);
            return Math.min(orientationHelper.getTotalSpace(), span);
        } else {
            return 0;
        }
    }

    /**
     * Starts from the number of items before the visible range: the lowest visible position, or
     * itemCount - highest - 1 when reversed (50 items with highest 14 gives 35). Without smooth
     * scrolling that count is the offset itself. With smooth scrolling it becomes pixels:
     * positions 10 to 14 spanning 500px give 100px per item, so count 10 gives 1000. Adding start
     * padding 0 minus a child start of -20 makes it 1020.
     */
    public static int calcScrollOffset(RecyclerView.State state, SchemaDelegate orientationHelper, View startChild, View endChild,
                                       RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            int minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
            int maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
            int cd;
            if (reverseLayout) {
                cd = Math.max(0, state.getItemCount() - maxPosition - 1);
            } else {
                cd = Math.max(0, minPosition);
            }

            if (!smoothScrollbarEnabled) {
                return cd;
            }

            float scrollbarPosition = (float) Math.abs(orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild));
            float itemsFraction = scrollbarPosition / (float) (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1);
            float std = (float) cd * itemsFraction;
            return Math.round(std + (float) (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(startChild)));
        } else {
            return 0;
        }
    }

    /**
     * Without smooth scrolling the extent is the item count itself. With it, the visible pixels
     * per item are scaled to all items: 500px over 5 items with 50 items gives 5000, and the cast
     * truncates any fraction.
     */
    public static int calcScrollExtent(RecyclerView.State state, SchemaDelegate orientationHelper, View startChild, View endChild,
                                       RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return state.getItemCount();
            }

            int span = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild);
            float extent = (float) span;
            extent /= (float) (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1);
            return (int) (extent * (float) state.getItemCount());
        } else {
            return 0;
        }
    }

    /**
     * Straight-line distance from the touch to a key centre held as a Pair of Numbers, such as the
     * result of normalizedKeyCenter; both points must be in the same units. Example: (3, 4) to (0,
     * 0) is 5.
     */
    public static final float distanceToKey(android.graphics.PointF touch, Pair key) {
        float cx = ((Number) key.getFirst()).floatValue();
        float dx = touch.x - cx;
        float cy = ((Number) key.getSecond()).floatValue();
        return (float) Math.hypot(dx, touch.y - cy);
    }

    public static NgramRule buildProximityData(ArrayList<ItemTripleHolder> nodes, int leadingValue, int trailingValue) {
        checkNgramNodeCount(nodes.size());
        // For an accepted count of 2 to 5 this is 3 down to 0, so the padded list has exactly five
        // slots.
        int paddingCount = 5 - nodes.size();
        ArrayList<ItemTripleHolder> padding = new ArrayList(paddingCount);

        for (int index = 0; index < paddingCount; ++index) {
            padding.add(new ItemTripleHolder((String) null, (Integer) null, (Integer) null));
        }

        ArrayList padded = CollectionUtils.plus(nodes, padding);
        // The real node count is passed separately, because padded slots become "" keys and -1 ids
        // that cannot be told apart from real values otherwise. Example: 3 nodes leave slots 3 and
        // 4 as ("", -1, -1).
        return new NgramRule(leadingValue,
                nodes.size(),
                trimOrEmpty((String) ((ItemTripleHolder) padded.get(0)).key),
                nullToMinusOne((Integer) ((ItemTripleHolder) padded.get(0)).leftId),
                nullToMinusOne((Integer) ((ItemTripleHolder) padded.get(0)).rightId),
                trimOrEmpty((String) ((ItemTripleHolder) padded.get(1)).key),
                nullToMinusOne((Integer) ((ItemTripleHolder) padded.get(1)).leftId),
                nullToMinusOne((Integer) ((ItemTripleHolder) padded.get(1)).rightId),
                trimOrEmpty((String) ((ItemTripleHolder) padded.get(2)).key),
                nullToMinusOne((Integer) ((ItemTripleHolder) padded.get(2)).leftId),
                nullToMinusOne((Integer) ((ItemTripleHolder) padded.get(2)).rightId),
                trimOrEmpty((String) ((ItemTripleHolder) padded.get(3)).key),
                nullToMinusOne((Integer) ((ItemTripleHolder) padded.get(3)).leftId),
                nullToMinusOne((Integer) ((ItemTripleHolder) padded.get(3)).rightId),
                trimOrEmpty((String) ((ItemTripleHolder) padded.get(4)).key),
                nullToMinusOne((Integer) ((ItemTripleHolder) padded.get(4)).leftId),
                nullToMinusOne((Integer) ((ItemTripleHolder) padded.get(4)).rightId),
                trailingValue);
    }

    public static final RegexMatchResult matchFrom(Matcher matcher, int start, CharSequence input) {
        // find(start) resets the matcher and searches from that char index; null means no match
        // from there on.
        if (!matcher.find(start)) {
            return null;
        }

        return new RegexMatchResult(matcher, input);
    }

    /**
     * When the last statement changed no rows this returns -1, because last_insert_rowid() would
     * still report an earlier insert on the connection.
     */
    public static final long lastInsertRowId(SQLiteConnection connection) {
        if (changesCount(connection) == 0) {
            return -1L;
        }

        SQLiteStatement stmt = connection.prepare("SELECT last_insert_rowid()");

        long rowId;
        try {
            stmt.step();
            rowId = stmt.getLong(0);
        } catch (Throwable throwable) {
            // Rethrowing inside try/finally closes the statement even on failure, and closeFinally
            // attaches any close error to the original throwable as a suppressed exception.
            try {
                throw throwable;
            } finally {
                AutoCloseableKt.closeFinally(stmt, throwable);
            }
        }

        // Closes the statement on success as well, so each prepared statement is closed exactly
        // once.
        AutoCloseableKt.closeFinally(stmt, null);
        return rowId;
    }

    public static final int changesCount(SQLiteConnection connection) {
        // changes() counts rows changed by the most recent INSERT, UPDATE or DELETE on this
        // connection; the long is narrowed to int on return.
        SQLiteStatement stmt = connection.prepare("SELECT changes()");

        long changes;
        try {
            stmt.step();
            changes = stmt.getLong(0);
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                AutoCloseableKt.closeFinally(stmt, throwable);
            }
        }

        AutoCloseableKt.closeFinally(stmt, null);
        return (int) changes;
    }

    public static final boolean isRtl(ViewGroup group) {
        Resources resources = group.getResources();
        Configuration configuration = resources.getConfiguration();
        // 1 is Configuration's right-to-left layout direction value, taken from the view group's
        // own resources.
        return configuration.getLayoutDirection() == 1;
    }

    public static final boolean isEffectivelyVisible(View view) {
        if (view instanceof Button) {
            Button button = (Button) view;
            // Visibility 0 is View.VISIBLE. A button must also have text that is not blank after
            // trimming, so a visible button labelled "  " counts as not visible.
            return button.getVisibility() == 0 && !StringUtils.isBlank(StringUtils.trim(button.getText()));
        }

        return view.getVisibility() == 0;
    }

    public static int mixHash(long x) {
        // Alternating xor-shift by 33 and 64-bit multiplies spread every input bit into the low 32
        // bits that the final cast keeps.
        long mixed = x ^ x >>> 33;
        mixed *= -49064778989728563L;
        mixed ^= mixed >>> 33;
        mixed *= -4265267296055464877L;
        mixed ^= mixed >>> 33;
        return (int) mixed;
    }

    public static int nullToMinusOne(Integer value) {
        return value != null ? value : -1;
    }

    /**
     * Null becomes "" and other text is trimmed, so "  ab " gives "ab"; this is how empty n-gram
     * slots get an empty key.
     */
    public static String trimOrEmpty(String text) {
        String trimmed = text != null ? StringUtils.trim(text).toString() : null;
        if (trimmed == null) {
            String empty = "";
            return empty;
        } else {
            return trimmed;
        }
    }

    public abstract boolean canDismissView(View view, float velocity);

    public abstract void setOffsetMargin(ViewGroup.MarginLayoutParams params, int offset);

    public abstract void setOffsetMargins(ViewGroup.MarginLayoutParams params, int offset, int margin);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams params);

    public abstract float getAnimationFraction(int position);

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams params);

    public abstract int getStartBound();

    public abstract int getEndBound();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getDecoratedEnd(View view);

    public abstract int getAnchorOffset(CoordinatorLayout parent);

    public abstract int getOrientation();

    public abstract boolean isScrollDistanceEnough(float distance);

    public abstract boolean isViewSwipeable(View view);

    public abstract boolean isWithinSwipeRange(float position, float velocity);
}
