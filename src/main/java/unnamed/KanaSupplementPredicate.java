/*
 * IntPredicate over code points whose variant byte selects a switch case, though both cases test
 * the same half-open range.
 */
package unnamed;

import java.util.function.IntPredicate;

public final class KanaSupplementPredicate implements IntPredicate {
    public final byte variant;

    public KanaSupplementPredicate(byte variant) {
        this.variant = variant;
    }

    // Both variants test for the Kana Supplement block, U+1B000..U+1B0FF.
    @Override
    public final boolean test(int codePoint) {
        byte variant = this.variant;
        boolean inRange;
        switch(variant) {
            case 0:
                // 110592 is 0x1B000 and 110848 is 0x1B100, so the test accepts exactly 256 code
                // points.
                inRange = 110592 <= codePoint && codePoint < 110848;
                break;
            default:
                inRange = 110592 <= codePoint && codePoint < 110848;
        }

        return inRange;
    }
}
