/*
 * Value describing a match: a UnitFactor definition, a length and an isWordAlias flag, with
 * equality and hashing over all three fields.
 */
package unnamed;

public final class WordMatch {

    public final int length;
    public final UnitFactor definition;
      public final boolean isWordAlias;

    public WordMatch(UnitFactor definition, int length, boolean isWordAlias) {
        this.definition = definition;
        this.length = length;
        this.isWordAlias = isWordAlias;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WordMatch)) {
            return false;
        }
        WordMatch wordMatch = (WordMatch) obj;
        // definition must not be null, since equals and hashCode call its methods directly and
        // would throw NullPointerException.
        return this.definition.equals(wordMatch.definition) && this.length == wordMatch.length && this.isWordAlias == wordMatch.isWordAlias;
    }

    @Override
    public final int hashCode() {
        // Hashes definition times 31, combines in length through HashUtil, then adds the flag's
        // hash.
        return Boolean.hashCode(this.isWordAlias) + HashUtil.combine(this.length, this.definition.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.formatTail(new StringBuilder("Match(definition=").append(this.definition).append(", length=").append(this.length).append(", isWordAlias="), this.isWordAlias, ")");
    }
}
