/*
 * Stand-in for the datatransport cct backend's destination, which no served package holds: the
 * destination BillingEventLogger opens its billing log transport for. With no cct backend
 * registered, the served runtime keeps what is sent and never uploads it.
 */
package unnamed;

import com.google.android.datatransport.runtime.Destination;

public final class TransportPriority implements Destination {
    public static final TransportPriority DEFAULT = new TransportPriority();

    private TransportPriority() {
    }

    @Override
    public String getName() {
        return "cct";
    }

    @Override
    public byte[] getExtras() {
        return null;
    }
}
