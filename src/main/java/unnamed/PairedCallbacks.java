/*
 * A callback contract with two no-argument hooks, one primary and one secondary.
 */
package unnamed;

public interface PairedCallbacks {

    void onPrimary();

    void onSecondary();
}
