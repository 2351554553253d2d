/*
 * Database delegate for AppDatabase_Impl. On open, it turns on foreign keys and sets up
 * invalidation tracking. Before a migration, it drops full-text-search content sync triggers. The
 * view-measuring methods of SchemaDelegate are not supported here and each one throws
 * UnsupportedOperationException.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl;

import android.view.View;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.jdk7.AutoCloseableKt;

public final class RoomDatabaseCallback extends SchemaDelegate {
	public final AppDatabase_Impl database;

	public RoomDatabaseCallback(AppDatabase_Impl database) {
		super("5de771c9a866a8386418c098599851ee", 49, "6514b6c720ded521a86634b9cb83f628");
		this.database = database;
	}

	@Override
	public final void onOpen(SQLiteConnection connection) {
		// SQLite foreign key enforcement is off by default and set per connection, so it must run
		// on every open.
		SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
		// Room's own tracker sets up its log table and triggers on this connection.
		this.database.initInvalidationTracker(connection);
	}

	@Override
	public final void onPreMigrate(SQLiteConnection connection) {
		List triggers = new ArrayList();
		// All names are read, and the statement is closed, before any DROP runs, so the schema is
		// not changed while sqlite_master is being read.
		SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
		try {
			while (statement.step()) {
				triggers.add(statement.getText(0));
			}
		} catch (Throwable e) {
			// On failure, the statement is closed with the error attached and the error is
			// rethrown, so the migration aborts.
			AutoCloseableKt.closeFinally(statement, e);
			throw e;
		}
		AutoCloseableKt.closeFinally(statement, null);

		ListIterator iterator = triggers.listIterator(0);
		while (iterator.hasNext()) {
			String triggerName = (String) iterator.next();
			// Only triggers with the room_fts_content_sync_ prefix are dropped, and any other
			// trigger is kept. IF EXISTS makes a trigger that is already gone harmless.
			if (triggerName.startsWith("room_fts_content_sync_")) {
				SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS " + triggerName);
			}
		}
	}

	// The measuring half of SchemaDelegate: a database delegate measures no views.
	@Override public final int getDecoratedEnd(View view) { throw new UnsupportedOperationException(); }
	@Override public final int getTransformedEndWithDecoration(View view) { throw new UnsupportedOperationException(); }
	@Override public final int getTransformedStartWithDecoration(View view) { throw new UnsupportedOperationException(); }
	@Override public final int getDecoratedMeasurement(View view) { throw new UnsupportedOperationException(); }
	@Override public final int getDecoratedMeasurementInOther(View view) { throw new UnsupportedOperationException(); }
	@Override public final int getDecoratedStart(View view) { throw new UnsupportedOperationException(); }
	@Override public final int getEnd() { throw new UnsupportedOperationException(); }
	@Override public final int getEndAfterPadding() { throw new UnsupportedOperationException(); }
	@Override public final int getEndPadding() { throw new UnsupportedOperationException(); }
	@Override public final int getMode() { throw new UnsupportedOperationException(); }
	@Override public final int getStartAfterPadding() { throw new UnsupportedOperationException(); }
	@Override public final int getModeInOther() { throw new UnsupportedOperationException(); }
	@Override public final int getTotalSpace() { throw new UnsupportedOperationException(); }
	@Override public final void offsetChildren(int i) { throw new UnsupportedOperationException(); }
}
