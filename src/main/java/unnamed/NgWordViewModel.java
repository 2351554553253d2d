/*
 * Keeps a live list of all ng_word rows for the screen. Room's flow reruns the query each time
 * ng_word changes. stateIn with Eagerly starts collecting as soon as the view model is built, in
 * viewModelScope, and stops when that scope ends. The repository is built on the same DAO as the
 * query.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.coroutines.FlowUtil;
import androidx.sqlite.SQLiteStatement;

import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;

import java.util.ArrayList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/** The NG word screen: every row of ng_word, kept current; null until the first read. */
public final class NgWordViewModel extends ViewModel {
    public final NgWordDao dao;
    /** The ng_word adapters that the screen's delete writes through. */
    public final NgWordRepository repository;
    public final StateFlow ngWords;

    public NgWordViewModel(NgWordDao dao) {
        this.dao = dao;
        this.repository = new NgWordRepository(dao);
        // The false argument runs each read outside a transaction. The table array names the one
        // table whose invalidation triggers a new read.
        this.ngWords = FlowKt.stateIn(FlowUtil.createFlow(dao.database, false, new String[]{"ng_word"}, connection -> {
            ArrayList list = new ArrayList();
            try (SQLiteStatement statement = connection.prepare("SELECT id, yomi, tango, matchMode FROM ng_word ORDER BY id")) {
                while (statement.step()) {
                    // The id column is read as a long and narrowed to int. The matchMode text is
                    // mapped to its enum through fromValue.
                    list.add(new NgWord((int) statement.getLong(0), statement.getText(1), statement.getText(2), NgWord.MatchMode.Companion.fromValue(statement.getText(3))));
                }
            }
            return list;
        }), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
    }
}
