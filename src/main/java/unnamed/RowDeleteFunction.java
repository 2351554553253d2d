/*
 * Packs seven single-argument functions into one class, chosen by kind: two predicates over an int
 * bound, and five deletes of a row by id, each in its own table. Any throwable raised inside
 * invoke leaves through rethrow unwrapped, checked exceptions included.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;


public final class RowDeleteFunction implements SingleArgFunction {
    public final byte kind;
    /**
     * Serves as the index to match for kind 0, the upper length bound for kind 3, and the row id
     * for the delete kinds.
     */
    public final int value;

    public RowDeleteFunction(int i, byte b) {
        this.kind = b;
        this.value = i;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable it) throws T {
        // The cast to T is unchecked and erased, so no cast check happens and the original
        // throwable is thrown as it is; the RuntimeException return type is never produced.
        throw (T) it;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            byte b = kind;
            boolean z = false;
            Unit unit = Unit.INSTANCE;
            final int i = value;
            switch (b) {
                case (byte) 0: {
                    ConversionNode node = (ConversionNode) obj;
                    node.getClass();
                    // True only for a node at exactly this index whose status is the UNKNOWN
                    // constant, compared by reference.
                    if (node.status == NodeStatus.UNKNOWN && node.index == i) {
                        z = true;
                    }
                    return z;
                }
                case (byte) 1: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    SQLiteStatement statement = connection.prepare("DELETE FROM learn_table WHERE id = ?");
                    // close sits in finally, so the prepared statement is released even when
                    // bindLong or step throws.
                    try {
                        // The int value widens to long for the single placeholder.
                        statement.bindLong(1, i);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
                case (byte) 2: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    SQLiteStatement statement = connection.prepare("DELETE FROM ngram_rule WHERE id = ?");
                    try {
                        statement.bindLong(1, i);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
                case (byte) 3: {
                    SegmentEntry entry = (SegmentEntry) obj;
                    entry.getClass();
                    int length = entry.length;
                    // True for lengths from 2 up to value inclusive, so value 4 accepts 2, 3 and
                    // 4, and a value of 1 or less accepts nothing.
                    if (2 <= length && length <= i) {
                        z = true;
                    }
                    return z;
                }
                case (byte) 4: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    SQLiteStatement statement = connection.prepare("DELETE FROM system_user_dictionary_entry WHERE id = ?");
                    try {
                        statement.bindLong(1, i);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
                case (byte) 5: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    SQLiteStatement statement = connection.prepare("DELETE FROM user_template WHERE id = ?");
                    try {
                        statement.bindLong(1, i);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
                // Every kind other than 0 to 5 deletes from user_word.
                default: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    connection.getClass();
                    SQLiteStatement statement = connection.prepare("DELETE FROM user_word WHERE id = ?");
                    try {
                        statement.bindLong(1, i);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
            }
        } catch (Throwable throwable) {
            // rethrow never returns, so this throw only ends the block for the compiler.
            throw rethrow(throwable);
        }
    }
}
