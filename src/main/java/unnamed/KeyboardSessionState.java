/*
 * Declares accessors for a mode, three boolean flags, a Feature array, a name and a key set. It
 * also declares setters, an update from an accessor and value set, and reset.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.Set;

public interface KeyboardSessionState {
   int getMode();

   boolean isEnabled();

   boolean isActive();

   boolean isVisible();

   Feature[] getKeys();

   String getName();

   Set getSelectedKeys();

   void setListener(BaseGmsClient.ConnectionProgressReportCallbacks listener);

   void setLayout(MessageWriter writer);

   void setName(String name);

   void update(AccountAccessor accessor, Set values);

   void reset();
}
