/*
 * Enumerates seven keyboard layout constants, from None through Custom.
 */
package unnamed;

public enum KeyboardLayoutType {
    None,
    TenKeyDefault,
    GojuonDefault,
    Sumire,
    TenKeyNumber,
    GojuonNumber,
    Custom,
}
