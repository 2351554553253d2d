/*
 * Guava Predicate that matches one fixed char.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class js implements Predicate {
    public final char j;

    public js(char j) {
        this.j = j;
    }

    public final boolean a(char c) {
        return c == j;
    }

    /**
     * Unboxes the Character, so a null or non-Character argument throws.
     */
    @Override
    public final boolean apply(Object o) {
        return a((Character) o);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CharMatcher.is('");
        char[] cs = new char[6];
        int i = 0;
        cs[0] = '\\';
        cs[1] = 'u';
        cs[2] = '\0';
        cs[3] = '\0';
        cs[4] = '\0';
        cs[5] = '\0';
        char j = this.j;
        for (; i < 4; i++) {
            cs[5 - i] = "0123456789ABCDEF".charAt(j & 0xf);
            j >>= 4;
        }
        return builder.append(String.copyValueOf(cs)).append("')").toString();
    }
}
