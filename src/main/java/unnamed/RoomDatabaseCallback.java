package unnamed;

import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl;

import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

public final class RoomDatabaseCallback extends SchemaDelegate {
	public final AppDatabase_Impl database;

	public RoomDatabaseCallback(AppDatabase_Impl database) {
		super("5de771c9a866a8386418c098599851ee", 49, "6514b6c720ded521a86634b9cb83f628");
		this.database = database;
	}

	@Override
	public final void onPreMigrate(SqlConnection connection) {
		ParsingUtils.executeStatement(connection, "PRAGMA foreign_keys = ON");
		TableInvalidationTracker tracker = this.database.getInvalidationTracker();
		TriggerTracker triggerTracker = tracker.triggerTracker;
		// The statement is closed on both paths before its flag is used. On failure the original
		// error goes to the close helper and is rethrown.
		SqlStatement statement = connection.prepare("PRAGMA query_only");
		boolean queryOnly;
		try {
			statement.step();
			queryOnly = statement.getBoolean();
		} catch (Throwable e) {
			AutoCloseUtils.closeFinally(statement, e);
			throw e;
		}
		AutoCloseUtils.closeFinally(statement, null);

		if (!queryOnly) {
			ParsingUtils.executeStatement(connection, "PRAGMA temp_store = MEMORY");
			ParsingUtils.executeStatement(connection, "PRAGMA recursive_triggers = 1");
			// Dropping first keeps an existing log table from carrying over into this setup.
			ParsingUtils.executeStatement(connection, "DROP TABLE IF EXISTS room_table_modification_log");

			if (triggerTracker.useTempTable) {
				ParsingUtils.executeStatement(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
			} else {
				// When useTempTable is false, the same log is created as an ordinary table by
				// removing the TEMP keyword.
				ParsingUtils.executeStatement(connection, SpaceStrings.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
			}

			RefreshGate gate = triggerTracker.refreshGate;
			ReentrantLock lock = gate.lock;
			// enabled is written under the gate's lock, and only after the log table exists.
			lock.lock();
			try {
				gate.enabled = true;
			} finally {
				lock.unlock();
			}
		}

		synchronized (tracker.syncLock) {
		}
	}

	/**
	 * Only triggers whose names start with room_fts_content_sync_ are dropped; others are kept.
	 */
	@Override
	public final void onDowngrade(SqlConnection connection) {
		MutableListBuilder triggers = HiltUtils.createListBuilder();
		SqlStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
		try {
			while (statement.step()) {
				triggers.add(statement.getText(0));
			}
		} catch (Throwable e) {
			AutoCloseUtils.closeFinally(statement, e);
			throw e;
		}
		AutoCloseUtils.closeFinally(statement, null);

		// Names are collected and the query closed before any DROP runs.
		ListIterator iterator = HiltUtils.build(triggers).listIterator(0);
		while (iterator.hasNext()) {
			String triggerName = (String) iterator.next();
			if (SpaceStrings.startsWith(triggerName, "room_fts_content_sync_", false)) {
				ParsingUtils.executeStatement(connection, "DROP TRIGGER IF EXISTS " + triggerName);
			}
		}
	}
}
