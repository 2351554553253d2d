/*
 * Parses a subtitle "Format:" line into the column positions of its start, end, style and text
 * fields, plus the total column count.
 */
package unnamed;

import android.text.TextUtils;

public final class SubtitleFormat {

    public int start;
    public int end;
    public int style;
    public int text;
    public int length;

    /**
     * Names match case-insensitively after trimming, and a later duplicate overwrites an earlier
     * index. Returns null when start, end or text is absent, while style may be missing and then
     * stays -1. For example, "Format: Start, End, Text" gives start 0, end 1, text 2, style -1 and
     * length 3.
     */
    public static SubtitleFormat parse(String line) {
        // Rejects lines without the exact, case-sensitive "Format:" prefix; those seven characters
        // are then cut off before splitting on commas.
        Checks.checkArgument(line.startsWith("Format:"));
        String[] split = TextUtils.split(line.substring(7), ",");
        int startIndex = -1;
        int endIndex = -1;
        int textIndex = -1;
        int styleIndex = -1;
        for (int i = 0; i < split.length; i++) {
            String trimmedLowercase = ObjectEquality.toLowerCase(split[i].trim());
            trimmedLowercase.getClass();
            switch (trimmedLowercase) {
                case "end":
                    endIndex = i;
                    break;
                case "text":
                    textIndex = i;
                    break;
                case "start":
                    startIndex = i;
                    break;
                case "style":
                    styleIndex = i;
                    break;
            }
        }
        if (startIndex == -1 || endIndex == -1 || textIndex == -1) {
            return null;
        }
        int length = split.length;
        SubtitleFormat subtitleFormat = new SubtitleFormat();
        subtitleFormat.start = startIndex;
        subtitleFormat.end = endIndex;
        subtitleFormat.style = styleIndex;
        subtitleFormat.text = textIndex;
        subtitleFormat.length = length;
        return subtitleFormat;
    }

    // Each 3-bit group of start selects which outcomes (greater, equal, less) are accepted for a pair of fields.
    public boolean matches() {
        // Bits 0-2 compare text with end, bits 4-6 text with style, bits 8-10 length with end, and
        // bits 12-14 length with style. A group set to zero skips its check; for example, start 2
        // requires text to equal end.
        if ((this.start & 7) != 0) {
            int i = this.text;
            int i2 = this.end;
            if ((this.start & (i > i2 ? 1 : i == i2 ? 2 : 4)) == 0) {
                return false;
            }
        }
        if ((this.start & 112) != 0) {
            int i4 = this.text;
            int i5 = this.style;
            if ((this.start & ((i4 > i5 ? 1 : i4 == i5 ? 2 : 4) << 4)) == 0) {
                return false;
            }
        }
        if ((this.start & 1792) != 0) {
            int i7 = this.length;
            int i8 = this.end;
            if ((this.start & ((i7 > i8 ? 1 : i7 == i8 ? 2 : 4) << 8)) == 0) {
                return false;
            }
        }
        // Returns true when the last group is empty and all earlier checks have passed.
        if ((this.start & 28672) == 0) {
            return true;
        }
        int i10 = this.length;
        int i11 = this.style;
        return (this.start & ((i10 > i11 ? 1 : i10 == i11 ? 2 : 4) << 12)) != 0;
    }
}
