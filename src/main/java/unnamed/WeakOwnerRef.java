/*
 * Weakly holds a callback so it stays collectable, with an owner id and an enabled flag starting
 * false.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakOwnerRef {

    public final WeakReference owner;
    public int ownerId;
    public boolean enabled;

    public WeakOwnerRef(int ownerId, Callback callback) {
        this.owner = new WeakReference(callback);
        this.ownerId = ownerId;
    }
}
