/*
 * Builds, once at class load, a three-slot table sized from StringFormatter's first three codes,
 * with only slot 0 set to 1.
 */
package unnamed;

public abstract class ActionIndexTable {
    public static final int[] mapping;

    static {
        int[] codes = new int[3];
        System.arraycopy(StringFormatter.codes, 0, codes, 0, 3);
        int[] table = new int[codes.length];
        try {
            table[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        mapping = table;
    }
}
