package unnamed;

/** Receives the symbol keyboard's own key that leaves it (the same callback as its delete key). */
public interface SymbolKeyListener {
    void onBackspace();
}
