package unnamed

/**
 * Kind 3: stores one clicked symbol through the clicked-symbol DAO's INSERT OR REPLACE statement
 * (id 0 takes the next id).
 */
class ClickAction(
    private val dao: SymbolModeConverter,
    private val clickedSymbol: ClickedSymbol,
    private val kind: Int,
) : (androidx.sqlite.SQLiteConnection) -> Unit {
    override fun invoke(connection: androidx.sqlite.SQLiteConnection) {
        dao.insertionAdapter.insert(connection, clickedSymbol)
    }
}
