/*
 * Gives the templates screen user_template as a Room flow and writes edits back through the DAO's
 * database. saveTemplate runs on the IO dispatcher in viewModelScope. Because the flow watches
 * user_template, a committed save makes it emit the re-read list.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

/** The user templates screen: every row of user_template, kept current, and the save of an edited one. */
public final class UserTemplateViewModel extends ViewModel {
    public final UserTemplateDao dao;
    /** The templates, read again whenever user_template changes. */
    public final Flow templates;

    public UserTemplateViewModel(UserTemplateDao dao) {
        this.dao = dao;
        // Runs outside a transaction and runs again on each invalidation of user_template,
        // returning templates in id order.
        this.templates = FlowUtil.createFlow(dao.database, false, new String[]{"user_template"}, connection -> {
            ArrayList list = new ArrayList();
            try (SQLiteStatement statement = connection.prepare("SELECT id, word, reading, posIndex, posScore FROM user_template ORDER BY id")) {
                while (statement.step()) {
                    // Column indices follow the SELECT list and the UserTemplate constructor order
                    // (id, word, reading, posIndex, posScore), so change the two together.
                    list.add(new UserTemplate((int) statement.getLong(0), statement.getText(1), statement.getText(2), (int) statement.getLong(3), (int) statement.getLong(4)));
                }
            }
            return list;
        });
    }

    /** Stores the template: id 0 adds a row, another id replaces that row. */
    public final void saveTemplate(UserTemplate template) {
        // The coroutine ignores its arguments and blocks an IO thread on a writable transaction. A
        // save that has not started yet is dropped if the ViewModel is cleared first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) (scope, continuation) ->
                DBUtil.performBlocking(this.dao.database, false, true, connection -> {
                    // With REPLACE, an id that clashes with an existing row replaces that row.
                    // nullif makes id 0 NULL, so a new row gets its id from the table.
                    try (SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO user_template (id, word, reading, posIndex, posScore) VALUES (nullif(?, 0), ?, ?, ?, ?)")) {
                        statement.bindLong(1, template.getId());
                        statement.bindText(2, template.getWord());
                        statement.bindText(3, template.getReading());
                        statement.bindLong(4, template.getPosIndex());
                        statement.bindLong(5, template.getPosScore());
                        statement.step();
                    }
                    return Unit.INSTANCE;
                }));
    }
}
