package unnamed;

/** Called with a custom zero-query group and the menu button that was pressed on its row. */
public interface GroupMenuCallback {
    Object invoke(Object group, Object anchor);
}
