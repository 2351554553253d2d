package unnamed;

/** Called with a custom zero-query record and the menu button that was pressed on its row. */
public interface RecordMenuCallback {
    Object invoke(Object record, Object anchor);
}
