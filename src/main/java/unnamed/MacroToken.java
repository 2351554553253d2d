/*
 * An immutable template part made of a name and an optional argument, compared and hashed by both
 * fields.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MacroToken implements TemplatePart {
    @NonNull
    public final String name;
    @Nullable
    public final String argument;

    public MacroToken(@NonNull String name, @Nullable String argument) {
        this.name = name;
        this.argument = argument;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MacroToken)) return false;
        MacroToken other = (MacroToken) obj;
        // Both fields are compared null-aware, so two tokens without arguments match whenever
        // their names match.
        return Objects2.areEqual(name, other.name)
                && Objects2.areEqual(argument, other.argument);
    }

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        // A null argument hashes as 0.
        result = 31 * result + (argument != null ? argument.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        return HashCombiner.concat("Variable(name=", name, ", argument=", argument, ")");
    }
}
