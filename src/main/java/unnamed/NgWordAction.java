/*
 * Runs one database operation for an NgWord on a given SQLite connection. Mode 0 inserts through
 * the repository's reader and returns its id; any other mode hands the word to the writer and
 * returns the unit value.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;

public final class NgWordAction implements SingleArgFunction {
    public final byte mode;
    public final NgWordRepository owner;
    public final NgWord word;

    public NgWordAction(NgWordRepository reader, NgWord word, byte mode) {
        this.mode = mode;
        this.owner = reader;
        this.word = word;
    }

    @Override
    public final Object invoke(Object connection) {
        NgWordRepository repository = owner;
        SQLiteConnection sqlConnection = (SQLiteConnection) connection;
        switch (this.mode) {
            case 0:
                // Throws a NullPointerException on a null connection before the database call.
                sqlConnection.getClass();
                return repository.reader.insertAndReturnId(sqlConnection, word);

            default:
                sqlConnection.getClass();
                repository.writer.handle(sqlConnection, word);
                return UnitValue.INSTANCE;
        }
    }
}
