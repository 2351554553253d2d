package unnamed;

/** Receives the symbol keyboard's request to hide the keyboard. */
public interface SymbolPanelListener {
    void onPanelShown();
}
