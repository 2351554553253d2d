/*
 * Mutable word record of a reading, a surface form and a candidate list, with null-safe value
 * equality and a hash over the same three fields.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class WordEntry {
    public String reading;
    public String surface;
    public List candidates;

    @Override
    public final boolean equals(Object o) {
        // The fields are mutable, so changing one after the entry is placed in a hash-based
        // collection changes its hash code.
        if (this == o) return true;
        if (!(o instanceof WordEntry)) return false;
        WordEntry o2 = (WordEntry) o;
        return Objects.equals(this.reading, o2.reading) && Objects.equals(this.surface, o2.surface) && Objects.equals(this.candidates, o2.candidates);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.reading, this.surface, this.candidates);
    }
}
