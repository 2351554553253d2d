package unnamed;

/** Receives the delete key of the symbol keyboard. */
public interface BackspaceListener {
    void onBackspace();
}
