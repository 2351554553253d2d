/*
 * Immutable value that holds one integer id and serves as an ActionItem. Equality, hashing and the
 * printed form depend only on the id, so two Actions with the same id are interchangeable.
 */
package unnamed;

public final class Action implements ActionItem {
    public final int id;

    public Action(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Action)) {
            return false;
        }
        Action those = (Action)other;
        if (this.id != those.id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "Action(id=" + this.id + ")";
    }
}
