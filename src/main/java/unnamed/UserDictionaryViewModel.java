/*
 * Gives the dictionary screen user_word as a Room flow and writes edits back. The constructor
 * builds the flow once from the repository DAO's database. saveWord does its write on the IO
 * dispatcher in viewModelScope, and because the flow watches user_word, each committed save makes
 * it query again and emit the full list.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

/** The user dictionary screen: every row of user_word, kept current, and the save of an edited one. */
public final class UserDictionaryViewModel extends ViewModel {
    public final WordRepository repository;
    /** The words, read again whenever user_word changes. */
    public final Flow words;

    public UserDictionaryViewModel(WordRepository repository) {
        this.repository = repository;
        // The false runs the query outside a transaction. The block runs again whenever the listed
        // table is invalidated and returns rows in id order, with columns mapped in SELECT order
        // into UserWord.
        this.words = FlowUtil.createFlow(repository.dao.getDatabase(), false, new String[]{"user_word"}, connection -> {
            ArrayList list = new ArrayList();
            try (SQLiteStatement statement = connection.prepare("SELECT id, word, reading, posIndex, posScore FROM user_word ORDER BY id")) {
                while (statement.step()) {
                    list.add(new UserWord((int) statement.getLong(0), statement.getText(1), statement.getText(2), (int) statement.getLong(3), (int) statement.getLong(4)));
                }
            }
            return list;
        });
    }

    /** Stores the word: id 0 adds a row, another id replaces that row. */
    public final void saveWord(UserWord word) {
        // The lambda ignores its scope and continuation and blocks an IO thread for the write. A
        // save that has not started yet is dropped if viewModelScope is cancelled first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) (scope, continuation) ->
                DBUtil.performBlocking(this.repository.dao.getDatabase(), false, true, connection -> {
                    // INSERT OR REPLACE makes a clashing id overwrite its row instead of failing.
                    // nullif sends id 0 as NULL, so the table picks the new row's id.
                    try (SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO user_word (id, word, reading, posIndex, posScore) VALUES (nullif(?, 0), ?, ?, ?, ?)")) {
                        statement.bindLong(1, word.getId());
                        statement.bindText(2, word.getWord());
                        statement.bindText(3, word.getReading());
                        statement.bindLong(4, word.getPosIndex());
                        statement.bindLong(5, word.getPosScore());
                        statement.step();
                    }
                    return Unit.INSTANCE;
                }));
    }
}
