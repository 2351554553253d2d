/*
 * Mutable holder of a retry count, a time value and a state code.
 */
package unnamed;

public final class BillingRetryState {
    public int count;
    public long time;
    public int state;
}
