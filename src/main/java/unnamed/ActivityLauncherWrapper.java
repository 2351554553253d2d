/*
 * Launches an activity result request through an ActivityResultRegistry under a fixed key and
 * contract. It reaches the registry's internal key table and launched-key list through
 * LibraryAccess by field name. launch maps the key to its request code, records the key as
 * launched, then hands off to onLaunch. unregister calls the registry's unregister method by name
 * with the same key.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;
import java.util.Map;

public final class ActivityLauncherWrapper extends ActivityResultLauncher {
   public final byte kind;
   public final ActivityResultRegistry registry;
   public final String key;
   public final ActivityResultContract contract;

   public ActivityLauncherWrapper(ActivityResultRegistry registry, String key, ActivityResultContract contract, byte kind) {
      super();
      this.kind = kind;
      this.registry = registry;
      this.key = key;
      this.contract = contract;
   }

   public final void launch(Object input, ActivityOptionsCompat options) {
      ActivityResultRegistry registry = this.registry;
      String key = this.key;
      ActivityResultContract contract = this.contract;
      // A null code means the map has no entry for this key, which sends control to the error
      // branch below.
      Integer requestCode = (Integer) ((Map) LibraryAccess.get(registry, ActivityResultRegistry.class, "mKeyToRc")).get(key);
      if (requestCode != null) {
         ((ArrayList) LibraryAccess.get(registry, ActivityResultRegistry.class, "mLaunchedKeys")).add(key);

         try {
            registry.onLaunch(requestCode, contract, input, options);
         } catch (Exception e) {
            ((ArrayList) LibraryAccess.get(registry, ActivityResultRegistry.class, "mLaunchedKeys")).remove(key);
            throw e;
         }
      } else {
         MultiTypeCallback.throwIllegalState("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract, " and input ", input, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
      }
   }

   public void unregister() {
      LibraryAccess.call(registry, ActivityResultRegistry.class, "unregister", new Class[]{String.class}, key);
   }

   public ActivityResultContract getContract() {
      return contract;
   }
}
