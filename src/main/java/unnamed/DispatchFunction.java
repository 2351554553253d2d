/*
 * Maps one argument to a result through a switch on a byte code fixed when the object is built.
 * The branches cover Android context and view unwrapping, navigation-graph lookups, SQLite reads
 * and deletes on n-gram rules and physical keyboard shortcuts, small field accessors and
 * formatters, and a candidate-word filter. An instance holds only its final code and keeps nothing
 * between calls, so one object runs the same branch on every call. Each branch casts the argument
 * to the type it expects, so the caller must pass that type or get a ClassCastException. Database
 * branches prepare one statement on the given connection and close it in a finally block.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.NavControllerViewModel;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import com.emysti.edou.R;
import com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;

// Single-argument function whose behaviour is chosen by the type code given at construction.
public final class DispatchFunction implements SingleArgFunction {
    /**
     * Picks the branch in invoke. Codes 0 to 28 have their own branch, and any other value,
     * negative bytes included, falls through to the candidate-word filter in the default branch.
     */
    public final byte type;

    /**
     * Code 0 unwraps a Context, code 9 steps to a view's parent, and code 22 wraps a candidate,
     * for example.
     */
    public DispatchFunction(byte type) {
        this.type = type;
    }

    public DispatchFunction(Object unused, byte type) {
        this.type = type;
    }

    @Override
    public Object invoke(final Object arg) {
        // Each branch returns straight away, so no branch can run into the next.
        switch (type) {
            case 0 -> {
                Context context = (Context) arg;
                // Gives one level of unwrapping only: a wrapper around a wrapper yields the inner
                // wrapper, not the innermost context. A null argument fails the instanceof test
                // and yields null.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 1 -> {
                NavDestination preference = (NavDestination) arg;
                NavGraph entry = preference.getParent();
                // Returns the parent graph only when this destination is that graph's start
                // destination. For example, a destination with id 7 whose parent starts at 7 gives
                // the parent, and one whose parent starts at 9 gives null. A destination with no
                // parent also gives null.
                return entry != null && entry.getStartDestinationId() == preference.getId() ? entry : null;
            }
            case 2 -> {
                NavDestination preference = (NavDestination) arg;
                NavGraph entry = preference.getParent();
                // Gives the same result as code 1.
                return entry != null && entry.getStartDestinationId() == preference.getId() ? entry : null;
            }
            case 3 -> {
                NavDestination preference = (NavDestination) arg;
                // The int id is boxed to an Integer because invoke returns Object.
                return preference.getId();
            }
            case 4 -> {
                // Ignores the argument and builds a new view model on every call, so two calls
                // never share an instance.
                return new NavControllerViewModel();
            }
            case 5 -> {
                Context context = (Context) arg;
                Context wrapperContext = context;
                if (!(context instanceof ContextWrapper)) {
                    wrapperContext = null;
                }

                ContextWrapper wrapper = (ContextWrapper) wrapperContext;
                // Reaches the same result as code 0 by nulling out a non-wrapper first, so a null
                // or plain Context gives null.
                return wrapper != null ? wrapper.getBaseContext() : null;
            }
            case 6 -> {
                Context context = (Context) arg;
                // Returns the context itself only when it is an Activity. A wrapper around an
                // Activity gives null, because this branch does no unwrapping.
                return context instanceof Activity ? (Activity) context : null;
            }
            case 7 -> {
                NavDestination preference = (NavDestination) arg;
                // May be null for a destination that has no parent graph.
                return preference.getParent();
            }
            case 8 -> {
                NavDestination preference = (NavDestination) arg;
                NavDestination candidate = preference;
                // Only a NavGraph is looked up, using its own entry key. Every other
                // preference gives null.
                return !(preference instanceof NavGraph)
                        ? null
                        : ((NavGraph) candidate).findNode(((NavGraph) candidate).getStartDestinationId());
            }
            case 9 -> {
                View view = (View) arg;
                ViewParent parent = view.getParent();
                // A parent that is not a View, such as the root's view-root parent, gives null and
                // stops an upward walk.
                return parent instanceof View ? (View) parent : null;
            }
            case 10 -> {
                View view = (View) arg;
                Object tag = view.getTag(R.id.nav_controller_view_tag);
                // Reads the controller stored under the navigation tag. It is held either directly
                // or through a WeakReference, and a cleared reference gives null.
                return tag instanceof WeakReference
                        ? (NavController) ((WeakReference) tag).get()
                        : (tag instanceof NavController ? (NavController) tag : null);
            }
            case 11 -> {
                SQLiteConnection connection = (SQLiteConnection) arg;
                // Removes every row of ng_word in one statement. A single step() is enough,
                // because a DELETE produces no result rows.
                SQLiteStatement statement = connection.prepare("DELETE FROM ng_word");

                try {
                    statement.step();
                } finally {
                    // Runs even when step() throws, so the prepared statement is never left open
                    // on the connection.
                    statement.close();
                }

                // Returns Unit.INSTANCE so Kotlin callers typed to return Unit get a proper value.
                return Unit.INSTANCE;
            }
            case 12 -> {
                SQLiteConnection connection = (SQLiteConnection) arg;
                // Rows come out by nodeCount ascending, then by id descending within equal counts.
                // For example, rows (nodeCount 2, id 5), (1, 3) and (2, 7) come back as (1, 3),
                // (2, 7), (2, 5).
                SQLiteStatement statement = connection.prepare("SELECT * FROM ngram_rule ORDER BY nodeCount, id DESC");

                Object result;
                try {
                    // Column positions are looked up once, before the loop. The lookup throws if a
                    // column name is absent, so a schema change fails here rather than later
                    // during a read.
                    int getId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int getNodeCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nodeCount");
                    int getNode1Word = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node1Word");
                    int getNode1LeftId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node1LeftId");
                    int getNode1RightId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node1RightId");
                    int getNode2Word = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node2Word");
                    int getNode2LeftId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node2LeftId");
                    int getNode2RightId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node2RightId");
                    int getNode3Word = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node3Word");
                    int getNode3LeftId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node3LeftId");
                    int getNode3RightId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node3RightId");
                    int getNode4Word = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node4Word");
                    int getNode4LeftId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node4LeftId");
                    int getNode4RightId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node4RightId");
                    int getNode5Word = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node5Word");
                    int getNode5LeftId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node5LeftId");
                    int getNode5RightId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node5RightId");
                    int getAdjustment = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "adjustment");
                    // An empty table leaves this list empty rather than null.
                    List<NgramRule> records = new ArrayList<>();

                    while (statement.step()) {
                        // Each integer column is read as a long and narrowed to int, so a stored
                        // value outside the int range wraps around instead of failing.
                        int id = (int) statement.getLong(getId);
                        int nodeCount = (int) statement.getLong(getNodeCount);
                        // Node words are read as text for every one of the five nodes, whatever
                        // nodeCount says.
                        String node1Word = statement.getText(getNode1Word);
                        int node1LeftId = (int) statement.getLong(getNode1LeftId);
                        int node1RightId = (int) statement.getLong(getNode1RightId);
                        String node2Word = statement.getText(getNode2Word);
                        int node2LeftId = (int) statement.getLong(getNode2LeftId);
                        int node2RightId = (int) statement.getLong(getNode2RightId);
                        String node3Word = statement.getText(getNode3Word);
                        int node3LeftId = (int) statement.getLong(getNode3LeftId);
                        int node3RightId = (int) statement.getLong(getNode3RightId);
                        String node4Word = statement.getText(getNode4Word);
                        int node4LeftId = (int) statement.getLong(getNode4LeftId);
                        int node4RightId = (int) statement.getLong(getNode4RightId);
                        String node5Word = statement.getText(getNode5Word);
                        int node5LeftId = (int) statement.getLong(getNode5LeftId);
                        int node5RightId = (int) statement.getLong(getNode5RightId);
                        int adjustment = (int) statement.getLong(getAdjustment);
                        // Builds one rule per row in query order, so the returned list keeps the
                        // ORDER BY sequence.
                        NgramRule record = new NgramRule(id, nodeCount, node1Word, node1LeftId, node1RightId, node2Word, node2LeftId, node2RightId, node3Word, node3LeftId, node3RightId, node4Word, node4LeftId, node4RightId, node5Word, node5LeftId, node5RightId, adjustment);
                        records.add(record);
                    }

                    result = records;
                } finally {
                    statement.close();
                }

                return result;
            }
            case 13 -> {
                SQLiteConnection connection = (SQLiteConnection) arg;
                // Clears every n-gram rule. It runs the same step-then-close pattern as the
                // ng_word delete in code 11.
                SQLiteStatement statement = connection.prepare("DELETE FROM ngram_rule");

                try {
                    statement.step();
                } finally {
                    statement.close();
                }

                return Unit.INSTANCE;
            }
            case 14 -> {
                SQLiteConnection connection = (SQLiteConnection) arg;
                // Uses the same query and row mapping as code 12 and returns an equal list for the
                // same table contents.
                SQLiteStatement statement = connection.prepare("SELECT * FROM ngram_rule ORDER BY nodeCount, id DESC");

                Object result;
                try {
                    int getId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int getNodeCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nodeCount");
                    int getNode1Word = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node1Word");
                    int getNode1LeftId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node1LeftId");
                    int getNode1RightId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node1RightId");
                    int getNode2Word = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node2Word");
                    int getNode2LeftId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node2LeftId");
                    int getNode2RightId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node2RightId");
                    int getNode3Word = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node3Word");
                    int getNode3LeftId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node3LeftId");
                    int getNode3RightId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node3RightId");
                    int getNode4Word = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node4Word");
                    int getNode4LeftId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node4LeftId");
                    int getNode4RightId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node4RightId");
                    int getNode5Word = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node5Word");
                    int getNode5LeftId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node5LeftId");
                    int getNode5RightId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "node5RightId");
                    int getAdjustment = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "adjustment");
                    List<NgramRule> records = new ArrayList<>();

                    while (statement.step()) {
                        int id = (int) statement.getLong(getId);
                        int nodeCount = (int) statement.getLong(getNodeCount);
                        String node1Word = statement.getText(getNode1Word);
                        int node1LeftId = (int) statement.getLong(getNode1LeftId);
                        int node1RightId = (int) statement.getLong(getNode1RightId);
                        String node2Word = statement.getText(getNode2Word);
                        int node2LeftId = (int) statement.getLong(getNode2LeftId);
                        int node2RightId = (int) statement.getLong(getNode2RightId);
                        String node3Word = statement.getText(getNode3Word);
                        int node3LeftId = (int) statement.getLong(getNode3LeftId);
                        int node3RightId = (int) statement.getLong(getNode3RightId);
                        String node4Word = statement.getText(getNode4Word);
                        int node4LeftId = (int) statement.getLong(getNode4LeftId);
                        int node4RightId = (int) statement.getLong(getNode4RightId);
                        String node5Word = statement.getText(getNode5Word);
                        int node5LeftId = (int) statement.getLong(getNode5LeftId);
                        int node5RightId = (int) statement.getLong(getNode5RightId);
                        int adjustment = (int) statement.getLong(getAdjustment);
                        NgramRule record = new NgramRule(id, nodeCount, node1Word, node1LeftId, node1RightId, node2Word, node2LeftId, node2RightId, node3Word, node3LeftId, node3RightId, node4Word, node4LeftId, node4RightId, node5Word, node5LeftId, node5RightId, adjustment);
                        records.add(record);
                    }

                    result = records;
                } finally {
                    statement.close();
                }

                return result;
            }
            case 15 -> {
                // Builds a readable label for a triple and shows an asterisk for any null part.
                // For example, word "cat", a null leftId and rightId 12 give "word=cat, L=*,
                // R=12".
                ItemTripleHolder input = (ItemTripleHolder) arg;
                String word = input.getWord();
                if (word == null) {
                    word = "*";
                }

                Object leftId = input.getLeftId();
                if (leftId == null) {
                    leftId = "*";
                }

                Integer rightId = input.getRightId();
                // Boxes a present id as an Integer or uses the asterisk string, and string
                // concatenation then prints either one the same way.
                Object rightLabel = rightId != null ? rightId : "*";
                return "word=" + word + ", L=" + leftId + ", R=" + rightLabel;
            }
            case 16 -> {
                ItemListHolder holder = (ItemListHolder) arg;
                List items = holder.items;
                // Wraps the holder's list in a ListTransformer with mode 1. Codes 18 and 20 build
                // the same kind of wrapper.
                return new ListTransformer(items, (byte) 1);
            }
            case 17 -> {
                ItemTripleHolder holder = (ItemTripleHolder) arg;
                // Reads the key field directly, with no null substitution, unlike the label built
                // in code 15.
                return holder.key;
            }
            case 18 -> {
                ItemListHolder holder = (ItemListHolder) arg;
                List items = holder.items;
                return new ListTransformer(items, (byte) 1);
            }
            case 19 -> {
                ItemTripleHolder holder = (ItemTripleHolder) arg;
                // Returns the raw leftId field, which may be null.
                return holder.leftId;
            }
            case 20 -> {
                ItemListHolder holder = (ItemListHolder) arg;
                List items = holder.items;
                return new ListTransformer(items, (byte) 1);
            }
            case 21 -> {
                ItemTripleHolder holder = (ItemTripleHolder) arg;
                // Returns the raw rightId field, which may be null.
                return holder.rightId;
            }
            case 22 -> {
                Candidate2 candidate = (Candidate2) arg;
                // Pairs the candidate's string with its score. Code 23 reads the value back out of
                // such a wrapper.
                return new WrappedValue(candidate.string, candidate.score);
            }
            case 23 -> {
                WrappedValue wrapped = (WrappedValue) arg;
                return wrapped.value;
            }
            case 24 -> {
                SQLiteConnection connection = (SQLiteConnection) arg;
                SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM physical_keyboard_shortcut_items");

                int count;
                try {
                    // COUNT(*) yields one row, and the fallback of 0 covers a step() that returns
                    // no row. The long result is narrowed to int before it is boxed.
                    count = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }

                return count;
            }
            case 25 -> {
                SQLiteConnection connection = (SQLiteConnection) arg;
                // Keeps only rows whose enabled column equals 1. Rows are ordered by sortOrder and
                // then by id, so shortcuts with equal sortOrder keep their insertion order by id.
                SQLiteStatement statement = connection.prepare("SELECT * FROM physical_keyboard_shortcut_items WHERE enabled = 1 ORDER BY sortOrder ASC, id ASC");

                Object result;
                try {
                    int getId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int getContext = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "context");
                    int getKeyCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "keyCode");
                    int getScanCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scanCode");
                    int getCtrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ctrl");
                    int getShift = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shift");
                    int getAlt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "alt");
                    int getMeta = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta");
                    int getActionId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "actionId");
                    int getEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enabled");
                    int getSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sortOrder");
                    List<PhysicalShortcut> shortcuts = new ArrayList<>();

                    while (statement.step()) {
                        // The id stays a long here, unlike the n-gram ids, because the shortcut
                        // constructor takes a long.
                        long id = statement.getLong(getId);
                        String context = statement.getText(getContext);
                        int keyCode = (int) statement.getLong(getKeyCode);
                        Integer scanCode;
                        // Checks for NULL before reading, because SQLite reads a NULL column as 0
                        // through getLong. Without this check an unset scan code would be
                        // indistinguishable from scan code 0.
                        if (statement.isNull(getScanCode)) {
                            scanCode = null;
                        } else {
                            scanCode = (int) statement.getLong(getScanCode);
                        }

                        // Any nonzero stored value counts as true. The cast to int comes first, so
                        // only the low 32 bits are tested.
                        boolean ctrl = (int) statement.getLong(getCtrl) != 0;
                        boolean shift = (int) statement.getLong(getShift) != 0;
                        boolean alt = (int) statement.getLong(getAlt) != 0;
                        boolean meta = (int) statement.getLong(getMeta) != 0;
                        String actionId = statement.getText(getActionId);
                        // In this query the value is always true because of the WHERE clause, but
                        // it is still read so the row maps to the same constructor as in code 26.
                        boolean enabled = (int) statement.getLong(getEnabled) != 0;
                        int sortOrder = (int) statement.getLong(getSortOrder);
                        PhysicalShortcut shortcut = new PhysicalShortcut(id, context, keyCode, scanCode, ctrl, shift, alt, meta, actionId, enabled, sortOrder);
                        shortcuts.add(shortcut);
                    }

                    result = shortcuts;
                } finally {
                    statement.close();
                }

                return result;
            }
            case 26 -> {
                SQLiteConnection connection = (SQLiteConnection) arg;
                // Uses the same ordering and row mapping as code 25, but without the enabled
                // filter, so disabled shortcuts appear too and keep their false flag.
                SQLiteStatement statement = connection.prepare("SELECT * FROM physical_keyboard_shortcut_items ORDER BY sortOrder ASC, id ASC");

                Object result;
                try {
                    int getId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int getContext = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "context");
                    int getKeyCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "keyCode");
                    int getScanCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scanCode");
                    int getCtrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ctrl");
                    int getShift = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shift");
                    int getAlt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "alt");
                    int getMeta = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta");
                    int getActionId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "actionId");
                    int getEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enabled");
                    int getSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sortOrder");
                    List<PhysicalShortcut> shortcuts = new ArrayList<>();

                    while (statement.step()) {
                        long id = statement.getLong(getId);
                        String context = statement.getText(getContext);
                        int keyCode = (int) statement.getLong(getKeyCode);
                        Integer scanCode;
                        if (statement.isNull(getScanCode)) {
                            scanCode = null;
                        } else {
                            scanCode = (int) statement.getLong(getScanCode);
                        }

                        boolean ctrl = (int) statement.getLong(getCtrl) != 0;
                        boolean shift = (int) statement.getLong(getShift) != 0;
                        boolean alt = (int) statement.getLong(getAlt) != 0;
                        boolean meta = (int) statement.getLong(getMeta) != 0;
                        String actionId = statement.getText(getActionId);
                        boolean enabled = (int) statement.getLong(getEnabled) != 0;
                        int sortOrder = (int) statement.getLong(getSortOrder);
                        PhysicalShortcut shortcut = new PhysicalShortcut(id, context, keyCode, scanCode, ctrl, shift, alt, meta, actionId, enabled, sortOrder);
                        shortcuts.add(shortcut);
                    }

                    result = shortcuts;
                } finally {
                    statement.close();
                }

                return result;
            }
            case 27 -> {
                TextView textView = (TextView) arg;
                // Hands the TextView to a static QWERTYKeyboardView helper and returns its result
                // unchanged.
                return QWERTYKeyboardView.transformTextView(textView);
            }
            case 28 -> {
                Pair pair = (Pair) arg;
                // Hands the pair to another static QWERTYKeyboardView helper. The pair's element
                // types are not checked here.
                return QWERTYKeyboardView.transformPair(pair);
            }
            default -> {
                // Keeps only lowercase ASCII words of at least two letters, clamping a negative score to zero.
                CandidateWord candidateWord = (CandidateWord) arg;
                // Locale.ROOT keeps lowercasing the same on every device. A default locale such as
                // Turkish would map "I" to a dotless i, which the letter check below would reject.
                String normalized = candidateWord.word.toLowerCase(Locale.ROOT);
                // Single-letter and empty words are dropped before the character scan. For
                // example, "A" lowercases to "a", has length 1, and gives null.
                if (normalized.length() >= 2) {
                    int index = 0;

                    for (int length = normalized.length(); index < length; ++index) {
                        char ch = normalized.charAt(index);
                        // '{' is the character just after 'z', so this accepts only 'a' through
                        // 'z'. For example, "don't" fails at the apostrophe and "café" fails at
                        // the accented letter, and both give null.
                        if (!('a' <= ch && ch < '{')) {
                            return null;
                        }
                    }

                    // Builds a new candidate rather than changing the input. For example, "Hello"
                    // with score -3 gives a candidate "hello" with score 0, and a score of 5 is
                    // kept as 5.
                    return new CandidateWord(normalized, candidateWord.score < 0 ? 0 : candidateWord.score);
                } else {
                    return null;
                }
            }
        }
    }
}
