/*
 * SingleArgFunction whose branch is chosen by actionType, working on a payload and index captured
 * at construction. Type 0 applies a Float to a SkinLongPressPresentation at the index. Type 1
 * tests whether a WordMatch fits a UnitFactor, and type 2 replaces one row of a settings list
 * adapter and then saves. Any other type queries user_word for rows whose reading starts with the
 * payload string. Each branch casts both the payload and the invoke argument to its own types, so
 * a mismatched pairing raises ClassCastException.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvino.core.ui.skin.SkinLongPressPresentation;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.UnitTargetSettingsFragment;
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;

import java.util.ArrayList;
import kotlin.Unit;

public final class MultiTaskFunction implements SingleArgFunction {
    public final byte actionType;
    public final Object payload;
    public final int index;

    /**
     * Always builds the type 1 matcher: the payload is a UnitFactor, and index is the WordMatch
     * length to require.
     */
    public MultiTaskFunction(int i, UnitFactor unitEntry) {
        this.actionType = 1;
        this.index = i;
        this.payload = unitEntry;
    }

    /**
     * b selects the branch in invoke and must agree with the runtime types of obj and of the later
     * argument.
     */
    public MultiTaskFunction(Object obj, int i, byte b) {
        this.actionType = b;
        this.payload = obj;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.actionType;
        int i = this.index;
        Object obj2 = this.payload;
        switch (b) {
            case 0:
                return SkinLongPressPresentation.applyValue((SkinLongPressPresentation) obj2, i, (Float) obj);
            case 1:
                WordMatch orthographyLesson = (WordMatch) obj;
                // getClass() on a null argument throws NullPointerException, so null input fails
                // before any comparison; the same holds in the later branches.
                orthographyLesson.getClass();
                // Example: with index 3, a WordMatch of length 4 yields FALSE at once; with length
                // 3, the result depends only on definition.name equaling the unit's name.
                if (orthographyLesson.length != i) {
                    return Boolean.FALSE;
                }
                return orthographyLesson.definition.name.equals(((UnitFactor) obj2).name);
            case 2:
                UnitTargetSettingsFragment unitTargetSettingsFragment = (UnitTargetSettingsFragment) obj2;
                NumberFormatStyle lessonNavigationOrder = (NumberFormatStyle) obj;
                lessonNavigationOrder.getClass();
                // adapter must be set; if it is null, throwUninitialized runs, and throw null
                // raises NullPointerException if that returns.
                ListAdapterHolder adapter = unitTargetSettingsFragment.adapter;
                if (adapter != null) {
                    ArrayList arrayList = (ArrayList) adapter.items;
                    // An out-of-range index skips the replacement, but saveCategory still
                    // runs.
                    if (i >= 0 && i < arrayList.size()) {
                        // The existing label is kept and only the NumberFormatStyle part of the
                        // row changes, so notifyItemChanged refreshes just that position.
                        String str = ((UnitAlias) arrayList.get(i)).label;
                        arrayList.set(i, new UnitAlias(str, lessonNavigationOrder));
                        adapter.notifyItemChanged(i);
                    }
                    unitTargetSettingsFragment.saveCategory();
                    return Unit.INSTANCE;
                }
                Objects2.throwUninitialized("adapter");
                throw null;
            default:
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                // Prefix match on reading: for payload "ka" and index 5, at most 5 rows whose
                // reading begins with "ka" come back, lowest posScore first, then shorter reading,
                // then higher id. In SQLite, a negative limit returns every match.
                SQLiteStatement statement = connection.prepare("\n        SELECT * FROM user_word\n        WHERE reading LIKE ? || '%'\n        ORDER BY posScore ASC, LENGTH(reading) ASC, id DESC\n        LIMIT ?\n        ");
                try {
                    // Parameters are 1-based: 1 is the prefix and 2 is the row limit.
                    statement.bindText(1, (String) obj2);
                    statement.bindLong(2, i);
                    // Column positions are looked up by name once before the loop, so reads do not
                    // depend on the SELECT * column order; a missing column throws.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int wordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "word");
                    int readingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reading");
                    int posIndexIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "posIndex");
                    int posScoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "posScore");
                    ArrayList arrayList2 = new ArrayList();
                    while (statement.step()) {
                        // Integer columns are read as long and narrowed to int, so values beyond
                        // int range wrap.
                        int id = (int) statement.getLong(idIndex);
                        String word = statement.getText(wordIndex);
                        String reading = statement.getText(readingIndex);
                        int posIndex = (int) statement.getLong(posIndexIndex);
                        int posScore = (int) statement.getLong(posScoreIndex);
                        arrayList2.add(new UserWord(id, word, reading, posIndex, posScore));
                    }
                    return arrayList2;
                } finally {
                    statement.close();
                }
        }
    }
}
