/*
 * Builds a timeout message that names the reader or writer and appends descriptions of the writer
 * and reader pools. It then raises the message through throwSqlError with 5, catches the
 * SQLException, prints its stack trace and rethrows it.
 */
package unnamed;

import android.database.SQLException;

public final class PoolTimeoutReport implements NullaryFunction {
    public final ConnectionPools pools;
    public final boolean readerMode;

    public PoolTimeoutReport(ConnectionPools pools, boolean readerMode) {
        this.pools = pools;
        this.readerMode = readerMode;
    }

    @Override
    public final Object invoke() {
        String kind = this.readerMode ? "reader" : "writer";
        StringBuilder builder = new StringBuilder();
        builder.append("Timed out attempting to acquire a " + kind + " connection.");
        builder.append("\n\nWriter pool:\n");
        ConnectionPools pools = this.pools;
        pools.writerPool.describe(builder);
        builder.append("Reader pool:");
        builder.append('\n');
        pools.readerPool.describe(builder);
        String message = builder.toString();

        // A thrown SQLException is caught and printed here, then rethrown to the caller of
        // invoke.
        try {
            ParsingUtils.throwSqlError(5, message);
            // throwSqlError does not return normally.
            throw null;
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
