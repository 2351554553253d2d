package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room's suspending database call, for the state machines that pass their own continuation.
 */
public final class DatabaseCalls {
    private DatabaseCalls() {
    }

    /** Runs block on a connection of database, read-only or writing, inside a transaction or not. */
    public static Object performSuspending(Continuation continuation, Function1 block, RoomDatabase database, boolean readOnly, boolean inTransaction) {
        return DBUtil.performSuspending(database, readOnly, inTransaction, block, continuation);
    }
}
