/*
 * An ActiveState that holds no nodes and reports only the active flag given at construction; its
 * text form is Empty{Active} when that flag is true and Empty{New} otherwise.
 */
package unnamed;

public final class EmptyState implements ActiveState {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final NodeGroup getNodes() {
        // Callers always get null here, so they must handle a missing node group.
        return null;
    }

    @Override
    public final String toString() {
        Object obj = "New";
        if (this.active) {
            obj = "Active";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Empty{");
        sb.append(obj);
        sb.append('}');
        return sb.toString();
    }
}
