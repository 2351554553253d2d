/*
 * Enumerates five boundary constants; the enum adds no fields or methods.
 */
package unnamed;

public enum InputBoundary {
    NOR,
    BOS,
    EOS,
    CON,
    HIS
}
