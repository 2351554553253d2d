package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.lifecycle.Lifecycle;

public final class ObserverDispatcher {

    public final HashMap observerMethods;
    public final HashMap observersByEvent;

    /**
     * Inverts the method-to-event map so each event lists its methods. List order follows the
     * source map's iteration order.
     */
    public ObserverDispatcher(HashMap observerMethods) {
        this.observerMethods = observerMethods;
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) observerMethods.entrySet()) {
            Lifecycle.Event value = (Lifecycle.Event) entry.getValue();
            List list = (List) hashMap.get(value);
            if (list == null) {
                list = new ArrayList();
                hashMap.put(value, list);
            }
            list.add((ObserverMethod) entry.getKey());
        }
        this.observersByEvent = hashMap;
    }

    /**
     * Calls every method in the list on the target, from last to first. A null list means the
     * event has no observers and does nothing.
     */
    public static void dispatch(List list, KeyEventHandler2 keyEventHandler2, Lifecycle.Event lifecycleEvent, TransitionValuesHolder transitionValuesHolder) {
        if (list == null) {
            return;
        }
        for (int size = list.size() - 1; size >= 0; size--) {
            ObserverMethod observerMethod = (ObserverMethod) list.get(size);
            Method method = observerMethod.method;
            try {
                // kind sets the arguments passed: 0 passes none, 1 passes the owner, 2 passes the
                // owner and the event. Any other kind is skipped silently.
                int i = observerMethod.kind;
                if (i == 0) {
                    method.invoke(transitionValuesHolder, null);
                } else if (i == 1) {
                    method.invoke(transitionValuesHolder, keyEventHandler2);
                } else if (i == 2) {
                    method.invoke(transitionValuesHolder, keyEventHandler2, lifecycleEvent);
                }
            } catch (InvocationTargetException e) {
                // A throwing observer stops the loop, so the remaining methods are not called.
                ThrowHelper.throwRuntimeWithCause("Failed to call observer method", e.getCause());
                return;
            } catch (IllegalAccessException e2) {
                throw new RuntimeException(e2);
            }
        }
    }
}
