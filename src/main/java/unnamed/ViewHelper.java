/*
 * Static helper that passes a view and an int to InsetsApiHelper.setTransitionVisibility in
 * reverse order.
 */
package unnamed;

import android.view.View;

public abstract class ViewHelper {
   public static void a(View node, int topology) {
      InsetsApiHelper.setTransitionVisibility(topology, node);
   }
}
