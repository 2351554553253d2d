/*
 * Two constants, NEW_HOME and LEGACY_TABS; the enum itself carries no behavior.
 */
package unnamed;

public enum HomeTabMode {
    NEW_HOME,
    LEGACY_TABS
}
