/*
 * Implements three line-based string helpers. indent adds four spaces to each line. trimIndent
 * removes the smallest leading whitespace of the non-blank lines from every line. trimMargin
 * removes leading whitespace up to and including a | marker. Both trim functions drop the first
 * and last lines when they are blank and join the rest through CollectionUtils.joinTo.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StringIndentUtils extends CompatUtils {
    /**
     * Non-blank lines get four spaces in front. Blank lines shorter than four become exactly four
     * spaces, and longer ones stay as they are. For example, "a", "", "b" become "    a", "    ",
     * "    b", joined by newlines.
     */
    public static final String indent(String str) {
        LineIterator lineIterator = new LineIterator(str);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (lineIterator.hasNext()) {
            String str2 = (String) lineIterator.next();
            if (StringUtils.isBlank(str2)) {
                if (str2.length() < 4) {
                    str2 = "    ";
                }
            } else {
                str2 = "    ".concat(str2);
            }
            i++;
            // A newline goes before every line except the first, so the result has no trailing
            // newline.
            if (i > 1) {
                sb.append((CharSequence) "\n");
            }
            appendValue(sb, str2, null);
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    public static final String trimIndent(String str) {
        // Blank lines are left out of the minimum so they cannot force it to zero.
        List lines = StringUtils.lines(str);
        ArrayList arrayList = new ArrayList();
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (!StringUtils.isBlank(str2)) {
                arrayList.add(str2);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String str3 = (String) it2.next();
            int length2 = str3.length();
            // index of the first non-whitespace character, or -1
            int i2 = 0;
            while (true) {
                if (i2 >= length2) {
                    i2 = -1;
                    break;
                }
                if (!Assertions.isWhitespace(str3.charAt(i2))) {
                    break;
                }
                i2++;
            }
            // A line with no non-whitespace character counts its full length as its indent.
            if (i2 == -1) {
                i2 = str3.length();
            }
            arrayList2.add(Integer.valueOf(i2));
        }
        Integer minIndent = (Integer) CollectionUtils.minOrNull(arrayList2);
        // With no non-blank lines the width is 0. For example, "  a" and "    b" give 2, leaving
        // "a" and "  b".
        int indentWidth = minIndent != null ? minIndent.intValue() : 0;
        int length3 = str.length();
        int size = lines.size() - 1;
        ArrayList trimmedLines = new ArrayList();
        Iterator it3 = lines.iterator();
        int i3 = 0;
        while (it3.hasNext()) {
            Object next = it3.next();
            int i4 = i3 + 1;
            // The index goes negative only if the counter overflows int.
            if (i3 < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            String str4 = (String) next;
            // blank first and last lines are dropped
            String trimmed = (i3 == 0 || i3 == size) && StringUtils.isBlank(str4) ? null : StringUtils.drop(indentWidth, str4);
            if (trimmed != null) {
                trimmedLines.add(trimmed);
            }
            i3 = i4;
        }
        // The input length is used as the capacity because trimming never makes the result longer.
        StringBuilder sb = new StringBuilder(length3);
        CollectionUtils.joinTo(trimmedLines, sb);
        return sb.toString();
    }

    public static final String trimMargin(String str) {
        if (StringUtils.isBlank("|")) {
            ErrorHelper.fail("marginPrefix must be non-blank string.");
            return null;
        }
        List lines = StringUtils.lines(str);
        int length = str.length();
        int size = lines.size() - 1;
        ArrayList trimmedLines = new ArrayList();
        Iterator it = lines.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            String str4 = (String) next;
            // A blank first or last line becomes null and is dropped; every other line is searched
            // for the marker.
            if ((i != 0 && i != size) || !StringUtils.isBlank(str4)) {
                int length2 = str4.length();
                // index of the first non-whitespace character, or -1
                int i3 = 0;
                while (true) {
                    if (i3 >= length2) {
                        i3 = -1;
                        break;
                    }
                    if (!Assertions.isWhitespace(str4.charAt(i3))) {
                        break;
                    }
                    i3++;
                }
                String stripped;
                // For example, "   |foo" has its first non-whitespace at 3 and a | there, giving
                // "foo". A line without the marker, or a blank middle line, is kept unchanged.
                if (i3 == -1 || !str4.startsWith("|", i3)) {
                    stripped = null;
                } else {
                    stripped = str4.substring("|".length() + i3);
                }
                if (stripped != null) {
                    str4 = stripped;
                }
            } else {
                str4 = null;
            }
            if (str4 != null) {
                trimmedLines.add(str4);
            }
            i = i2;
        }
        StringBuilder sb = new StringBuilder(length);
        CollectionUtils.joinTo(trimmedLines, sb);
        return sb.toString();
    }
}
