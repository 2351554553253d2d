/*
 * Checks a string against float literal syntax before Float.parseFloat sees it. Leading and
 * trailing chars up to the space are ignored and an optional sign is allowed. Then come either a
 * hex form (0x prefix, hex digits with an optional fraction and a required exponent), a decimal
 * form with an optional fraction and exponent, or the exact words NaN or Infinity. A single suffix
 * letter may follow a decimal literal that has no exponent, or the exponent digits of either form.
 * toFloatOrNull uses the check as a gate and turns a rejected string or a parse failure into null.
 */
package unnamed;

public abstract class FloatLiteralParser extends StringExtensionsBase {
    public static final boolean isFloatLiteral(String str) {
        int startIndex = 0;
        int endIndex = str.length() - 1;
        // Skip trimmed whitespace
        while (startIndex <= endIndex && str.charAt(startIndex) <= ' ') {
            startIndex++;
        }

        if (startIndex > endIndex) {
            return false;
        }
        // The trailing trim stops at startIndex, so at least one char survives for the checks
        // below.
        while (endIndex > startIndex && str.charAt(endIndex) <= ' ') {
            endIndex--;
        }

        // Skip sign
        if (str.charAt(startIndex) == '+' || str.charAt(startIndex) == '-') {
            startIndex++;
        }
        if (startIndex > endIndex) {
            return false;
        }

        // Try hex float literal
        boolean isHexFloatLiteral = false;
        if (str.charAt(startIndex) == '0') {
            int prefixEnd = startIndex + 1;
            // A lone 0 after the optional sign is accepted at once, e.g. "-0".
            if (prefixEnd > endIndex) {
                return true;
            }
            if (((str.charAt(prefixEnd)) | 0x20) == 120) { // Lowercase 'x'
                startIndex += 2;
                int endIndex0 = startIndex;
                while (endIndex0 <= endIndex) {
                    char next = str.charAt(endIndex0);
                    // Range tests use one unsigned compare: subtracting the range start and
                    // masking to 16 bits turns chars below the range into large values, and ORing
                    // 0x20 folds upper-case letters into lower case.
                    if ((next - 48 & 0xffff) < 10 || ((next | 0x20) - 97 & 0xffff) < 6) endIndex0++;
                    else break;
                }
                // allDigits is true when at least one hex digit follows the prefix; the fraction
                // scan below sets isFractional the same way.
                boolean allDigits = startIndex != endIndex0;
                int startIndex0 = endIndex0;

                if (endIndex0 <= endIndex) {
                    boolean isFractional = false;
                    if (str.charAt(endIndex0) == '.') {
                        endIndex0++;
                        startIndex0 = endIndex0;
                        while (startIndex0 <= endIndex) {
                            char next = str.charAt(startIndex0);
                            if ((next - 48 & 0xffff) < 10 || ((next | 0x20) - 97 & 0xffff) < 6) startIndex0++;
                            else break;
                        }
                        isFractional = endIndex0 != startIndex0;
                    }
                    // Digits are needed before or after the point; otherwise, or when the text
                    // ends right after the prefix, startIndex0 becomes -1. E.g. for "0x" the scan
                    // starts at 2, past endIndex 1, so the else branch marks it -1.
                    startIndex0 = allDigits || isFractional ? startIndex0 : -1;
                } else {
                    startIndex0 = -1;
                }

                // A hex literal must have something left after its digits because the exponent is
                // required, so "0x1F" alone fails here.
                if (startIndex0 == -1 || startIndex0 > endIndex) {
                    return false;
                }
                // startIndex now points at the char that must be the exponent letter.
                startIndex = startIndex0;
                isHexFloatLiteral = true;
            }
        }

        // Try regular float literal
        if (!isHexFloatLiteral) {
            int endIndex2 = startIndex;
            while (endIndex2 <= endIndex) {
                if ((str.charAt(endIndex2) - 48 & 0xffff) < 10) endIndex2++;
                else break;
            }
            boolean allDigits = startIndex != endIndex2;

            if (endIndex2 <= endIndex) {
                boolean isFractional = false;
                if (str.charAt(endIndex2) == '.') {
                    endIndex2++;

                    startIndex = endIndex2;
                    while (startIndex <= endIndex) {
                        if ((str.charAt(startIndex) - 48 & 0xffff) < 10) startIndex++;
                        else break;
                    }
                    isFractional = endIndex2 != startIndex;
                } else {
                    startIndex = endIndex2;
                }

                // With no digits on either side of an optional point, only NaN or Infinity can
                // still pass, and the remaining length is checked first. E.g. for "-Infinity"
                // startIndex is 1 after the sign and endIndex 8 = 1 + 7, so "Infinity" is looked
                // up at index 1. A bare "." leaves startIndex 1 and endIndex 0, matches no word,
                // and fails.
                if (!allDigits) {
                    if (!isFractional) {
                        String nanStr = endIndex == startIndex + 2 ? "NaN" : endIndex == startIndex + 7 ? "Infinity" : null;
                        if (nanStr == null || (StringUtils.indexOf(str, nanStr, startIndex, false) != startIndex)) {
                            startIndex = -1; // Not an infinity or NaN
                        } else {
                            // Moving past the end makes the check below return true.
                            startIndex = endIndex + 1;
                        }
                    }
                }
            } else {
                startIndex = endIndex2;
            }

            if (startIndex == -1) {
                return false;
            } else if (startIndex > endIndex) {
                // The text was used up by digits and a point, e.g. "12.5": the fraction scan ends
                // at 4, past endIndex 3.
                return true;
            }
        }

        // decode exponent
        startIndex++;
        // startIndex has just moved past the current char, which is folded to lower case and
        // compared with the exponent letter of the detected form.
        int expLetter = (str.charAt(startIndex - 1)) | 0x20;
        // Without an exponent letter, only a decimal literal passes, and only when its current
        // char is one of the two suffix letters and is also the last char.
        if (expLetter != (isHexFloatLiteral ? 112 : 101)) {
            // Not an exponent
            return !isHexFloatLiteral && (expLetter == 102 || expLetter == 100) && startIndex > endIndex;
        }
        // An exponent letter at the very end, or a sign with nothing after it, is rejected.
        if (startIndex > endIndex) return false;
        if (str.charAt(startIndex) == '+' || str.charAt(startIndex) == '-') {
            startIndex++;
            if (startIndex > endIndex) return false;
        }
        while (startIndex <= endIndex) {
            if ((str.charAt(startIndex) - 48 & 0xffff) < 10) startIndex++;
            else break;
        }
        // After the exponent digits the text must be used up, or exactly one suffix letter may
        // remain.
        return startIndex > endIndex
                    || (startIndex == endIndex && ((str.charAt(startIndex)|0x20) == 102
                        || (str.charAt(startIndex)|0x20) == 100));
    }

    /**
     * Parses only strings the syntax check accepts; a rejected string, or a NumberFormatException
     * from parsing, yields null instead of an exception.
     */
    public static Float toFloatOrNull(String str) {
        try {
            if (isFloatLiteral(str)) {
                return Float.parseFloat(str);
            }
        } catch (NumberFormatException e) {
        }
        return null;
    }
}
