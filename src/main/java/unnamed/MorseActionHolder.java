package unnamed;

/**
 * The callbacks of a custom zero-query list: the menu callback of a row's menu button (a
 * RecordMenuCallback or GroupMenuCallback) and the primary and secondary callbacks of a group row
 * (CustomZeroQueryLambda); on a record row the primary callback takes the switch toggle
 * (ZeroQueryGroupActionListener, CheckedChangeListener kind 0).
 */
public final class MorseActionHolder {
    public final Object menuCallback;
    public final Object primaryCallback;
    public final Object secondaryCallback;

    public MorseActionHolder(Object menuCallback, Object primaryCallback, Object secondaryCallback) {
        this.menuCallback = menuCallback;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
    }
}
