/*
 * Loads one keyboard layout row by id from keyboard_layouts, together with its key and spacer
 * lists, and returns them as a FullKeyboardLayout. Both branches of invoke run the same query on
 * the SQLiteConnection passed in. Each branch first steps through all rows to seed two
 * LongSparseArray maps keyed by layout id with empty lists. It then resets the statement, passes
 * both maps and the connection to the dao's loadKeyDefinitions and loadSpacerDefinitions, and
 * steps once more to read the row. The branches differ only in what happens when no row matches,
 * and the statement is closed in a finally block on every path.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvino.custom_keyboard.data.KeyboardLayoutUsageMode;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FullKeyboardLayout;

import java.util.ArrayList;
import java.util.List;

public final class FullKeyboardLayoutQuery implements SingleArgFunction {
   /**
    * Selects the branch in invoke: 0 takes the branch that throws on a missing row, and every
    * other value takes the one that returns null.
    */
   public final byte mode;
   /**
    * Bound to the single ? placeholder of the query in both branches.
    */
   public final long layoutId;
   public final KeyboardLayoutLoader4 dao;

   /**
    * The parameter order (id, dao, mode) differs from the field order, so callers must pass mode
    * last.
    */
   public FullKeyboardLayoutQuery(long layoutId, KeyboardLayoutLoader4 dao, byte mode) {
      this.mode = mode;
      this.layoutId = layoutId;
      this.dao = dao;
   }

   // Mode 0 requires the layout to exist; any other mode returns null when it is missing.
   @Override
   public final Object invoke(Object arg) {
      byte mode = this.mode;
      KeyboardLayoutLoader4 dao = this.dao;
      long layoutId = this.layoutId;
      switch (mode) {
         case 0:
            {
               // The argument must be an SQLiteConnection, or the cast throws ClassCastException
               // before any statement is prepared.
               SQLiteConnection connection = (SQLiteConnection)arg;
               final String sql1 = "SELECT * FROM keyboard_layouts WHERE layoutId = ?";
               final SQLiteStatement cur1 = connection.prepare(sql1);

               try {
                  cur1.bindLong(1, layoutId);
                  final String index = "layoutId";
                  // Column positions are resolved by name once, before stepping, so the column
                  // order of SELECT * does not matter; a missing column throws before any row is
                  // read.
                  final int _cursorIndexOfLayoutId = SQLiteStatementUtil.getColumnIndexOrThrow(cur1, index);
                  final String name = "name";
                  final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(cur1, name);
                  final String columnCount = "columnCount";
                  final int _cursorIndexOfColumnCount = SQLiteStatementUtil.getColumnIndexOrThrow(cur1, columnCount);
                  final String rowCount = "rowCount";
                  final int _cursorIndexOfRowCount = SQLiteStatementUtil.getColumnIndexOrThrow(cur1, rowCount);
                  final String isRomaji = "isRomaji";
                  final int _cursorIndexOfIsRomaji = SQLiteStatementUtil.getColumnIndexOrThrow(cur1, isRomaji);
                  final String isDirectMode = "isDirectMode";
                  final int _cursorIndexOfIsDirectMode = SQLiteStatementUtil.getColumnIndexOrThrow(cur1, isDirectMode);
                  final String createdAt = "createdAt";
                  final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(cur1, createdAt);
                  final String sortOrder = "sortOrder";
                  final int _cursorIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(cur1, sortOrder);
                  final String stableId = "stableId";
                  final int _cursorIndexOfStableId = SQLiteStatementUtil.getColumnIndexOrThrow(cur1, stableId);
                  final String isFlexiblePlacementLayout = "isFlexiblePlacementLayout";
                  final int _cursorIndexOfIsFlexiblePlacementLayout = SQLiteStatementUtil.getColumnIndexOrThrow(cur1, isFlexiblePlacementLayout);
                  final String usageMode = "usageMode";
                  final int _cursorIndexOfUsageMode = SQLiteStatementUtil.getColumnIndexOrThrow(cur1, usageMode);
                  // Both maps are keyed by the same layout id, so the row read in the second pass
                  // can find its own keys and spacers.
                  LongSparseArray keysMap = new LongSparseArray();
                  LongSparseArray spacersMap = new LongSparseArray();

                  // First pass: collect the layout ids so keys and spacers can be loaded in bulk.
                  while (cur1.step()) {
                     long tmpKey1 = cur1.getLong(_cursorIndexOfLayoutId);
                     // containsKey keeps the first list if the same id shows up on more than one
                     // row, so a duplicate id never replaces a list.
                     if (!keysMap.containsKey(tmpKey1)) {
                        keysMap.put(tmpKey1, new ArrayList());
                     }

                     // The id is read again so the spacer map gets its own ArrayList, separate
                     // from the key list for the same id.
                     tmpKey1 = cur1.getLong(_cursorIndexOfLayoutId);
                     if (!spacersMap.containsKey(tmpKey1)) {
                        spacersMap.put(tmpKey1, new ArrayList());
                     }
                  }

                  // Rewinds the statement so the next step starts again at the first row.
                  cur1.reset();
                  // The loaders run only after the first pass, because they work from the ids
                  // collected in the maps.
                  dao.loadKeyDefinitions(connection, keysMap);
                  dao.loadSpacerDefinitions(connection, spacersMap);
                  if (!cur1.step()) {
                     String message = "The query result was empty, but expected a single row to return a NON-NULL object of type 'com.obvino.markdownhelperkeyboard.custom_keyboard.`data`.FullKeyboardLayout'.";
                     // An empty result is an error in this branch, unlike the default branch.
                     throw new IllegalStateException(message);
                  } else {
                     long id = cur1.getLong(_cursorIndexOfLayoutId);
                     String name1 = cur1.getText(_cursorIndexOfName);
                     // Counts are read as long and narrowed to int by the cast, so values above
                     // Integer.MAX_VALUE wrap.
                     int columnCount1 = (int)cur1.getLong(_cursorIndexOfColumnCount);
                     int rowCount1 = (int)cur1.getLong(_cursorIndexOfRowCount);
                     // Boolean flags are stored as integers, and any nonzero value after the int
                     // cast is true; for example, 2 gives true and 0 gives false.
                     boolean isRomaji1 = (int)cur1.getLong(_cursorIndexOfIsRomaji) != 0;
                     boolean isDirectMode1 = (int)cur1.getLong(_cursorIndexOfIsDirectMode) != 0;
                     long createdAt1 = cur1.getLong(_cursorIndexOfCreatedAt);
                     int sortOrder1 = (int)cur1.getLong(_cursorIndexOfSortOrder);
                     String stableId1 = cur1.getText(_cursorIndexOfStableId);
                     boolean isFlexiblePlacementLayout1 = (int)cur1.getLong(_cursorIndexOfIsFlexiblePlacementLayout) != 0;
                     // The stored text is turned into the enum by
                     // KeyboardLayoutLoader4.parseUsageMode.
                     KeyboardLayoutUsageMode usageMode1 = KeyboardLayoutLoader4.parseUsageMode(cur1.getText(_cursorIndexOfUsageMode));
                     CustomKeyboardLayout layout = new CustomKeyboardLayout(id, name1, columnCount1, rowCount1, isRomaji1, isDirectMode1, createdAt1, sortOrder1, stableId1, isFlexiblePlacementLayout1, usageMode1);
                     // The row's id is read again to look up its lists. The first pass put an
                     // entry for every id, so these null checks throw only if that entry was
                     // removed or set to null.
                     long key1 = cur1.getLong(_cursorIndexOfLayoutId);
                     Object value = keysMap.get(key1);
                     if (value == null) {
                        throw new IllegalStateException("Required value was null.");
                     } else {
                        List keys = (List)value;
                        long key2 = cur1.getLong(_cursorIndexOfLayoutId);
                        value = spacersMap.get(key2);
                        if (value == null) {
                           throw new IllegalStateException("Required value was null.");
                        } else {
                           List spacers = (List)value;
                           // Only the first row after the reset becomes the result; any further
                           // rows are left unread.
                           return new FullKeyboardLayout(layout, keys, spacers);
                        }
                     }
                  }
               } finally {
                  // Closes the statement whether the method returns or throws.
                  cur1.close();
               }
            }
         // Same query and two-pass load as mode 0, but a missing row yields null instead of an
         // exception.
         default:
            {
               SQLiteConnection connection = (SQLiteConnection)arg;
               final String sql = "SELECT * FROM keyboard_layouts WHERE layoutId = ?";
               final SQLiteStatement wrapper = connection.prepare(sql);
               FullKeyboardLayout result;

               try {
                  wrapper.bindLong(1, layoutId);
                  final int layoutIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(wrapper, "layoutId");
                  final int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(wrapper, "name");
                  final int columnCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(wrapper, "columnCount");
                  final int rowCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(wrapper, "rowCount");
                  final int isRomajiIndex = SQLiteStatementUtil.getColumnIndexOrThrow(wrapper, "isRomaji");
                  final int isDirectModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(wrapper, "isDirectMode");
                  final int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(wrapper, "createdAt");
                  final int sortOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(wrapper, "sortOrder");
                  final int stableIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(wrapper, "stableId");
                  final int isFlexiblePlacementLayoutIndex = SQLiteStatementUtil.getColumnIndexOrThrow(wrapper, "isFlexiblePlacementLayout");
                  final int usageModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(wrapper, "usageMode");
                  LongSparseArray keysMap = new LongSparseArray();
                  LongSparseArray spacersMap = new LongSparseArray();

                  // First pass: collect the layout ids so keys and spacers can be loaded in bulk.
                  while (wrapper.step()) {
                     long keyId = wrapper.getLong(layoutIdIndex);
                     if (!keysMap.containsKey(keyId)) {
                        keysMap.put(keyId, new ArrayList());
                     }

                     long spacerId = wrapper.getLong(layoutIdIndex);
                     if (!spacersMap.containsKey(spacerId)) {
                        spacersMap.put(spacerId, new ArrayList());
                     }
                  }

                  wrapper.reset();
                  dao.loadKeyDefinitions(connection, keysMap);
                  dao.loadSpacerDefinitions(connection, spacersMap);
                  // If no row matched, result stays null and no lookup is done.
                  if (wrapper.step()) {
                     long id = wrapper.getLong(layoutIdIndex);
                     String layoutName = wrapper.getText(nameIndex);
                     int columns = (int)wrapper.getLong(columnCountIndex);
                     int rows = (int)wrapper.getLong(rowCountIndex);
                     boolean romaji = (int)wrapper.getLong(isRomajiIndex) != 0;
                     boolean directMode = (int)wrapper.getLong(isDirectModeIndex) != 0;
                     long created = wrapper.getLong(createdAtIndex);
                     int order = (int)wrapper.getLong(sortOrderIndex);
                     String stableId1 = wrapper.getText(stableIdIndex);
                     boolean flexiblePlacement = (int)wrapper.getLong(isFlexiblePlacementLayoutIndex) != 0;
                     KeyboardLayoutUsageMode usage = KeyboardLayoutLoader4.parseUsageMode(wrapper.getText(usageModeIndex));
                     CustomKeyboardLayout layout = new CustomKeyboardLayout(id, layoutName, columns, rows, romaji, directMode, created, order, stableId1, flexiblePlacement, usage);
                     // An entry exists for the id unless the loaders removed it or set it to null,
                     // in which case this throws.
                     Object value = keysMap.get(wrapper.getLong(layoutIdIndex));
                     if (value == null) {
                        throw new IllegalStateException("Required value was null.");
                     }

                     List keys = (List)value;
                     value = spacersMap.get(wrapper.getLong(layoutIdIndex));
                     if (value == null) {
                        throw new IllegalStateException("Required value was null.");
                     }

                     List spacers = (List)value;
                     result = new FullKeyboardLayout(layout, keys, spacers);
                  } else {
                     result = null;
                  }
               } finally {
                  wrapper.close();
               }

               // The value is returned only after the finally block has closed the statement.
               return result;
            }
      }
   }
}
