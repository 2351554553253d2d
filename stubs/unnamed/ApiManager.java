package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Google Play services' API manager (sign-in and the other Play services are not
 * rebuilt): the client requests registered by key and the handler that their reports are posted
 * to. Nothing registers a client here, so reports find no request.
 */
public final class ApiManager {
    public final Map clients = new ConcurrentHashMap();
    public final Handler handler = new Handler(Looper.getMainLooper());
}
