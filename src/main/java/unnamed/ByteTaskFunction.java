/*
 * A single function object whose kind byte, fixed at construction, picks one of thirty branches in
 * invoke. Each branch casts the argument to the type it expects and returns something derived from
 * it. Branches read serialized indexes from input streams, pull fields from dictionary,
 * keyboard-layout and model objects, clean or test strings, query the gemma_prompt_template table
 * through an open SQLite connection, and list or filter files. Apart from the kind, no state is
 * kept between calls, so one instance can serve any number of arguments. Any exception, checked
 * ones included, leaves invoke unchanged through rethrowUnchecked.
 */
package unnamed;

import android.view.MotionEvent;

import com.obvino.custom_keyboard.controller.FlickLongPressInputController;
import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.custom_keyboard.data.KeyboardLayoutItem;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.io.FilesKt;
import kotlin.text.MatchResult;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import androidx.lifecycle.viewmodel.CreationExtras;

/** Single-argument function whose behaviour is selected by {@link #kind}. */
public final class ByteTaskFunction implements SingleArgFunction {
    /**
     * Values 0 to 28 pick the matching case in invoke; every other value, negatives included, runs
     * the default file test.
     */
    public final byte kind;

    /**
     * Only the kind is stored, so this behaves like the one-argument constructor.
     */
    public ByteTaskFunction(DictionaryProvider provider, byte b) {
        this.kind = b;
        DictionaryKey key = DictionaryKey.CONNECTION_ID;
    }

