/*
 * A single-argument function whose behaviour is fixed by the byte type chosen at construction:
 * invoke switches on it and runs one of many unrelated small tasks. Branches convert a (Character,
 * Number) pair, save popup style values to shared preferences, run fixed SQL statements on a
 * connection, look up strings from a Context, pass the input through, test it for null, or set up
 * guide text on a TextView. Each branch casts the input to the type it expects, so callers must
 * pair each type code with a matching argument. Any throwable raised inside leaves through rethrow
 * unchanged, checked ones included.
 */
package unnamed;

import androidx.room.DatabaseConfiguration;
import kotlin.NotImplementedError;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.emysti.edou.R;
import com.obvino.core.data.popup.PopupViewStyle;
import com.obvino.core.ui.skin.SkinGuidePopup;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;

public final class LabelProvider implements SingleArgFunction {
    /**
     * Selects the branch run by invoke; final, so it is set once in a constructor and never
     * changes for this instance.
     */
    public final byte type;

    /**
     * The marker argument is ignored; this constructor always fixes type to 5, the branch that
     * throws NotImplementedError for a non-null DatabaseConfiguration input.
     */
    public LabelProvider(ConstructorMarker constructorMarker) {
        this.type = (byte) 5;
    }

    /**
     * Codes 0 to 28 each have a case; any other byte value, negatives included, falls to the
     * default branch, which treats the input as a TextView.
     */
    public LabelProvider(byte b) {
        this.type = b;
    }

