/*
 * Static wrappers over API 30 WindowInsetsController and WindowInsets.Builder calls for system bar
 * appearance bits and insets.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class WindowInsetsApi30 {
   public static void resetAppearance(WindowInsetsController controller) {
      controller.setSystemBarsAppearance(0, 0);
   }

   public static void setInsetsOnBuilder(WindowInsets.Builder builder, int typeMask, Insets insets) {
      builder.setInsets(typeMask, insets);
   }

   public static void setLightStatusBars(WindowInsetsController controller) {
      // The first argument gives the new bit values and the second the mask of bits to change, so
      // (8, 8) sets bit 8 and (0, 8) below clears it, leaving other bits untouched.
      controller.setSystemBarsAppearance(8, 8);
   }

   public static void clearLightStatusBars(WindowInsetsController controller) {
      controller.setSystemBarsAppearance(0, 8);
   }

   public static void setLightNavigationBars(WindowInsetsController controller) {
      controller.setSystemBarsAppearance(16, 16);
   }

   public static void clearLightNavigationBars(WindowInsetsController controller) {
      controller.setSystemBarsAppearance(0, 16);
   }
}
