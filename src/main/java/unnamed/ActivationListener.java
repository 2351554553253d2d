/*
 * Declares a two-callback contract for activation and deactivation events.
 */
package unnamed;

public interface ActivationListener {
    public static final Logger2 key = new Logger2((byte) 18);

    void onActivated();
    void onDeactivated();
}