    @Override
    public final Object invoke(Object input) {
        // Every branch runs inside this try, so any throwable, checked or unchecked, is passed on
        // unchanged by rethrow instead of being wrapped.
        try {
            final byte b = this.type;
            // Branches that only perform side effects return this shared Unit value.
            final Unit unit = Unit.INSTANCE;
            switch (b) {
                case 0: {
                    Pair pair = (Pair)input;
                    // getClass() serves only as a null check: a null pair fails here with
                    // NullPointerException before either component is read. The same pattern
                    // guards every typed input below.
                    pair.getClass();
                    // component1 must be a Character and component2 any Number; for example ('a',
                    // 2) gives CharFloatPair('a', 2.0f), the integer widened by floatValue.
                    char charValue = (Character)pair.component1();
                    Number n = (Number)pair.component2();
                    return new CharFloatPair(charValue, n.floatValue());
                }
                case 1: {
                    PopupViewStyle popupViewStyle = (PopupViewStyle)input;
                    popupViewStyle.getClass();
                    PreferenceStore keys = PreferenceStore.INSTANCE;
                    int sizeScalePercent = popupViewStyle.getSizeScalePercent();
                    // Each value is written through its own editor and apply, so the two writes
                    // are committed separately and asynchronously rather than as one batch.
                    SharedPreferences.Editor editor = PreferenceStore.edit();
                    // The preference key is the first element of the popupSizeScale pair; the text
                    // size below uses the popupTextSize pair the same way.
                    editor.putInt((String) PreferenceStore.popupSizeScale.getFirst(), sizeScalePercent);
                    editor.apply();
                    float textSizeSp = popupViewStyle.getTextSizeSp();
                    SharedPreferences.Editor editor2 = PreferenceStore.edit();
                    editor2.putFloat((String) PreferenceStore.popupTextSize.getFirst(), textSizeSp);
                    editor2.apply();
                    return unit;
                }
                // Same steps as case 1 but with the alt popup keys, so the two popup styles are
                // stored independently and neither overwrites the other.
                case 2: {
                    PopupViewStyle popupViewStyle = (PopupViewStyle)input;
                    popupViewStyle.getClass();
                    PreferenceStore keys = PreferenceStore.INSTANCE;
                    int sizeScalePercent = popupViewStyle.getSizeScalePercent();
                    SharedPreferences.Editor editor = PreferenceStore.edit();
                    editor.putInt((String) PreferenceStore.altPopupSizeScale.getFirst(), sizeScalePercent);
                    editor.apply();
                    float textSizeSp = popupViewStyle.getTextSizeSp();
                    SharedPreferences.Editor editor2 = PreferenceStore.edit();
                    editor2.putFloat((String) PreferenceStore.altPopupTextSize.getFirst(), textSizeSp);
                    editor2.apply();
                    return unit;
                }
                case 3: {
                    SQLiteConnection sqlConnection = (SQLiteConnection)input;
                    sqlConnection.getClass();
                    // Sets isActive to 0 on every row of romaji_maps; a single step executes the
                    // update.
                    SQLiteStatement sqLiteStatementWrapper = sqlConnection.prepare("UPDATE romaji_maps SET isActive = 0");
                    try {
                        sqLiteStatementWrapper.step();
                        return unit;
                    }
                    finally {
                        // The statement is closed in finally whether step returns or throws, so
                        // the prepared statement is never left open.
                        sqLiteStatementWrapper.close();
                    }
                }
                case 4: {
                    SQLiteConnection sqlConnection2 = (SQLiteConnection)input;
                    sqlConnection2.getClass();
                    // COUNT(*) yields exactly one row; the result starts at 0 and stays 0 only if
                    // step finds no row. The long count is narrowed to int and returned boxed.
                    SQLiteStatement sqLiteStatementWrapper2 = sqlConnection2.prepare("SELECT COUNT(*) FROM romaji_maps");
                    try {
                        int int1 = 0;
                        if (sqLiteStatementWrapper2.step()) {
                            int1 = (int)sqLiteStatementWrapper2.getLong(0);
                        }
                        return int1;
                    }
                    finally {
                        sqLiteStatementWrapper2.close();
                    }
                }
                case 5: {
                    DatabaseConfiguration dbOptions = (DatabaseConfiguration) input;
                    dbOptions.getClass();
                    throw new NotImplementedError();
                }
                case 7: {
                    // Identity branch: returns the input unchanged, null included, with no cast.
                    return input;
                }
                case 6: {
                    // Returns the sequence's iterator; a null input fails the getClass check.
                    ItemSequence itemSequence = (ItemSequence) input;
                    itemSequence.getClass();
                    return itemSequence.iterator();
                }
                case 8: {
                    // Returns a Boolean: true only when the input is null, false for any other
                    // object.
                    if (input == null) {
                        return true;
                    }
                    return false;
                }
                case 9: {
                    Context context = (Context)input;
                    context.getClass();
                    // Cases 9 to 25 each resolve one fixed string resource through the given
                    // Context; the getClass call on the result guards against a null string before
                    // it is returned.
                    String string = context.getString(R.string.category_common);
                    string.getClass();
                    return string;
                }
                case 10: {
                    Context context2 = (Context)input;
                    context2.getClass();
                    String string2 = context2.getString(R.string.gojuon_settings_tab);
                    string2.getClass();
                    return string2;
                }
                case 11: {
                    Context context3 = (Context)input;
                    context3.getClass();
                    String string3 = context3.getString(R.string.qwerty_common_category_title);
                    string3.getClass();
                    return string3;
                }
                case 12: {
                    Context context4 = (Context)input;
                    context4.getClass();
                    String string4 = context4.getString(R.string.qwerty_english_category_title);
                    string4.getClass();
                    return string4;
                }
                case 13: {
                    Context context5 = (Context)input;
                    context5.getClass();
                    String string5 = context5.getString(R.string.qwerty_romaji_category_title);
                    string5.getClass();
                    return string5;
                }
                case 14: {
                    Context context6 = (Context)input;
                    context6.getClass();
                    String string6 = context6.getString(R.string.category_dictionary);
                    string6.getClass();
                    return string6;
                }
                case 15: {
                    Context context7 = (Context)input;
                    context7.getClass();
                    String string7 = context7.getString(R.string.category_sumire_input_keyboard_title);
                    string7.getClass();
                    return string7;
                }
                case 16: {
                    Context context8 = (Context)input;
                    context8.getClass();
                    String string8 = context8.getString(R.string.keyboardthemefragment);
                    string8.getClass();
                    return string8;
                }
                case 17: {
                    Context context9 = (Context)input;
                    context9.getClass();
                    String string9 = context9.getString(R.string.category_custom_keyboard_title);
                    string9.getClass();
                    return string9;
                }
                case 18: {
                    Context context10 = (Context)input;
                    context10.getClass();
                    String string10 = context10.getString(R.string.split_keyboard_title);
                    string10.getClass();
                    return string10;
                }
                case 19: {
                    Context context11 = (Context)input;
                    context11.getClass();
                    String string11 = context11.getString(R.string.tablet_preference_category_title);
                    string11.getClass();
                    return string11;
                }
                case 20: {
                    Context context12 = (Context)input;
                    context12.getClass();
                    String string12 = context12.getString(R.string.hardware_keyboard_category_title);
                    string12.getClass();
                    return string12;
                }
                case 21: {
                    Context context13 = (Context)input;
                    context13.getClass();
                    String string13 = context13.getString(R.string.conversion_engine_category_title);
                    string13.getClass();
                    return string13;
                }
                case 22: {
                    Context context14 = (Context)input;
                    context14.getClass();
                    String string14 = context14.getString(R.string.setting_category_text_macro_title);
                    string14.getClass();
                    return string14;
                }
                case 23: {
                    Context context15 = (Context)input;
                    context15.getClass();
                    String string15 = context15.getString(R.string.setting_category_voice_input_title);
                    string15.getClass();
                    return string15;
                }
                case 24: {
                    Context context16 = (Context)input;
                    context16.getClass();
                    String string16 = context16.getString(R.string.category_kana);
                    string16.getClass();
                    return string16;
                }
                case 25: {
                    Context context17 = (Context)input;
                    context17.getClass();
                    String string17 = context17.getString(R.string.morse_title);
                    string17.getClass();
                    return string17;
                }
                case 26: {
                    SQLiteConnection sqlConnection3 = (SQLiteConnection)input;
                    sqlConnection3.getClass();
                    // Deletes every row in shortcut_items and returns Unit; the statement is
                    // closed in finally as in case 3.
                    SQLiteStatement sqLiteStatementWrapper3 = sqlConnection3.prepare("DELETE FROM shortcut_items");
                    try {
                        sqLiteStatementWrapper3.step();
                        return unit;
                    }
                    finally {
                        sqLiteStatementWrapper3.close();
                    }
                }
                case 27: {
                    SQLiteConnection sqlConnection4 = (SQLiteConnection)input;
                    sqlConnection4.getClass();
                    // Reads every shortcut row ordered by sortOrder ascending, so the list order
                    // follows sortOrder; an empty table gives an empty list, not null.
                    SQLiteStatement sqLiteStatementWrapper4 = sqlConnection4.prepare("SELECT * FROM shortcut_items ORDER BY sortOrder ASC");
                    try {
                        // Column indexes are looked up once, by name, before any row is stepped; a
                        // missing column throws before any row is read.
                        final int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(sqLiteStatementWrapper4, "id");
                        final int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sqLiteStatementWrapper4, "typeId");
                        final int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sqLiteStatementWrapper4, "sortOrder");
                        final ArrayList<RomajiSource> list = new ArrayList<RomajiSource>();
                        while (sqLiteStatementWrapper4.step()) {
                            // Each row becomes a RomajiSource of (id, typeId text, sortOrder),
                            // with sortOrder narrowed from long to int.
                            list.add(new RomajiSource(sqLiteStatementWrapper4.getLong(columnIndexOrThrow), sqLiteStatementWrapper4.getText(columnIndexOrThrow2), (int)sqLiteStatementWrapper4.getLong(columnIndexOrThrow3)));
                        }
                        return list;
                    }
                    finally {
                        sqLiteStatementWrapper4.close();
                    }
                }
                // Runs the same query and row mapping as case 27 and returns an equivalent,
                // separate list.
                case 28: {
                    SQLiteConnection sqlConnection5 = (SQLiteConnection)input;
                    sqlConnection5.getClass();
                    SQLiteStatement sqLiteStatementWrapper5 = sqlConnection5.prepare("SELECT * FROM shortcut_items ORDER BY sortOrder ASC");
                    try {
                        final int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sqLiteStatementWrapper5, "id");
                        final int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sqLiteStatementWrapper5, "typeId");
                        final int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sqLiteStatementWrapper5, "sortOrder");
                        final ArrayList<RomajiSource> list2 = new ArrayList<RomajiSource>();
                        while (sqLiteStatementWrapper5.step()) {
                            list2.add(new RomajiSource(sqLiteStatementWrapper5.getLong(columnIndexOrThrow4), sqLiteStatementWrapper5.getText(columnIndexOrThrow5), (int)sqLiteStatementWrapper5.getLong(columnIndexOrThrow6)));
                        }
                        return list2;
                    }
                    finally {
                        sqLiteStatementWrapper5.close();
                    }
                }
                default: {
                    // Any type code outside 0 to 28 passes the input as a TextView to
                    // SkinGuidePopup.setupGuideText and returns whatever it returns.
                    return SkinGuidePopup.setupGuideText((TextView)input);
                }
            }
        } catch (Throwable thrown) {
            // rethrow is declared to return RuntimeException only so this throw statement
            // compiles; it never returns, because it throws the caught throwable itself.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no ClassCastException occurs and
        // the original throwable propagates with its own type and stack trace.
        throw (T) thrown;
    }
}
