/*
 * Value type holding one command string. Equality and the hash depend only on that string, and
 * toString renders it as CommandStop(command=…).
 */
package unnamed;

public final class CommandStop implements TextStop {
    /**
     * Must not be null, because equals and hashCode call methods on it.
     */
    public final String command;

    public CommandStop(String command) {
        this.command = command;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CommandStop && command.equals(((CommandStop)obj).command) ? true : false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return command.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.join("CommandStop(command=", this.command, ")");
    }
}
