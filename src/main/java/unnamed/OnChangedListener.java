/*
 * Declares a single callback method, onChanged, that takes no arguments and returns nothing.
 */
package unnamed;

public interface OnChangedListener {
    void onChanged();
}
