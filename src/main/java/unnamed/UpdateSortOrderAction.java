/*
 * Writes one layout's sortOrder with a single UPDATE run on the SQLiteConnection passed to invoke.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class UpdateSortOrderAction implements SingleArgFunction {
	public final int sortOrder;
	public final long layoutId;

	public UpdateSortOrderAction(int sortOrder, long layoutId) {
		this.sortOrder = sortOrder;
		this.layoutId = layoutId;
	}

	@Override
	public final Object invoke(Object object) {
		try {
			SQLiteConnection connection = (SQLiteConnection) object;
			String query = "UPDATE keyboard_layouts SET sortOrder = ? WHERE layoutId = ?";
			// Parameters bind by 1-based position, sortOrder first and layoutId second; one step
			// runs the update, and if no row has that layoutId nothing changes.
			SQLiteStatement statement = connection.prepare(query);

			try {
				statement.bindLong(1, this.sortOrder);
				statement.bindLong(2, this.layoutId);
				statement.step();
			} finally {
				// The statement is closed even when binding or stepping throws.
				statement.close();
			}
			return UnitValue.INSTANCE;
		} catch (Throwable thrown) {
			// Any failure, including a wrong argument type, reaches the caller as the original
			// throwable.
			throw rethrowUnchecked(thrown);
		}
	}

	// Rethrows any throwable, checked or not, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
