/*
 * Bundles many small one-argument functions into one class, and a byte fixed at construction
 * chooses which one runs. Depending on that byte, invoke unwraps a Context's base context or reads
 * a field from a holder, a value entry, a correction or a record. It can also pass strings, flick
 * actions or TextViews to static helpers of the keyboard views and controllers, run SQLite queries
 * or deletes on a connection it is given, or read an array from an input stream. The database
 * branches prepare a statement and step through its rows into a new list or a single count. They
 * close the statement on both the normal and the failing path.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.TextView;

import com.obvino.custom_keyboard.controller.CenterGuideFlickInputController;
import com.obvino.custom_keyboard.controller.CrossFlickInputController;
import com.obvino.custom_keyboard.data.FlickAction;
import com.obvino.custom_keyboard.view.CrossFlickPopupView;
import com.obvino.custom_keyboard.view.CustomAngleFlickPopupView;
import com.obvino.symbol_keyboard.CustomSymbolKeyboardView;

import java.io.InputStream;
import java.util.ArrayList;
import kotlin.Unit;

public final class PutEntryAction implements SingleArgFunction {

    /**
     * Selector read by invoke. Values 0 through 28 each pick a case, and any other byte, negatives
     * included, falls to the default stream-reading branch.
     */
    public final byte id;

    /**
     * Stores the selector as given, with no range check, so an out-of-range byte picks the default
     * branch instead of failing here.
     */
    public PutEntryAction(byte b) {
        this.id = b;
    }

    /**
     * Casts the argument to the type the chosen case expects, so the wrong type raises
     * ClassCastException, which the outer catch rethrows unchanged. Cases with no meaningful
     * result return Unit.INSTANCE, which lets one Object-returning signature serve both queries
     * and deletes.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            byte b = this.id;
            // Default result for the count in case 25 when the query yields no row; no other case
            // reads it.
            int i = 0;
            Unit unit = Unit.INSTANCE;
            switch (b) {
                case 0:
                    Context context = (Context) obj;
                    // Calling getClass on the argument throws NullPointerException for null input
                    // before any other work; most cases below use the same idiom.
                    context.getClass();
                    // Only a ContextWrapper has a base context to unwrap, so any other Context
                    // maps to null rather than to itself.
                    return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
                case 1:
                    Holder value = (Holder) obj;
                    value.getClass();
                    return value.value;
                case 2:
                    ValueEntry valueEntry = (ValueEntry) obj;
                    valueEntry.getClass();
                    return valueEntry.value;
                case 3:
                    ValueEntry valueEntry2 = (ValueEntry) obj;
                    valueEntry2.getClass();
                    return valueEntry2.value;
                case 4:
                    SQLiteConnection transaction = (SQLiteConnection) obj;
                    transaction.getClass();
                    // Rows come back grouped by input, then scope, then rank, so the overrides for
                    // one input and scope form a contiguous run in rank order.
                    SQLiteStatement prepare = transaction.prepare("\n        SELECT * FROM candidate_order_override\n        ORDER BY input ASC, scope ASC, rank ASC\n        ");
                    try {
                        // Column positions are looked up by name once, before stepping, so the
                        // mapping does not depend on the table's column order. A missing column
                        // throws here, and the catch below still closes the statement.
                        int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                        int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "input");
                        int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "scope");
                        int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "candidate");
                        int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "rank");
                        int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "createdAt");
                        int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "updatedAt");
                        ArrayList arrayList = new ArrayList();
                        // step returns false once rows run out, so an empty table yields an empty
                        // list, not null.
                        while (prepare.step()) {
                            // id and rank are read as longs and narrowed by an int cast, which
                            // keeps only the low 32 bits, while the two timestamps stay long. For
                            // example, a stored rank of 3 becomes int 3.
                            arrayList.add(new CandidateOrderOverrideEntity((int) prepare.getLong(columnIndexOrThrow), prepare.getText(columnIndexOrThrow2), prepare.getText(columnIndexOrThrow3), prepare.getText(columnIndexOrThrow4), (int) prepare.getLong(columnIndexOrThrow5), prepare.getLong(columnIndexOrThrow6), prepare.getLong(columnIndexOrThrow7)));
                        }
                        // Closing before the return releases the statement on success. The catch
                        // closes it on failure and rethrows the same throwable, so errors still
                        // reach the caller.
                        prepare.close();
                        return arrayList;
                    } catch (Throwable th) {
                        prepare.close();
                        throw th;
                    }
                case 5:
                    SQLiteConnection transaction2 = (SQLiteConnection) obj;
                    transaction2.getClass();
                    // Removes every row of the table in one step. A DELETE yields no result rows,
                    // so the step result is ignored and Unit is returned.
                    SQLiteStatement prepare2 = transaction2.prepare("DELETE FROM candidate_order_override");
                    try {
                        prepare2.step();
                        prepare2.close();
                        return unit;
                    } catch (Throwable th2) {
                        prepare2.close();
                        throw th2;
                    }
                case 6:
                    String text = (String) obj;
                    // No null check here; the string goes straight to the static helper, so any
                    // null handling is left to it.
                    return CenterGuideFlickInputController.mapText(text);
                case 7:
                    SQLiteConnection transaction3 = (SQLiteConnection) obj;
                    transaction3.getClass();
                    // Same delete-all pattern as case 5, applied to the clipboard history table.
                    SQLiteStatement prepare3 = transaction3.prepare("DELETE FROM clipboard_history");
                    try {
                        prepare3.step();
                        prepare3.close();
                        return unit;
                    } catch (Throwable th3) {
                        prepare3.close();
                        throw th3;
                    }
                case 8:
                    ((TextView) obj).getClass();
                    // Ignores the view beyond the null check and returns true for every non-null
                    // view.
                    return Boolean.TRUE;
                case 9:
                    EdouCorrection candidate = (EdouCorrection) obj;
                    candidate.getClass();
                    // Cases 9 to 11 read fields of the same correction type: case 9 yields its
                    // text, while cases 10 and 11 both yield its reading.
                    return candidate.text;
                case 10:
                    EdouCorrection candidate2 = (EdouCorrection) obj;
                    candidate2.getClass();
                    return candidate2.reading;
                case 11:
                    EdouCorrection candidate3 = (EdouCorrection) obj;
                    candidate3.getClass();
                    return candidate3.reading;
                case 12:
                    FlickAction flickAction = (FlickAction) obj;
                    // Cases 12 to 20 each hand the cast argument to one static helper and return
                    // its result unchanged, and none of them checks for null first.
                    return CrossFlickInputController.mapFlickAction(flickAction);
                case 13:
                    String text2 = (String) obj;
                    return CrossFlickInputController.mapText(text2);
                case 14:
                    TextView textView = (TextView) obj;
                    return CrossFlickPopupView.configureTextView(textView);
                case 15:
                    String str4 = (String) obj;
                    return CrossFlickPopupView.mapText(str4);
                case 16:
                    String str5 = (String) obj;
                    return CustomAngleFlickPopupView.mapText(str5);
                case 17:
                    return CustomSymbolKeyboardView.configureTextView((TextView) obj);
                case 18:
                    TextView textView2 = (TextView) obj;
                    return CustomSymbolKeyboardView.configureTabTextView(textView2);
                case 19:
                    TextView textView3 = (TextView) obj;
                    return CustomSymbolKeyboardView.configureKeyTextView(textView3);
                case 20:
                    TextView textView4 = (TextView) obj;
                    return CustomSymbolKeyboardView.configureLabelTextView(textView4);
                case 21:
                    SQLiteConnection transaction4 = (SQLiteConnection) obj;
                    transaction4.getClass();
                    // displayKey sorts case-insensitively under SQLite's NOCASE collation, which
                    // folds only ASCII letters. "apple" and "Apple" compare equal under it, so
                    // rank and then id decide their order.
                    SQLiteStatement prepare4 = transaction4.prepare("\n        SELECT * FROM custom_zero_query_entries\n        ORDER BY displayKey COLLATE NOCASE ASC, rank ASC, id ASC\n        ");
                    try {
                        int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "id");
                        int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "lookupKey");
                        int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "displayKey");
                        int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "candidate");
                        int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "rank");
                        int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "enabled");
                        int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "createdAt");
                        int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare4, "updatedAt");
                        ArrayList arrayList2 = new ArrayList();
                        while (prepare4.step()) {
                            // enabled is stored as an integer and becomes true for any nonzero
                            // value, so 1 and 2 both map to true and only 0 maps to false. rank is
                            // narrowed to int, while id and the timestamps stay long.
                            arrayList2.add(new RecordItem(prepare4.getLong(columnIndexOrThrow8), prepare4.getText(columnIndexOrThrow9), prepare4.getText(columnIndexOrThrow10), prepare4.getText(columnIndexOrThrow11), (int) prepare4.getLong(columnIndexOrThrow12), (int) prepare4.getLong(columnIndexOrThrow13) != 0, prepare4.getLong(columnIndexOrThrow14), prepare4.getLong(columnIndexOrThrow15)));
                        }
                        prepare4.close();
                        return arrayList2;
                    } catch (Throwable th4) {
                        prepare4.close();
                        throw th4;
                    }
                case 22:
                    SQLiteConnection transaction5 = (SQLiteConnection) obj;
                    transaction5.getClass();
                    SQLiteStatement prepare5 = transaction5.prepare("DELETE FROM custom_zero_query_entries");
                    try {
                        prepare5.step();
                        prepare5.close();
                        return unit;
                    } catch (Throwable th5) {
                        prepare5.close();
                        throw th5;
                    }
                case 23:
                    SQLiteConnection transaction6 = (SQLiteConnection) obj;
                    transaction6.getClass();
                    // Runs the same query and row mapping as case 21, building a fresh list on
                    // each call.
                    SQLiteStatement prepare6 = transaction6.prepare("\n        SELECT * FROM custom_zero_query_entries\n        ORDER BY displayKey COLLATE NOCASE ASC, rank ASC, id ASC\n        ");
                    try {
                        int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "id");
                        int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "lookupKey");
                        int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "displayKey");
                        int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "candidate");
                        int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "rank");
                        int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "enabled");
                        int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "createdAt");
                        int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare6, "updatedAt");
                        ArrayList arrayList3 = new ArrayList();
                        while (prepare6.step()) {
                            arrayList3.add(new RecordItem(prepare6.getLong(columnIndexOrThrow16), prepare6.getText(columnIndexOrThrow17), prepare6.getText(columnIndexOrThrow18), prepare6.getText(columnIndexOrThrow19), (int) prepare6.getLong(columnIndexOrThrow20), (int) prepare6.getLong(columnIndexOrThrow21) != 0, prepare6.getLong(columnIndexOrThrow22), prepare6.getLong(columnIndexOrThrow23)));
                        }
                        prepare6.close();
                        return arrayList3;
                    } catch (Throwable th6) {
                        prepare6.close();
                        throw th6;
                    }
                case 24:
                    RecordItem recordItem = (RecordItem) obj;
                    recordItem.getClass();
                    // Reduces a record to its candidate string alone.
                    return recordItem.candidate;
                case 25:
                    SQLiteConnection transaction7 = (SQLiteConnection) obj;
                    transaction7.getClass();
                    SQLiteStatement prepare7 = transaction7.prepare("SELECT COUNT(*) FROM delete_key_flick_delete_targets");
                    try {
                        // If no row is produced, the count stays at the zero set earlier.
                        // Otherwise column 0 holds the count, narrowed to int.
                        if (prepare7.step()) {
                            i = (int) prepare7.getLong(0);
                        }
                        prepare7.close();
                        // Boxed so the count fits the Object return type.
                        return Integer.valueOf(i);
                    } catch (Throwable th7) {
                        prepare7.close();
                        throw th7;
                    }
                case 26:
                    SQLiteConnection transaction8 = (SQLiteConnection) obj;
                    transaction8.getClass();
                    // Targets are ordered by sortOrder with id breaking ties, so two targets with
                    // sortOrder 1 and ids 7 and 4 come back as 4 then 7.
                    SQLiteStatement prepare8 = transaction8.prepare("SELECT * FROM delete_key_flick_delete_targets ORDER BY sortOrder ASC, id ASC");
                    try {
                        int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "id");
                        int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "symbol");
                        int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare8, "sortOrder");
                        ArrayList arrayList4 = new ArrayList();
                        while (prepare8.step()) {
                            // Each row becomes a target built from its long id, its symbol text
                            // and its sortOrder narrowed to int.
                            arrayList4.add(new DeleteKeyFlickDeleteTarget(prepare8.getLong(columnIndexOrThrow24), prepare8.getText(columnIndexOrThrow25), (int) prepare8.getLong(columnIndexOrThrow26)));
                        }
                        prepare8.close();
                        return arrayList4;
                    } catch (Throwable th8) {
                        prepare8.close();
                        throw th8;
                    }
                case 27:
                    SQLiteConnection transaction9 = (SQLiteConnection) obj;
                    transaction9.getClass();
                    // Clears all delete targets, closing the statement on both paths as the other
                    // deletes do.
                    SQLiteStatement prepare9 = transaction9.prepare("DELETE FROM delete_key_flick_delete_targets");
                    try {
                        prepare9.step();
                        prepare9.close();
                        return unit;
                    } catch (Throwable th9) {
                        prepare9.close();
                        throw th9;
                    }
                case 28:
                    SQLiteConnection transaction10 = (SQLiteConnection) obj;
                    transaction10.getClass();
                    // Same query and mapping as case 26, returning a new list on each call.
                    SQLiteStatement prepare10 = transaction10.prepare("SELECT * FROM delete_key_flick_delete_targets ORDER BY sortOrder ASC, id ASC");
                    try {
                        int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare10, "id");
                        int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare10, "symbol");
                        int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare10, "sortOrder");
                        ArrayList arrayList5 = new ArrayList();
                        while (prepare10.step()) {
                            arrayList5.add(new DeleteKeyFlickDeleteTarget(prepare10.getLong(columnIndexOrThrow27), prepare10.getText(columnIndexOrThrow28), (int) prepare10.getLong(columnIndexOrThrow29)));
                        }
                        prepare10.close();
                        return arrayList5;
                    } catch (Throwable th10) {
                        prepare10.close();
                        throw th10;
                    }
                default:
                    DictionaryKey dictionaryKey = DictionaryKey.CONNECTION_ID;
                    // Reached for every selector outside 0 to 28. The stream is read under the
                    // label CONNECTION_ID, with a ModeFunction built from byte 2. The result is
                    // cast to short[], so a reader returning another array type fails with
                    // ClassCastException.
                    InputStream input = (InputStream) obj;
                    input.getClass();
                    return (short[]) ArrayStreamReader.readArray(input, "CONNECTION_ID", new ModeFunction((byte) 2));
            }
        } catch (Throwable thrown) {
            // Any throwable from a case, checked or unchecked, leaves invoke unwrapped, so callers
            // see the original exception type and stack trace.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, so invoke needs no throws clause.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
