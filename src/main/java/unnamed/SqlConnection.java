/*
 * Closable database connection that prepares SQL statements and reports whether it is still open.
 */
package unnamed;

public interface SqlConnection extends AutoCloseable {
    SQLiteStatementWrapper prepare(String sql);

    boolean isOpen();
}
