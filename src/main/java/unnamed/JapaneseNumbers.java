/*
 * Converts between numbers and their Japanese forms. It parses hiragana readings into a long,
 * renders longs with kanji numerals either in full or split at 万, 億 and 兆, and adds thousands
 * separators to numeric strings. The parser walks the string left to right, each time taking the
 * first UNIT_TABLE entry whose text starts at the current position. It builds the value from a
 * pending part below the big units and an accumulated part of big-unit groups.
 * parseJapaneseNumberOrNull wraps the parser, turns overflow into null and pairs full-width and
 * ASCII digit strings.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public abstract class JapaneseNumbers {
    /**
     * Each entry carries a reading, its kind, its value and a digit count used to make places
     * descend. The parser takes the first match in this sorted order, so the order decides between
     * readings where one is a prefix of another, such as し and しち.
     */
    public static final List UNIT_TABLE = CollectionUtils.sortedWith(ArrayUtils.asList(new UnitEntry2[]{new UnitEntry2("ぜろ", UnitType.UNIT, 0L, (byte)1), new UnitEntry2("れい", UnitType.UNIT, 0L, (byte)1), new UnitEntry2("いち", UnitType.UNIT, 1L, (byte)1), new UnitEntry2("いっ", UnitType.UNIT, 1L, (byte)1), new UnitEntry2("に", UnitType.UNIT, 2L, (byte)1), new UnitEntry2("さん", UnitType.UNIT, 3L, (byte)1), new UnitEntry2("し", UnitType.UNIT, 4L, (byte)1), new UnitEntry2("よん", UnitType.UNIT, 4L, (byte)1), new UnitEntry2("よ", UnitType.UNIT, 4L, (byte)1), new UnitEntry2("ご", UnitType.UNIT, 5L, (byte)1), new UnitEntry2("ろく", UnitType.UNIT, 6L, (byte)1), new UnitEntry2("ろっ", UnitType.UNIT, 6L, (byte)1), new UnitEntry2("なな", UnitType.UNIT, 7L, (byte)1), new UnitEntry2("しち", UnitType.UNIT, 7L, (byte)1), new UnitEntry2("はち", UnitType.UNIT, 8L, (byte)1), new UnitEntry2("はっ", UnitType.UNIT, 8L, (byte)1), new UnitEntry2("きゅう", UnitType.UNIT, 9L, (byte)1), new UnitEntry2("きゅー", UnitType.UNIT, 9L, (byte)1), new UnitEntry2("く", UnitType.UNIT, 9L, (byte)1), new UnitEntry2("じゅう", UnitType.SMALL_PLACE, 10L, (byte)2), new UnitEntry2("じゅー", UnitType.SMALL_PLACE, 10L, (byte)2), new UnitEntry2("じゅっ", UnitType.SMALL_PLACE, 10L, (byte)2), new UnitEntry2("じっ", UnitType.SMALL_PLACE, 10L, (byte)2), new UnitEntry2("ひゃく", UnitType.SMALL_PLACE, 100L, (byte)3), new UnitEntry2("ひゃっ", UnitType.SMALL_PLACE, 100L, (byte)3), new UnitEntry2("びゃく", UnitType.SMALL_PLACE, 100L, (byte)3), new UnitEntry2("びゃっ", UnitType.SMALL_PLACE, 100L, (byte)3), new UnitEntry2("ぴゃく", UnitType.SMALL_PLACE, 100L, (byte)3), new UnitEntry2("ぴゃっ", UnitType.SMALL_PLACE, 100L, (byte)3), new UnitEntry2("せん", UnitType.SMALL_PLACE, 1000L, (byte)4), new UnitEntry2("ぜん", UnitType.SMALL_PLACE, 1000L, (byte)4), new UnitEntry2("まん", UnitType.BIG_PLACE, 10000L, (byte)5), new UnitEntry2("おく", UnitType.BIG_PLACE, 100000000L, (byte)9), new UnitEntry2("おっ", UnitType.BIG_PLACE, 100000000L, (byte)9), new UnitEntry2("ちょう", UnitType.BIG_PLACE, 1000000000000L, (byte)13)}), new SelectorComparator((byte)25));

    public static final String formatWithSeparators(String input) {
        String output;
        try {
            Number number;
            if (StringUtils.contains(input, ".", false)) {
                number = Double.parseDouble(input);
            } else {
                // Input without a dot must fit a long; anything unparsable, such as letters or an
                // exponent form with no dot, is returned unchanged.
                number = Long.parseLong(input);
            }
            // Groups by three and keeps at most two decimals, using the default locale's symbols:
            // "1234567" gives 1,234,567 and "1234.567" gives 1,234.57.
            DecimalFormat formatter = new DecimalFormat("#,###.##");
            output = formatter.format(number);
            output.getClass();
        } catch (NumberFormatException e) {
            output = input;
        }

        return output;
    }


    public static final String toKanjiMyriad(long value) {
        if (value == 0L)
            return "0";
        List units = ArrayUtils.asList(new Pair[]{new Pair(1000000000000L, "兆"),
                new Pair(100000000L, "億"),
                new Pair(10000L, "万")});
        ArrayList result = new ArrayList();
        Iterator iterator = units.iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            long unitValue = ((Number) pair.component1()).longValue();
            String unit = (String) pair.component2();
            // Divides out each unit from the largest down: 123456789 gives 1億, then 2345万, leaving
            // 6789, so the result is 1億2345万6789.
            if (value >= unitValue) {
                result.add(value / unitValue + unit);
                value %= unitValue;
            }
        }
        // A zero remainder after a unit is dropped, so 10000 gives 1万; a negative value matches no
        // unit and comes back as its plain decimal string.
        if (value > 0L || result.isEmpty())
            result.add(String.valueOf(value));
        return CollectionUtils.joinToString(result, "", null, null, null, 62);
    }

    public static final Long parseJapaneseNumber(String str) {
        if (str.length() == 0) {
            return null;
        }
        int pos = 0;
        // Starting at the maximum lets any first big unit through; a smallPart of -1 means no part
        // is pending.
        int previousBigPlace = Integer.MAX_VALUE;
        long smallPart = -1L;
        long bigPart = 0L;
        String previousSmallUnitText = null;
        byte previousSmallPlace = -1;
        boolean parsed = false;
        while (pos < str.length()) {
            Iterator iterator = UNIT_TABLE.iterator();
            UnitEntry2 unit;
            do {
                if (!iterator.hasNext()) {
                    unit = null;
                    break;
                }
                unit = (UnitEntry2) iterator.next();
            } while (!str.startsWith(unit.text, pos));
            // Text that matches no entry makes the whole input unparsable.
            if (unit == null) {
                return null;
            }
            UnitType type = unit.type;
            long value = unit.value;
            byte power = unit.digitCount;
            String unitText = unit.text;
            // く and よ may only end a number; し may only be followed by じゅう
            if (previousSmallUnitText != null) {
                // The hash code cases only pre-select; the equals test decides.
                switch (previousSmallUnitText.hashCode()) {
                    case 12367:
                        if (previousSmallUnitText.equals("く")) {
                            return null;
                        }
                        break;
                    case 12375:
                        if (previousSmallUnitText.equals("し") && !ObjectEquality.areEqual(unitText, "じゅう")) {
                            return null;
                        }
                        break;
                    case 12424:
                        if (previousSmallUnitText.equals("よ")) {
                            return null;
                        }
                        break;
                    default:
                        break;
                }
            }

            if (type == UnitType.UNIT && (ObjectEquality.areEqual(unitText, "し") || ObjectEquality.areEqual(unitText, "よ") || ObjectEquality.areEqual(unitText, "く"))) {
                previousSmallUnitText = unitText;
            } else {
                previousSmallUnitText = null;
            }

            switch (type.ordinal()) {
                case 0:
                    // A digit is rejected after a pending part whose ones place is non-zero, after
                    // a pending zero, or when it is a zero that is not the first token. Otherwise
                    // it is added to the pending part: 300 pending plus 2 gives 302.
                    if (parsed && value == 0L || smallPart == 0L || smallPart >= 0L && smallPart % 10L != 0L) {
                        return null;
                    }
                    if (smallPart >= 0L) {
                        value = Math.addExact(smallPart, value);
                    }
                    smallPart = value;
                    break;
                case 1:
                    // Places must strictly descend within one group by digit count, and a pending
                    // zero cannot take a place.
                    if (previousSmallPlace > 1 && power >= previousSmallPlace || smallPart == 0L) {
                        return null;
                    }
                    if (smallPart >= 0L) {
                        // A missing or zero ones digit counts as 1, so a bare place stands alone:
                        // 100 followed by a bare 10 gives ones max(1, 0) = 1, tens 100, so 110.
                        // With 302 pending and a 10 place, the result is 300 + 2·10 = 320.
                        long ones = Math.max(1L, smallPart % 10L);
                        long tens = smallPart / 10L * 10L;
                        value = Math.addExact(tens, Math.multiplyExact(ones, value));
                    }
                    smallPart = value;
                    previousSmallPlace = power;
                    break;
                case 2:
                    // Big units must descend and need a positive pending part. The multiplied
                    // group is added to bigPart and the small-place state resets, so 2 then 万 then
                    // 3 gives 20003.
                    if (power >= previousBigPlace || smallPart <= 0L) {
                        return null;
                    }
                    // multiplyExact and addExact throw ArithmeticException on long overflow rather
                    // than wrapping.
                    bigPart = Math.addExact(bigPart, Math.multiplyExact(smallPart, value));
                    previousBigPlace = power;
                    smallPart = -1L;
                    previousSmallPlace = -1;
                    break;
                default:
                    ErrorReporter.unreachable();
                    return null;
            }

            pos += unitText.length();
            parsed = true;
        }

        if (!parsed) {
            return null;
        } else {
            // A trailing pending part is added; if the input ended on a big unit, only bigPart
            // remains.
            return smallPart >= 0L ? Math.addExact(bigPart, smallPart) : bigPart;
        }
    }

    public static final String toKanjiDigits(long value) {
        // Zero is the only input that yields 〇; inside a number, zero digits and zero groups print
        // nothing, and a negative value returns an empty string.
        if (value == 0L) {
            return "〇";
        } else {
            List units = ArrayUtils.asList(new String[]{"〇", "一", "二", "三", "四", "五", "六", "七", "八", "九"});
            List places = ArrayUtils.asList(new String[]{"", "十", "百", "千"});
            List bigUnits = ArrayUtils.asList(new String[]{"", "万", "億", "兆", "京"});
            String resultDigits = "";
            int step = 0;

            while (value > 0L) {
                // Works through four-digit groups from the lowest; a long has at most five such
                // groups, so step stays within the five bigUnits entries.
                int part = (int) (value % 10000L);

                String bigPart = "";
                if (part > 0) {
                    String smallPart = "";
                    int index = 0;

                    while (part > 0) {
                        int digit = part % 10;
                        String partUnit = "";
                        if (digit > 0) {
                            partUnit = (String) units.get(digit);
                            // A 1 in the tens, hundreds or thousands place drops its 一, so 12345
                            // becomes 一万二千三百四十五, while a 1 in the ones place, as before 万, stays.
                            if (digit == 1 && index > 0) {
                                partUnit = "";
                            }
                            smallPart = partUnit + places.get(index) + smallPart;
                        }
                        part /= 10;
                        index++;
                    }

                    bigPart = smallPart + bigUnits.get(step);
                }

                resultDigits = bigPart + resultDigits;
                value /= 10000L;
                step++;
            }

            return resultDigits;
        }
    }


    public static final Pair parseJapaneseNumberOrNull(String input) {
        input.getClass();
        Long parsed = null;
        try {
            // Overflow in the parser is treated the same as unparsable text.
            parsed = parseJapaneseNumber(input);
        } catch (ArithmeticException e) {
            parsed = null;
        }
        if (parsed != null) {
            long numberValue = parsed.longValue();
            String numberString = String.valueOf(numberValue);
            List list = new ArrayList(numberString.length());

            for (int index = 0; index < numberString.length(); index++) {
                char ch = numberString.charAt(index);
                // ':' is the character after '9', so this picks ASCII digits and shifts each into
                // the full-width digit block starting at U+FF10; 320 yields the pair ("３２０",
                // "320").
                if ('0' <= ch && ch < ':') {
                    char baseHalfWidthDigit = '0';
                    int charCode = ch - baseHalfWidthDigit;
                    ch = (char) (0xFF10 + charCode);
                }
                list.add(ch);
            }
            String fullWidth = CollectionUtils.joinToString(list, "", null, null, null, 62);
            return new Pair(fullWidth, String.valueOf(numberValue));
        } else {
            return null;
        }
    }

}
