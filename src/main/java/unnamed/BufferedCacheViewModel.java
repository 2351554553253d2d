/*
 * Clears an item queue when the view model is cleared. When the queue reports a size of zero or
 * less, its slots are emptied and its counters reset. Otherwise the first entry is read and
 * ClearGuard.rejectPending is called.
 */
package unnamed;

public class BufferedCacheViewModel extends CloseableStore {

   public static final CacheKeyFactory DEFAULT_FACTORY = new CacheKeyFactory((byte) 1);

   public final ItemQueue pendingItems = new ItemQueue(0);

   @Override
   public final void onCleared() {
      ItemQueue pendingItems = this.pendingItems;
      if (pendingItems.size() <= 0) {
         int count = pendingItems.count;
         Object[] values = pendingItems.values;
         // Each slot below count is set to null so the backing array lets go of its references
         // before count returns to zero.
         for (int i = 0; i < count; i++) {
            values[i] = null;
         }
         pendingItems.count = 0;
         pendingItems.garbage = false;
         return;
      }
      pendingItems.valueAt(0);
      ClearGuard.rejectPending();
   }
}
