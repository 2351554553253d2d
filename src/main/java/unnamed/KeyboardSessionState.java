package unnamed;

import java.util.Set;

public interface KeyboardSessionState {
   int getMode();

   boolean isEnabled();

   boolean isActive();

   boolean isVisible();

   kw0[] getKeys();

   String getName();

   /**
    * Returned as a raw Set, so the compiler does not check element types.
    */
   Set getSelectedKeys();

   void setListener(ConnectCallback listener);

   void setLayout(MessageWriter writer);

   void setName(String name);

   void update(AccountAccessor accessor, Set values);

   void reset();
}
