package unnamed;

/** Receives each long-pressed symbol. */
public interface SymbolLongPressListener {
    void onLongPress(ClickedSymbol symbol);
}
