/*
 * Single-method callback that receives the ClickedSymbol of each event.
 */
package unnamed;

public interface EventListener2 {
      void onEvent(ClickedSymbol symbol);
   }
