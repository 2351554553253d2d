/*
 * A RecognitionState that carries a single ModifierKind, with value equality and hashing based on
 * that action alone.
 */
package unnamed;

public final class Command extends RecognitionState {
    public final ModifierKind action;

    public Command(ModifierKind action) {
        super();
        this.action = action;
    }

    /**
     * action is compared by reference (==), not by equals().
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Command)) return false;
        Command command = (Command) object;
        return this.action == command.action;
    }

    /**
     * action must be non-null, since its hashCode is called directly.
     */
    @Override
    public final int hashCode() {
        return this.action.hashCode();
    }

    @Override
    public final String toString() {
        return "Command(action=" + action + ")";
    }
}
