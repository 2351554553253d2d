/*
 * Exception handler element that, on API 26 and 27, passes an uncaught exception to the
 * pre-handler returned by Thread's getUncaughtExceptionPreHandler, found through reflection; on
 * other versions it does nothing. The lookup runs once per instance, and its result is cached even
 * when no usable method was found.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ThreadUncaughtExceptionHandler extends AbstractContextElement implements ExceptionHandlerElement {
    // Holds the looked-up method, or this instance while the lookup has not run yet
    private volatile Object _preHandler = this;

    public ThreadUncaughtExceptionHandler() {
        super(ExceptionHandlerKey.KEY);
    }

    public final void handleUncaughtException(Throwable th) throws IllegalAccessException, InvocationTargetException {
        int sdk = Build.VERSION.SDK_INT;
        if (26 <= sdk && sdk < 28) {
            Object obj = this._preHandler;
            Method method = null;
            if (obj != this) {
                method = (Method) obj;
            } else {
                try {
                    Method method2 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static method is kept, since it is invoked with a null
                    // receiver; any lookup error leaves method null.
                    if (Modifier.isPublic(method2.getModifiers()) && Modifier.isStatic(method2.getModifiers())) {
                        method = method2;
                    }
                } catch (Throwable unused) {
                }
                // Storing null after a failed lookup also ends later lookups, because any value
                // other than this counts as done. Concurrent first calls may each run the lookup
                // and store an equivalent result.
                this._preHandler = method;
            }
            // A null or non-handler return is ignored, and the exception is reported against the
            // current thread.
            Object invoke = method == null ? null : method.invoke(null, new Object[0]);
            Thread.UncaughtExceptionHandler handler = null;
            if (invoke instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) invoke;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
