/*
 * Fragment-removal callback. It drops the fragment's J key from the owner's e and g collections,
 * and only when e held that key does it pass owner.f to fragment.a0.a. manager.getClass() makes a
 * null manager fail fast.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

public final class RemovalCallback implements o71 {

    public final sh0 owner;

    public RemovalCallback(sh0 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(d71 manager, Fragment fragment) {
        manager.getClass();
        sh0 owner = this.owner;
        if (owner.e.remove(fragment.J)) {
            fragment.a0.a(owner.f);
        }
        LinkedHashMap linkedHashMap = owner.g;
        linkedHashMap.remove(fragment.J);
    }
}
