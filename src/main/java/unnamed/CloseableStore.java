/*
 * Keeps view-model resources that must be closed when the model is cleared. Keyed closeables and a
 * set of unkeyed ones sit in a holder guarded by its lock, and all of them are closed once when
 * the store shuts.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.Collection;
import java.util.Iterator;

public abstract class CloseableStore extends ViewModel {
   public final CloseableHolder store = new CloseableHolder();

   public CloseableStore() {
      // The framework clears a view model through ViewModel's own clear, which closes its
      // closeables before onCleared; the store's closeables are closed with them.
      super.addCloseable(this::closeStore);
   }

   /**
    * After shutdown a new closeable is closed at once instead of stored. Otherwise it replaces any
    * entry under the same key, and the replaced one is closed outside the lock.
    */
   public final void addCloseable(String key, AutoCloseable closeable) {
      CloseableHolder holder = this.store;
      if (holder.closed) {
         CloseableHolder.closeQuietly(closeable);
         return;
      }
      AutoCloseable oldCloseable;
      synchronized (holder.lock) {
         oldCloseable = (AutoCloseable) holder.closeables.put(key, closeable);
      }
      CloseableHolder.closeQuietly(oldCloseable);
   }

   public final void clear() {
      closeStore();
      onCleared();
   }

   private void closeStore() {
      CloseableHolder store = this.store;
      // The closed flag is set before locking, so a second call does nothing. Keyed entries stay
      // in the map after they are closed, while the set is emptied.
      if (!store.closed) {
         store.closed = true;
         synchronized (store.lock) {
            for (AutoCloseable auto : (Collection<AutoCloseable>) store.closeables.values()) {
               CloseableHolder.closeQuietly(auto);
            }
            Iterator iterator = store.closeableSet.iterator();
            while (iterator.hasNext()) {
               CloseableHolder.closeQuietly((AutoCloseable) iterator.next());
            }
            store.closeableSet.clear();
         }
      }
   }

   public final AutoCloseable getCloseable(String key) {
      CloseableHolder store = this.store;
      synchronized (store.lock) {
         return (AutoCloseable) store.closeables.get(key);
      }
   }

   public void onCleared() {
   }
}
