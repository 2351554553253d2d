/*
 * Declares a prepared SQL statement: bind by index, step through rows, read columns, then close.
 */
package unnamed;

public interface SQLiteStatementWrapper extends AutoCloseable {
  void bindLong(int index, long value);

  void bindText(int index, String value);

  void bindNull(int index);

  void clearBindings();

  boolean step();

  void reset();

  int getColumnCount();

  String getColumnName(int index);

  boolean isNull(int index);

  long getLong(int index);

  default boolean getBoolean() {
    // Reads column 0 only; any nonzero value, such as 2, is true.
    return getLong(0) != 0;
  }

  String getText(int index);
}
