package unnamed;

/**
 * A single abstract method, so a lambda can implement it.
 */
public interface BatchListener {
   void onBatch(MenuInterface menuInterface);
}
