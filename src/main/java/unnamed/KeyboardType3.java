/*
 * The two keyboard layout kinds: TENKEY and SUMIRE.
 */
package unnamed;

public enum KeyboardType3 {
    TENKEY,
    SUMIRE;
}
