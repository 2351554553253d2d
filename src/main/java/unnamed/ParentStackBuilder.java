/*
 * Collects intents for a back stack and starts them together. addParentStack fills the list from
 * activity parent metadata, startActivities launches it, and iteration walks the same list.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class ParentStackBuilder implements Iterable {
   public final ArrayList intents = new ArrayList();
   public final Context context;

   public ParentStackBuilder(Context context) {
      super();
      this.context = context;
   }

   public final void addParentStack(ComponentName component) {
      Context context = this.context;
      int insertAt = this.intents.size();

      try {
         // Each ancestor is inserted at the same index, so farther ancestors end up first. For C,
         // whose parent is B, whose parent is A, the list gains A then B after any earlier
         // entries.
         for (Intent intent = Assertions.parentActivityIntent(context, component); intent != null; intent = Assertions.parentActivityIntent(context, intent.getComponent())) {
            this.intents.add(insertAt, intent);
         }
      } catch (PackageManager.NameNotFoundException e) {
         Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
         // Intents inserted before the failure stay in the list.
         throw new IllegalArgumentException(e);
      }
   }

   public final void startActivities() {
      ArrayList intents = this.intents;
      if (!intents.isEmpty()) {
         Intent[] array = (Intent[]) intents.toArray(new Intent[0]);
         // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_TASK_ON_HOME
         Intent first = (new Intent(array[0])).addFlags(268484608);
         array[0] = first;
         this.context.startActivities(array, null);
      } else {
         ErrorReporter.fail("No intents added to TaskStackBuilder; cannot startActivities");
      }
   }

   public final Iterator iterator() {
      return this.intents.iterator();
   }
}
