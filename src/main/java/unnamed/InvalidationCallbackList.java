/*
 * Keeps the callbacks registered with a Room MultiInstanceInvalidationService. When a callback's
 * process dies, it removes the Integer cookie that callback was registered with from the service's
 * k collection.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        super();
        this.service = multiInstanceInvalidationService;
    }

    @Override
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        IMultiInstanceInvalidationCallback iMultiInstanceInvalidationCallback = (IMultiInstanceInvalidationCallback) iInterface;
        iMultiInstanceInvalidationCallback.getClass();
        // A null cookie throws here, before anything is removed.
        obj.getClass();
        this.service.k.remove((Integer) obj);
    }
}
