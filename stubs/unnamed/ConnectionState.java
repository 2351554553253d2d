package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;

/**
 * Stand-in for one Google Play services bound-service connection that a ClientSupervisor keeps:
 * its key, the callers still waiting (pending), whether it is bound, and its status (2 unbound,
 * 3 waiting for the connection callback). Nothing binds here, so no service ever connects.
 */
public final class ConnectionState implements ServiceConnection {
    public final ClientSupervisor owner;
    public final ServiceKey key;
    public final HashMap pending = new HashMap();
    public boolean bound;
    public int status = 2;
    public ComponentName componentName;

    public ConnectionState(ClientSupervisor owner, ServiceKey key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        componentName = name;
        status = 1;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        componentName = name;
        status = 2;
    }
}