    public ByteTaskFunction(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        // A wrong argument type fails with ClassCastException. Most cases call getClass() on the
        // argument first, so a null argument fails with NullPointerException before any work. Both
        // are rethrown unchanged.
        try {
            byte b = this.kind;
            int fallback = 0;
            switch (b) {
                case 0:
                    DictionaryKey key = DictionaryKey.CONNECTION_ID;
                    InputStream stream = (InputStream) obj;
                    stream.getClass();
                    ObjectInputStream objectStream = CommonHelpers.openObjectStream(stream, "ENGLISH_TOKEN");
                    RangeIndex russianTrieDictionary;
                    // On failure the stream goes to CloseableKt.closeFinally with the throwable before it propagates.
                    // On success it is closed below.
                    try {
                        russianTrieDictionary = new RangeIndex();
                        russianTrieDictionary.readFrom(objectStream);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(objectStream, th);
                        }
                    }
                    // Reached only when reading succeeded, so the stream is closed exactly once on
                    // either path.
                    objectStream.close();
                    return russianTrieDictionary;
                case 1:
                    DictionaryKey key2 = DictionaryKey.CONNECTION_ID;
                    InputStream stream2 = (InputStream) obj;
                    stream2.getClass();
                    ObjectInputStream objectStream2 = CommonHelpers.openObjectStream(stream2, "ENGLISH_WORD");
                    EnglishWordIndex englishTrieDictionary;
                    // Same close-on-failure pattern as case 0; here the value returned by read is
                    // what this case returns.
                    try {
                        englishTrieDictionary = new EnglishWordIndex().read(objectStream2);
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } finally {
                            CloseableKt.closeFinally(objectStream2, th2);
                        }
                    }
                    objectStream2.close();
                    return englishTrieDictionary;
                case 2:
                    DictionaryEntry entry = (DictionaryEntry) obj;
                    entry.getClass();
                    return entry.value;
                case 3:
                    LearnEntity learnEntity = (LearnEntity) obj;
                    learnEntity.getClass();
                    return learnEntity.getOut();
                case 4:
                    LabelHolder holder = (LabelHolder) obj;
                    holder.getClass();
                    return String.valueOf(holder.value);
                case 5:
                    DictionarySource toDictionaryType = (DictionarySource) obj;
                    toDictionaryType.getClass();
                    int ordinal = toDictionaryType.ordinal();
                    // Depends on DictionarySource declaration order: ordinal 2 maps to
                    // USER_DICTIONARY, ordinal 3 to LEARNED_DICTIONARY and every other ordinal to
                    // null, so reordering that enum changes the mapping.
                    if (ordinal == 2) {
                        return DictionaryType.USER_DICTIONARY;
                    }
                    if (ordinal != 3) {
                        return null;
                    }
                    return DictionaryType.LEARNED_DICTIONARY;
                case 6:
                    KeyboardLayoutItem key3 = (KeyboardLayoutItem) obj;
                    key3.getClass();
                    return key3.getPlacement().getRowUnits();
                case 7:
                    KeyboardLayoutItem key4 = (KeyboardLayoutItem) obj;
                    key4.getClass();
                    return key4.getPlacement().getColumnUnits();
                case 8:
                    KeyboardLayoutItem key5 = (KeyboardLayoutItem) obj;
                    key5.getClass();
                    return key5.getId();
                case 9:
                    // Cases 9 to 11 return the same values as cases 6 to 8.
                    KeyboardLayoutItem key6 = (KeyboardLayoutItem) obj;
                    key6.getClass();
                    return key6.getPlacement().getRowUnits();
                case 10:
                    KeyboardLayoutItem key7 = (KeyboardLayoutItem) obj;
                    key7.getClass();
                    return key7.getPlacement().getColumnUnits();
                case 11:
                    KeyboardLayoutItem key8 = (KeyboardLayoutItem) obj;
                    key8.getClass();
                    return key8.getId();
                case 12:
                    KeyboardInputMode key9 = (KeyboardInputMode) obj;
                    key9.getClass();
                    PreferenceStore keyboardSettings = PreferenceStore.INSTANCE;
                    // The result is false only when both lookups, with false and with true, return
                    // non-null. A non-null first lookup with a null second gives true, and a null
                    // first lookup gives true without the second call.
                    if (PreferenceStore.getCustomTextSize("sumire", key9, false) != null) {
                        return PreferenceStore.getCustomTextSize("sumire", key9, true) == null;
                    } else {
                        return true;
                    }
                case 13:
                    return FlickLongPressInputController.normalize((String) obj);
                case 14:
                    ((MotionEvent) obj).getClass();
                    return Unit.INSTANCE;
                case 15:
                    ((CreationExtras) obj).getClass();
                    // A new Builder is created on every call; the extras are only null-checked.
                    return new FlowStates.Builder();
                case 16:
                    String str = (String) obj;
                    str.getClass();
                    // Whitespace is trimmed first, then any run of double quote, apostrophe and
                    // backtick characters at either end. Whitespace inside the quotes stays:
                    // "'hi'" with outer spaces gives hi, but "' hi '" gives hi with a space on
                    // each side.
                    return StringsKt.trim(StringsKt.trim(str).toString(), '\"', '\'', '`');
                case 17:
                    String str2 = (String) obj;
                    str2.getClass();
                    // Unlike cases 20 and 22, a string of only whitespace gives false here.
                    return !StringsKt.isBlank(str2);
                case 18:
                    ModelInfo userWordDisplay = (ModelInfo) obj;
                    userWordDisplay.getClass();
                    // The parts are joined with spaced middle dots: the name, then the
                    // joinCategories output, then formatSize of sizeBytes.
                    return userWordDisplay.name + " · " + CommonUtils2.joinCategories(userWordDisplay) + " · " + CommonUtils2.formatSize(userWordDisplay.sizeBytes);
                case 19:
                    MatchResult match = (MatchResult) obj;
                    match.getClass();
                    MatchResult markdownChecklistMarker = match;
                    // The match builds its group list once and caches it, so later calls reuse
                    // it. Group 1 is read.
                    List matchGroupList = markdownChecklistMarker.getGroupValues();
                    // In Kotlin's groupValues an optional group that matched nothing is the empty
                    // string, so this returns an empty result rather than throwing. A pattern with
                    // no group 1 throws IndexOutOfBoundsException.
                    return StringsKt.trim((String) matchGroupList.get(1)).toString();
                case 20:
                    String str3 = (String) obj;
                    str3.getClass();
                    // Empty-string test only, so a string of spaces gives true here, unlike case
                    // 17.
                    return str3.length() > 0;
                case 21:
                    String str4 = (String) obj;
                    str4.getClass();
                    // Only one leading "- " is removed after trimming, so "- - item" becomes "-
                    // item" before the marker pattern strips its matches.
                    String addPrefix = StringsKt.removePrefix(StringsKt.trim(str4).toString(), "- ");
                    // Every match of the markerRegex pattern is deleted, and the result is not
                    // trimmed again.
                    String replaceAll = TextPatterns.markerRegex.pattern.matcher(addPrefix).replaceAll("");
                    replaceAll.getClass();
                    return replaceAll;
                case 22:
                    String str5 = (String) obj;
                    str5.getClass();
                    return str5.length() > 0;
                case 23:
                    SQLiteConnection sqliteConnection = (SQLiteConnection) obj;
                    sqliteConnection.getClass();
                    // The query has no ORDER BY, so rows come back in whatever order SQLite
                    // yields. Only non-null keys are selected, and the finally block closes the
                    // statement even if stepping throws.
                    SQLiteStatement prepare = sqliteConnection.prepare("SELECT builtInKey FROM gemma_prompt_template WHERE builtInKey IS NOT NULL");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (prepare.step()) {
                            arrayList.add(prepare.getText(0));
                        }
                        return arrayList;
                    } finally {
                        prepare.close();
                    }
                case 24:
                    SQLiteConnection sqliteConnection2 = (SQLiteConnection) obj;
                    sqliteConnection2.getClass();
                    SQLiteStatement prepare2 = sqliteConnection2.prepare("\n        SELECT * FROM gemma_prompt_template\n        ORDER BY sortOrder ASC, updatedAt DESC, id DESC\n        ");
                    try {
                        // Column positions are resolved by name once, before the loop, so the
                        // column order of SELECT * does not matter. A missing column throws here.
                        int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "id");
                        int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "title");
                        int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "prompt");
                        int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "isEnabled");
                        int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "sortOrder");
                        int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "createdAt");
                        int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "updatedAt");
                        int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "inputModality");
                        int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "taskKind");
                        int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "outputMode");
                        int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "outputLanguage");
                        int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "candidateCount");
                        int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "showInActionMenu");
                        int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "isBuiltIn");
                        int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "builtInKey");
                        ArrayList arrayList2 = new ArrayList();
                        // Rows follow sortOrder ascending, then the newest updatedAt, then the
                        // highest id, so ties on sortOrder list the latest edit first.
                        while (prepare2.step()) {
                            long j = prepare2.getLong(columnIndexOrThrow);
                            String text = prepare2.getText(columnIndexOrThrow2);
                            String text2 = prepare2.getText(columnIndexOrThrow3);
                            boolean z = ((int) prepare2.getLong(columnIndexOrThrow4)) != 0;
                            int i = (int) prepare2.getLong(columnIndexOrThrow5);
                            // The flag columns isEnabled, showInActionMenu and isBuiltIn become
                            // true for any non-zero value. Only builtInKey is checked for NULL,
                            // and sortOrder and candidateCount are narrowed from long to int.
                            arrayList2.add(new GemmaPromptData(j, text, text2, z, i, prepare2.getLong(columnIndexOrThrow6), prepare2.getLong(columnIndexOrThrow7), prepare2.getText(columnIndexOrThrow8), prepare2.getText(columnIndexOrThrow9), prepare2.getText(columnIndexOrThrow10), prepare2.getText(columnIndexOrThrow11), (int) prepare2.getLong(columnIndexOrThrow12), ((int) prepare2.getLong(columnIndexOrThrow13)) != 0, ((int) prepare2.getLong(columnIndexOrThrow14)) != 0, prepare2.isNull(columnIndexOrThrow15) ? null : prepare2.getText(columnIndexOrThrow15)));
                        }
                        return arrayList2;
                    } finally {
                        prepare2.close();
                    }
                case 25:
                    SQLiteConnection sqliteConnection3 = (SQLiteConnection) obj;
                    sqliteConnection3.getClass();
                    SQLiteStatement prepare3 = sqliteConnection3.prepare("SELECT COALESCE(MAX(sortOrder), -1) FROM gemma_prompt_template");
                    try {
                        // An aggregate without GROUP BY always yields one row, so an empty table
                        // gives -1 through COALESCE. The fallback 0 is returned only if step finds
                        // no row.
                        if (prepare3.step()) {
                            fallback = (int) prepare3.getLong(0);
                        }
                        return fallback;
                    } finally {
                        prepare3.close();
                    }
                case 26:
                    InstalledModel installedModel = (InstalledModel) obj;
                    installedModel.getClass();
                    // Case 26 returns the descriptor's name, and case 27 returns the model file's
                    // own name, the last path element.
                    return installedModel.descriptor.name;
                case 27:
                    InstalledModel installedModel2 = (InstalledModel) obj;
                    installedModel2.getClass();
                    return installedModel2.file.getName();
                case 28:
                    File file = (File) obj;
                    file.getClass();
                    File[] listFiles = file.listFiles();
                    // File.listFiles returns null when the path is not a directory or cannot be
                    // read; that case becomes an empty list.
                    if (listFiles == null) {
                        listFiles = new File[0];
                    }
                    return ArraysKt.toList(listFiles);
                default:
                    File it = (File) obj;
                    // True only for regular files whose text after the last dot equals litertlm,
                    // ignoring case. For example, model.LiteRTLM gives true, and a directory named
                    // x.litertlm gives false.
                    return Boolean.valueOf(it.isFile() && FilesKt.getExtension(it).equalsIgnoreCase("litertlm"));
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as those from stream reading, pass through without
            // wrapping.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original throwable is thrown. The
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
