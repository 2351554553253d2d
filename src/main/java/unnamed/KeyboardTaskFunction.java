/*
 * Bundles many small single-argument functions into one Function1 class and picks which one runs
 * from the kind byte set at construction. The bodies cover parsing "id text" lines, reading fields
 * from keyboard layout items and key data, converting and formatting text, and running SQLite
 * queries on keyboard_layouts and learn_table that map each row into an entity. Several kinds only
 * null-check their argument and return Unit or a constant. Each kind expects one particular
 * argument type, and passing any other type throws ClassCastException.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import android.view.ViewParent;

import com.obvino.custom_keyboard.data.KeyData;
import com.obvino.custom_keyboard.data.KeyboardLayoutItem;
import com.obvino.custom_keyboard.data.KeyboardLayoutUsageMode;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class KeyboardTaskFunction implements kotlin.jvm.functions.Function1 {

    public final byte kind;

    /**
     * The repository argument is ignored; this constructor only selects kind 9, the layout list
     * query.
     */
    public KeyboardTaskFunction(KeyboardLayoutLoader4 keyboardLayoutRepository) {
        this.kind = (byte) 9;
    }

    public KeyboardTaskFunction(byte kind) {
        this.kind = kind;
    }

    /**
     * Nearly every case first calls getClass() on the argument, which throws NullPointerException
     * for null before any work is done.
     */
    @Override
    public final Object invoke(Object args) {
        switch (this.kind) {
            case 0:
                String input = (String) args;
                input.getClass();
                // Trims the line, then splits it at the first space into a numeric id and the
                // trimmed rest. For example, "  12 Foo bar " becomes id 12 with text "Foo bar",
                // while "12", "abc def" or an empty line give null.
                String normalizedInput = StringUtils.trim(input).toString();
                if (normalizedInput.length() != 0) {
                    int firstSpaceIndex = StringUtils.indexOf(normalizedInput, ' ', 0, 6);
                    // After trimming, no space can sit at index 0, so this only rejects lines with
                    // no space at all.
                    if (firstSpaceIndex <= 0) {
                        return null;
                    }
                    String substring = normalizedInput.substring(0, firstSpaceIndex);
                    Integer id = NumberParsingKt.parseIntOrNull(10, substring);
                    if (id == null) {
                        return null;
                    }
                    return new ParsedLayoutItem(id, StringUtils.trim(normalizedInput.substring(firstSpaceIndex + 1)).toString());
                }
                return null;
            // Kinds 1, 3 and 17 return the placement's column units, 16 returns its row units, and
            // 2 and 4 return the item id.
            case 1:
                KeyboardLayoutItem it = (KeyboardLayoutItem) args;
                it.getClass();
                return it.getPlacement().getColumnUnits();
            case 2:
                KeyboardLayoutItem it2 = (KeyboardLayoutItem) args;
                it2.getClass();
                return it2.getId();
            case 3:
                KeyboardLayoutItem it3 = (KeyboardLayoutItem) args;
                it3.getClass();
                return it3.getPlacement().getColumnUnits();
            case 4:
                KeyboardLayoutItem it4 = (KeyboardLayoutItem) args;
                it4.getClass();
                return it4.getId();
            case 5:
                String text = (String) args;
                text.getClass();
                ArrayList arrayList = new ArrayList(text.length());
                // Full-width digits and letters become their ASCII forms
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    if ('\uff10' <= c && c < '\uff1a' || '\uff21' <= c && c < '\uff3b' || '\uff41' <= c && c < '\uff5b') {
                        c -= 65248;
                    }
                    arrayList.add(Character.valueOf(c));
                }
                return CollectionUtils.joinToString(arrayList, "", null, null, null, 62);
            case 6:
                KeyData keyData = (KeyData) args;
                keyData.getClass();
                return keyData.getRow();
            case 7:
                KeyData keyData2 = (KeyData) args;
                keyData2.getClass();
                return keyData2.getColumn();
            case 8:
                SQLiteConnection db = (SQLiteConnection) args;
                db.getClass();
                // COALESCE turns the MAX of an empty table into 0, so a new layout can use this
                // value plus one. The long is truncated to int.
                SQLiteStatement cursor = db.prepare("SELECT COALESCE(MAX(sortOrder), 0) FROM keyboard_layouts");
                try {
                    return cursor.step() ? (int) cursor.getLong(0) : 0;
                } finally {
                    cursor.close();
                }
            case 9:
                SQLiteConnection db2 = (SQLiteConnection) args;
                db2.getClass();
                // Returns every layout, newest sort order first and, on ties, newest createdAt
                // first. Column indexes are looked up by name once and throw if a column is
                // missing.
                SQLiteStatement statement = db2.prepare("SELECT * FROM keyboard_layouts ORDER BY sortOrder DESC, createdAt DESC");
                try {
                    int indexLayoutId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "layoutId");
                    int indexName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int indexColumnCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "columnCount");
                    int indexRowCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rowCount");
                    int indexIsRomaji = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isRomaji");
                    int indexIsDirectMode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDirectMode");
                    int indexCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
                    int indexSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sortOrder");
                    int indexStableId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stableId");
                    int indexIsFlexible = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isFlexiblePlacementLayout");
                    int indexUsageMode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "usageMode");
                    ArrayList values = new ArrayList();
                    while (statement.step()) {
                        long tempLayoutId = statement.getLong(indexLayoutId);
                        String tempName = statement.getText(indexName);
                        int tempColumnCount = (int) statement.getLong(indexColumnCount);
                        int tempRowCount = (int) statement.getLong(indexRowCount);
                        // The flag columns are stored as integers, and any non-zero value reads as
                        // true.
                        boolean tempIsRomaji = ((int) statement.getLong(indexIsRomaji)) != 0;
                        boolean tempIsDirectMode = ((int) statement.getLong(indexIsDirectMode)) != 0;
                        long tempCreatedAt = statement.getLong(indexCreatedAt);
                        int tempSortOrder = (int) statement.getLong(indexSortOrder);
                        String tempStableId = statement.getText(indexStableId);
                        boolean tempIsFlexible = ((int) statement.getLong(indexIsFlexible)) != 0;
                        // The usage mode is stored as text and converted by
                        // KeyboardLayoutLoader4.parseUsageMode.
                        KeyboardLayoutUsageMode keyboardLayoutUsageMode = KeyboardLayoutLoader4.parseUsageMode(statement.getText(indexUsageMode));
                        values.add(new CustomKeyboardLayout(tempLayoutId, tempName, tempColumnCount, tempRowCount, tempIsRomaji, tempIsDirectMode, tempCreatedAt, tempSortOrder, tempStableId, tempIsFlexible, keyboardLayoutUsageMode));
                    }
                    return values;
                } finally {
                    // The finally block closes the statement even when a column lookup or a row
                    // read throws.
                    statement.close();
                }
            // Kinds 10 to 13, 23, 25, 27 and 28 do nothing but null-check their argument and
            // return Unit.
            case 10:
                ((KeyEventSink) args).getClass();
                return Unit.INSTANCE;
            case 11:
                ((KeyEventSink) args).getClass();
                return Unit.INSTANCE;
            case 12:
                ((FloatingKeyboardSize) args).getClass();
                return Unit.INSTANCE;
            case 13:
                ((FloatingKeyboardSize) args).getClass();
                return Unit.INSTANCE;
            case 14:
                LayoutLabel it5 = (LayoutLabel) args;
                it5.getClass();
                String summaryLabel = it5.displayName;
                if (summaryLabel != null) {
                    if (StringUtils.isBlank(summaryLabel)) {
                        summaryLabel = null;
                    }
                    if (summaryLabel == null) {
                        summaryLabel = it5.name;
                    }
                } else {
                    summaryLabel = it5.name;
                }
                return HashUtil.concat("\u30fb", it5.title, " / ", summaryLabel);
            case 15:
                // No null check here, so a null argument fails at the getParent() call itself.
                return ((ViewParent) args).getParent();
            case 16:
                KeyboardLayoutItem it6 = (KeyboardLayoutItem) args;
                it6.getClass();
                return it6.getPlacement().getRowUnits();
            case 17:
                KeyboardLayoutItem it7 = (KeyboardLayoutItem) args;
                it7.getClass();
                return it7.getPlacement().getColumnUnits();
            case 18:
                Pair pair = (Pair) args;
                pair.getClass();
                // Returns the pair's first component cast to Character; a first value of any other
                // type throws.
                return (Character) pair.component1();
            case 19:
                SQLiteConnection db3 = (SQLiteConnection) args;
                db3.getClass();
                // Kinds 19 and 20 run the same query and build the same list, returning all
                // learned entries in ascending score order.
                SQLiteStatement statement2 = db3.prepare("SELECT * FROM learn_table ORDER BY score ASC");
                try {
                    int indexPkValue = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "input");
                    int indexOut = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "out");
                    int indexScore = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "score");
                    int indexLeftId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "leftId");
                    int indexRightId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "rightId");
                    int indexUsageCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "usageCount");
                    int indexLastUsedAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "lastUsedAt");
                    int indexIsPhrase = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "isPhrase");
                    int indexId = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "id");
                    ArrayList values = new ArrayList();
                    while (statement2.step()) {
                        String tempPkValue = statement2.getText(indexPkValue);
                        String tempOut = statement2.getText(indexOut);
                        int tempScore = (int) statement2.getLong(indexScore);
                        // Nullable columns stay null instead of reading as 0, and the narrowing to
                        // short keeps only the low 16 bits, so a stored 40000 reads back as
                        // -25536.
                        Short tempLeftId = statement2.isNull(indexLeftId) ? null : Short.valueOf((short) ((int) statement2.getLong(indexLeftId)));
                        Short tempRightId = statement2.isNull(indexRightId) ? null : Short.valueOf((short) ((int) statement2.getLong(indexRightId)));
                        int tempUsageCount = (int) statement2.getLong(indexUsageCount);
                        long tempLastUsedAt = statement2.getLong(indexLastUsedAt);
                        boolean tempIsPhrase = ((int) statement2.getLong(indexIsPhrase)) != 0;
                        Integer tempId = statement2.isNull(indexId) ? null : Integer.valueOf( (int) statement2.getLong(indexId));
                        values.add(new LearnEntity(tempPkValue, tempOut, tempScore, tempLeftId, tempRightId, tempUsageCount, tempLastUsedAt, tempIsPhrase, tempId));
                    }
                    return values;
                } finally {
                    statement2.close();
                }
            case 20:
                SQLiteConnection db4 = (SQLiteConnection) args;
                db4.getClass();
                SQLiteStatement statement3 = db4.prepare("SELECT * FROM learn_table ORDER BY score ASC");
                try {
                    int indexPkValue2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "input");
                    int indexOut2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "out");
                    int indexScore2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "score");
                    int indexLeftId2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "leftId");
                    int indexRightId2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "rightId");
                    int indexUsageCount2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "usageCount");
                    int indexLastUsedAt2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "lastUsedAt");
                    int indexIsPhrase2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "isPhrase");
                    int indexId2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement3, "id");
                    ArrayList values2 = new ArrayList();
                    while (statement3.step()) {
                        String tempPkValue2 = statement3.getText(indexPkValue2);
                        String tempOut2 = statement3.getText(indexOut2);
                        int tempScore2 = (int) statement3.getLong(indexScore2);
                        Short tempLeftId2 = statement3.isNull(indexLeftId2) ? null : Short.valueOf((short) ((int) statement3.getLong(indexLeftId2)));
                        Short tempRightId2 = statement3.isNull(indexRightId2) ? null : Short.valueOf((short) ((int) statement3.getLong(indexRightId2)));
                        int tempUsageCount2 = (int) statement3.getLong(indexUsageCount2);
                        long tempLastUsedAt2 = statement3.getLong(indexLastUsedAt2);
                        boolean tempIsPhrase2 = ((int) statement3.getLong(indexIsPhrase2)) != 0;
                        Integer tempId2 = statement3.isNull(indexId2) ? null : Integer.valueOf((int) statement3.getLong(indexId2));
                        values2.add(new LearnEntity(tempPkValue2, tempOut2, tempScore2, tempLeftId2, tempRightId2, tempUsageCount2, tempLastUsedAt2, tempIsPhrase2, tempId2));
                    }
                    return values2;
                } finally {
                    statement3.close();
                }
            case 21:
                SQLiteConnection db5 = (SQLiteConnection) args;
                db5.getClass();
                // A single step executes the DELETE, removing every row of learn_table.
                SQLiteStatement statement4 = db5.prepare("DELETE FROM learn_table");
                try {
                    statement4.step();
                    return Unit.INSTANCE;
                } finally {
                    statement4.close();
                }
            case 22:
                String text2 = (String) args;
                text2.getClass();
                ArrayList arrayList2 = new ArrayList(text2.length());
                // Dots and dashes shown as display symbols
                for (int i2 = 0; i2 < text2.length(); i2++) {
                    arrayList2.add(text2.charAt(i2) == '.' ? "\u30fb" : "\uff0d");
                }
                return CollectionUtils.joinToString(arrayList2, " ", null, null, null, 62);
            case 23:
                ((KeyAction2) args).getClass();
                return Unit.INSTANCE;
            case 24:
                ((RecognitionState) args).getClass();
                return "";
            case 25:
                ((Boolean) args).getClass();
                return Unit.INSTANCE;
            case 26:
                RecognitionState it8 = (RecognitionState) args;
                it8.getClass();
                return Boolean.FALSE;
            case 27:
                ModifierKind it9 = (ModifierKind) args;
                it9.getClass();
                return Unit.INSTANCE;
            case 28:
                String it10 = (String) args;
                it10.getClass();
                return Unit.INSTANCE;
            // Kind 29 and any kind not listed above land here, and args must then be the CreationExtras that contextOf reads.
            default:
                CreationExtras scope = (CreationExtras) args;
                scope.getClass();
                return new ContextHolder2(Coroutines.contextOf(scope));
        }
    }
}
