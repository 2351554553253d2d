package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for Google Play services' bound-service supervisor. Play services are not rebuilt: it
 * keeps the connection entries by ServiceKey, and its handler (a ServiceConnectionHandler) times
 * out or drops them.
 */
public final class ClientSupervisor {
    public final HashMap connections = new HashMap();
    public final Context context;
    public final Handler handler;
    public final Pool pool = new Pool();

    public ClientSupervisor(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), new ServiceConnectionHandler(this, (byte) 1));
    }

    /** Unbinds the supervisor's connections. */
    public static final class Pool {
        public void unbind(Context context, ServiceConnection connection) {
            context.unbindService(connection);
        }
    }
}
