package unnamed;

import java.util.Objects;

/**
 * The fields of a macro as it was loaded into the editor: name, reading, body and enabled. The
 * editor is dirty while its current fields differ from this snapshot.
 */
public final class MacroSnapshot {
    public final String name;
    public final String reading;
    public final String body;
    public final boolean enabled;

    public MacroSnapshot(String name, String reading, String body, boolean enabled) {
        this.name = name;
        this.reading = reading;
        this.body = body;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MacroSnapshot)) {
            return false;
        }
        MacroSnapshot other = (MacroSnapshot) obj;
        return Objects.equals(name, other.name) && Objects.equals(reading, other.reading) && Objects.equals(body, other.body) && enabled == other.enabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, reading, body, enabled);
    }

    @Override
    public String toString() {
        return "MacroSnapshot(name=" + name + ", reading=" + reading + ", body=" + body + ", enabled=" + enabled + ")";
    }
}
