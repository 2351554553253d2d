/*
 * Turns text into a ParsedQuantity made of one or more number-and-unit terms, or returns null on
 * any failure. A whole-string match of PATTERN is first rewritten as its number followed by a
 * degree symbol and flagged as suffixed. The main loop then reads a signed number by hand, asks
 * UnitLookup.matchAt for a unit, and requires every term to share the first term's dimension. The
 * terms are summed at 50-digit precision, and a single-term label is built from them as well.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Objects;

public final class TemperatureParser {
    /**
     * Group 1 is one of two fixed prefix words and group 2 is a signed integer with optional comma
     * thousands groups, or a decimal, each with an optional exponent; one optional trailing
     * character may follow.
     */
    public static final RegexPattern PATTERN = new RegexPattern("^(\u83ef\u6c0f|\u6442\u6c0f)\\s*([+-]?(?:\\d+(?:,\\d{3})*|\\d*\\.\\d+)(?:[eE][+-]?\\d+)?)\\s*\u5ea6?$");
    public final UnitLookup resolver;
    /**
     * 50 significant digits with HALF_EVEN rounding, used for every multiply and add of term
     * values.
     */
    public final MathContext mathContext = new MathContext(50, RoundingMode.HALF_EVEN);

    public TemperatureParser(UnitLookup unitLookup) {
        this.resolver = unitLookup;
    }

    /**
     * Returns the first index at or after i that is not whitespace, or the first index past the
     * end; for example skipWhitespace(0, "  5") returns 2.
     */
    public static int skipWhitespace(int i, String text) {
        while (true) {
            Character charAt = StringUtils.charAtOrNull(text, i);
            if (charAt == null || !Assertions.isWhitespace(charAt.charValue())) {
                return i;
            }
            i++;
        }
    }

    public final ParsedQuantity parse(String input, ParseContext context) {
        ParsedNumber parsedNumber;
        String trimmed = StringUtils.trim(input).toString();
        RegexMatchResult matchEntire = PATTERN.matchEntire(trimmed);
        PreparedText preparedText;
        if (matchEntire == null) {
            preparedText = new PreparedText(trimmed, false);
        } else {
            MatchGroupList groupValues = matchEntire.groupValues;
            // Group values are built on first use and cached on the match, so the second lookup
            // reuses them.
            if (groupValues == null) {
                groupValues = new MatchGroupList(matchEntire);
                matchEntire.groupValues = groupValues;
            }
            String unitSymbol = ObjectEquality.areEqual(groupValues.get(1), "\u83ef\u6c0f") ? "\u00b0F" : "\u00b0C";
            MatchGroupList groupValues2 = matchEntire.groupValues;
            if (groupValues2 == null) {
                groupValues2 = new MatchGroupList(matchEntire);
                matchEntire.groupValues = groupValues2;
            }
            // For a match whose number is 3,000, the text becomes 3,000 plus the symbol; the comma
            // is kept here and removed before BigDecimal parsing.
            String converted = groupValues2.get(2) + unitSymbol;
            preparedText = new PreparedText(converted, true);
        }
        String text = preparedText.text;
        // Input that trims to nothing returns null.
        if (text.length() == 0) {
            return null;
        }
        BigDecimal bigDecimal = BigDecimal.ZERO;
        ArrayList arrayList = new ArrayList();
        StringBuilder sb = new StringBuilder(text.length());
        boolean suffixed = preparedText.suffixed;
        int i = 0;
        UnitCategory dimension = null;
        while (true) {
            int start = skipWhitespace(i, text);
            if (start >= text.length()) {
                break;
            }
            char charAt = text.charAt(start);
            String sign;
            int signum;
            // A minus negates the value and adds "-" to the label; a plus is dropped from the
            // label on the first term and kept between later terms; whitespace is allowed after
            // either sign.
            if (charAt != '+') {
                if (charAt != '-') {
                    signum = 1;
                    sign = "";
                } else {
                    start++;
                    start = skipWhitespace(start, text);
                    signum = -1;
                    sign = "-";
                }
            } else {
                sign = !arrayList.isEmpty() ? "+" : "";
                start++;
                start = skipWhitespace(start, text);
                signum = 1;
            }
            int integerDigits = 0;
            int digits = 0;
            int end = start;
            while (true) {
                Character charAtOrNull = StringUtils.charAtOrNull(text, end);
                if (charAtOrNull == null || !Character.isDigit(charAtOrNull.charValue())) {
                    break;
                }
                end++;
                digits++;
                integerDigits++;
            }
            // Comma groups are taken only when the first digit run has 1 to 3 digits and each
            // group has exactly 3; for "12,345,678" end moves 4 per group and digits ends at 8,
            // while "1234,567" stops before the comma.
            if (integerDigits > 0) {
                int grouped = 0;
                while (true) {
                    Character charAtOrNull2 = StringUtils.charAtOrNull(text, end);
                    if (charAtOrNull2 == null || charAtOrNull2.charValue() != ',') {
                        break;
                    }
                    int groupStart = end + 1;
                    int groupDigits = 0;
                    while (true) {
                        Character charAtOrNull3 = StringUtils.charAtOrNull(text, groupStart + groupDigits);
                        if (charAtOrNull3 == null || !Character.isDigit(charAtOrNull3.charValue())) {
                            break;
                        }
                        groupDigits++;
                    }
                    // A thousands group needs 3 digits; the first one needs 1 to 3 leading digits
                    if (groupDigits != 3 || grouped == 0 && (1 > integerDigits || integerDigits >= 4)) {
                        break;
                    }
                    end += 4;
                    digits += 3;
                    grouped = 1;
                }
            }
            Character charAtOrNull4 = StringUtils.charAtOrNull(text, end);
            // The dot is consumed even with no digits after it, so a lone "." leaves digits at 0
            // and the term fails.
            if (charAtOrNull4 != null && charAtOrNull4.charValue() == '.') {
                end++;
                while (true) {
                    Character charAtOrNull5 = StringUtils.charAtOrNull(text, end);
                    if (charAtOrNull5 == null || !Character.isDigit(charAtOrNull5.charValue())) {
                        break;
                    }
                    end++;
                    digits++;
                }
            }
            number: {
                // No digits, or more than 64 counted digits, rejects the term before any
                // BigDecimal work.
                if (digits != 0 && digits <= 64) {
                    Character exponentMark = StringUtils.charAtOrNull(text, end);
                    exponent: {
                        // An e or E is consumed only if digits follow its optional sign, otherwise
                        // the letter is left for the unit matcher; more than 6 exponent digits
                        // rejects the whole parse, so 1e999999 passes and 1e1000000 returns null.
                        if (exponentMark == null || exponentMark.charValue() != 'e') {
                            Character upperExponentMark = StringUtils.charAtOrNull(text, end);
                            if (upperExponentMark == null || upperExponentMark.charValue() != 'E') {
                                break exponent;
                            }
                        }
                        int exponentStart = end + 1;
                        Character exponentSign = StringUtils.charAtOrNull(text, exponentStart);
                        if (exponentSign == null || exponentSign.charValue() != '+') {
                            Character minusSign = StringUtils.charAtOrNull(text, exponentStart);
                            if (minusSign != null && minusSign.charValue() == '-') {
                                exponentStart = end + 2;
                            }
                        } else {
                            exponentStart = end + 2;
                        }
                        int exponentEnd = exponentStart;
                        while (true) {
                            Character exponentDigit = StringUtils.charAtOrNull(text, exponentEnd);
                            if (exponentDigit == null || !Character.isDigit(exponentDigit.charValue())) {
                                break;
                            }
                            exponentEnd++;
                        }
                        if (exponentEnd > exponentStart) {
                            if (exponentEnd - exponentStart > 6) {
                                parsedNumber = null;
                                break number;
                            }
                            end = exponentEnd;
                        }
                    }
                    // start is already past the sign, so only the unsigned number with commas
                    // stripped reaches BigDecimal; both an isValidNumber rejection and
                    // NumberFormatException give null.
                    String numberText = SpaceStrings.replace(text.substring(start, end), ",", "");
                    BigDecimal parsedValue;
                    try {
                        if (NumberStrings.isValidNumber(numberText)) {
                            parsedValue = new BigDecimal(numberText);
                        } else {
                            parsedValue = null;
                        }
                    } catch (NumberFormatException e) {
                        parsedValue = null;
                    }
                    if (parsedValue != null) {
                        parsedNumber = new ParsedNumber(parsedValue, end);
                    } else {
                        parsedNumber = null;
                    }
                } else {
                    parsedNumber = null;
                }
            }
            if (parsedNumber == null) {
                return null;
            }
            int numberEnd = parsedNumber.end;
            int unitStart = skipWhitespace(numberEnd, text);
            // The current dimension, null for the first term, is passed to the resolver; a number
            // without a matching unit fails the whole parse.
            WordMatch matchAt = this.resolver.matchAt(text, unitStart, dimension, context);
            if (matchAt == null) {
                return null;
            }
            int unitEnd = unitStart + matchAt.length;
            UnitFactor unitFactor = matchAt.definition;
            BigDecimal offset = unitFactor.offset;
            UnitCategory termDimension = unitFactor.dimension;
            // The first term fixes the dimension; any later term of another dimension returns
            // null.
            if (dimension == null) {
                dimension = termDimension;
            }
            if (termDimension != dimension) {
                return null;
            }
            BigDecimal value = parsedNumber.value;
            if (signum < 0) {
                value = value.negate();
            }
            arrayList.add(new UnitTerm(Objects.requireNonNull(value), unitFactor));
            // The label joins sign, the number as written (commas and exponent kept) and the
            // unit's symbol, with no spaces between them.
            sb.append(sign);
            sb.append(text, start, numberEnd);
            sb.append(unitFactor.symbol);
            // Once set by the PATTERN rewrite or by any word-alias unit, suffixed stays true.
            if (suffixed || matchAt.isWordAlias) {
                suffixed = true;
            }
            if (arrayList.size() > 128) {
                return null;
            }
            UnitCategory temperature = UnitCategory.TEMPERATURE;
            // Temperature allows one term only; a second one returns null, even though the total
            // is assigned rather than added.
            if (dimension == temperature && arrayList.size() > 1) {
                return null;
            }
            BigDecimal scale = unitFactor.scale;
            if (dimension == temperature) {
                // A temperature total is value*scale+offset; other dimensions add each term's
                // value*scale+offset to the running sum.
                bigDecimal = value.multiply(scale, this.mathContext).add(offset, this.mathContext);
            } else {
                BigDecimal add = value.multiply(scale, this.mathContext).add(offset, this.mathContext);
                bigDecimal = bigDecimal.add(add, this.mathContext);
            }
            i = skipWhitespace(unitEnd, text);
            if (i >= text.length()) {
                break;
            }
            char charAt2 = text.charAt(i);
            // After a unit, the next non-space character must start another number (+, -, a digit
            // or a dot); anything else fails.
            if (charAt2 != '+' && charAt2 != '-' && !Character.isDigit(charAt2) && charAt2 != '.') {
                return null;
            }
        }
        // Covers the case where the loop ends before any term is added.
        if (dimension == null) {
            return null;
        }
        String label = sb.toString();
        return new ParsedQuantity(dimension, bigDecimal, arrayList, label, suffixed);
    }
}
