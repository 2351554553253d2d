/*
 * Runs one of four SQLite queries, chosen by the kind byte, on the connection passed to invoke.
 * Kind 0 loads learned entries whose input falls in a text range and returns them as a list of
 * LearnEntity. Kind 1 checks learn_table, kind 2 user_template and any other kind user_word for a
 * row, other than a given id, that already has the same pair of texts, and returns a Boolean. The
 * two texts and the number mean different things per kind, as read at the top of each branch. Each
 * branch closes its statement in a finally block, so a failed bind or step never leaves it open.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;

import java.util.ArrayList;

public final class LearnQueryFunction implements SingleArgFunction {
    public final byte kind;
    public final String firstText;
    public final String secondText;
    /**
     * Kind 0 uses this as a row limit; the other kinds use it as an id to exclude.
     */
    public final int number;

    public LearnQueryFunction(String firstText, String secondText, int number, byte kind) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
        this.number = number;
    }

    @Override
    public final Object invoke(Object connectionObject) {
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                String upperBound = this.secondText;
                String prefix = this.firstText;
                int limit = this.number;
                SQLiteConnection connection = (SQLiteConnection) connectionObject;
                ArrayList arrayList = new ArrayList();
                // Matches inputs from the prefix up to, but not including, the upper bound; with
                // "ab" and "ac", inputs such as "ab", "abc" and "abz" match but "ac" does not. An
                // exact match on the prefix sorts first, followed by lower scores, then more
                // recently used rows, then shorter inputs, then higher ids.
                SQLiteStatement statement = connection.prepare("\n        SELECT * FROM learn_table\n        WHERE input >= ? AND input < ?\n        ORDER BY CASE WHEN input = ? THEN 0 ELSE 1 END,\n                 score ASC,\n                 lastUsedAt DESC,\n                 LENGTH(input) ASC,\n                 id DESC\n        LIMIT ?\n        ");
                try {
                    statement.bindText(1, prefix);
                    statement.bindText(2, upperBound);
                    statement.bindText(3, prefix);
                    statement.bindLong(4, limit);
                    // Columns are looked up by name because SELECT * fixes no column order.
                    int inputIndex = SQLiteStatementUtil.columnIndexOf(statement, "input");
                    int outIndex = SQLiteStatementUtil.columnIndexOf(statement, "out");
                    int scoreIndex = SQLiteStatementUtil.columnIndexOf(statement, "score");
                    int leftIdIndex = SQLiteStatementUtil.columnIndexOf(statement, "leftId");
                    int rightIdIndex = SQLiteStatementUtil.columnIndexOf(statement, "rightId");
                    int usageCountIndex = SQLiteStatementUtil.columnIndexOf(statement, "usageCount");
                    int lastUsedAtIndex = SQLiteStatementUtil.columnIndexOf(statement, "lastUsedAt");
                    int isPhraseIndex = SQLiteStatementUtil.columnIndexOf(statement, "isPhrase");
                    int idIndex = SQLiteStatementUtil.columnIndexOf(statement, "id");
                    while (statement.step()) {
                        String input = statement.getText(inputIndex);
                        String out = statement.getText(outIndex);
                        int score = (int) statement.getLong(scoreIndex);
                        // leftId, rightId and id stay null when their column is NULL. leftId and
                        // rightId are narrowed to short, and any nonzero isPhrase counts as true.
                        arrayList.add(new LearnEntity(input, out, score, statement.isNull(leftIdIndex) ? null : (short) (int) statement.getLong(leftIdIndex), statement.isNull(rightIdIndex) ? null : (short) (int) statement.getLong(rightIdIndex), (int) statement.getLong(usageCountIndex), statement.getLong(lastUsedAtIndex), ((int) statement.getLong(isPhraseIndex)) != 0 ? true : false, statement.isNull(idIndex) ? null : (int) statement.getLong(idIndex)));
                    }
                    // When nothing matches, the result is an empty list, not null.
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                String input = this.firstText;
                String out = this.secondText;
                int excludedId = this.number;
                SQLiteConnection connection = (SQLiteConnection) connectionObject;
                // EXISTS yields exactly one row holding 1 or 0. Skipping the row with excludedId
                // keeps a row from matching itself, and an id that no row has makes every row
                // count.
                SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM learn_table WHERE input = ? AND out = ? AND id != ?)");
                boolean exists = false;
                try {
                    statement.bindText(1, input);
                    statement.bindText(2, out);
                    statement.bindLong(3, excludedId);
                    // A missing row or a 0 result leaves exists false.
                    if (statement.step() && ((int) statement.getLong(0)) != 0) {
                        exists = true;
                    }
                } finally {
                    statement.close();
                }
                return Boolean.valueOf(exists);
            }
            case 2: {
                String word = this.firstText;
                String reading = this.secondText;
                int excludedId = this.number;
                SQLiteConnection connection = (SQLiteConnection) connectionObject;
                // Runs the same duplicate check as for learn_table, on word and reading in
                // user_template.
                SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM user_template WHERE word = ? AND reading = ? AND id != ?)");
                boolean exists = false;
                try {
                    statement.bindText(1, word);
                    statement.bindText(2, reading);
                    statement.bindLong(3, excludedId);
                    if (statement.step() && ((int) statement.getLong(0)) != 0) {
                        exists = true;
                    }
                } finally {
                    statement.close();
                }
                return Boolean.valueOf(exists);
            }
            default: {
                String word = this.firstText;
                String reading = this.secondText;
                int excludedId = this.number;
                SQLiteConnection connection = (SQLiteConnection) connectionObject;
                // Runs the same check again, on user_word.
                SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM user_word WHERE word = ? AND reading = ? AND id != ?)");
                boolean exists = false;
                try {
                    statement.bindText(1, word);
                    statement.bindText(2, reading);
                    statement.bindLong(3, excludedId);
                    if (statement.step() && ((int) statement.getLong(0)) != 0) {
                        exists = true;
                    }
                } finally {
                    statement.close();
                }
                return Boolean.valueOf(exists);
            }
        }
    }
}
