/*
 * Holds one mutable ResourceRegistry reference and has no logic.
 */
package unnamed;

public final class ViewStateHolder {

    public ResourceRegistry viewState;
}
