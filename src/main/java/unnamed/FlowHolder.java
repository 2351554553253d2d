/*
 * Holds one DragStarter, fixed at construction and exposed as a public field.
 */
package unnamed;

public final class FlowHolder {
    public final DragStarter flow;

    public FlowHolder(DragStarter dragStarter) {
        this.flow = dragStarter;
    }
}
