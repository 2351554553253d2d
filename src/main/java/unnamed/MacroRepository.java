package unnamed;

/** The text macro repository: the text_macro rows through the text macro DAO. */
public final class MacroRepository {
    public final LayoutTransactionHolder dao;

    public MacroRepository(LayoutTransactionHolder dao) {
        this.dao = dao;
    }
}
