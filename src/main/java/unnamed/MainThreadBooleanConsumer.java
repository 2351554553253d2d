/*
 * Delivers a Boolean flag to the IME service on the main thread. On the main looper it stores the
 * flag as latestFlag and applies it immediately; otherwise it posts a runnable carrying the flag
 * to the service's main handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Set;
import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class MainThreadBooleanConsumer implements Consumer {
    public final IMEService service;

    public MainThreadBooleanConsumer(IMEService service) {
        this.service = service;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        Set set = IMEService.staticSet;
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            // Throws NullPointerException for a null flag before anything is stored.
            bool.getClass();
            IMEService service = this.service;
            service.latestFlag = bool;
            IMEService.applyLatestFlag(service);
        } else {
            // Not on the main thread: hand the value over to the service's handler
            Handler handler = this.service.mainHandler;
            handler.post(new DispatchRunnable(this.service, bool, (byte) 14));
        }
    }
}
