/*
 * Immutable record of one candidate rank override: an int id and rank, input, scope and candidate
 * strings, and the long createdAt and updatedAt values. The constructor rejects null strings.
 * equals, hashCode and toString each cover the same seven fields, so records with equal fields
 * behave as equal map keys and set members.
 */
package unnamed;

public final class CandidateOrderOverrideEntity {
    public final int id;
    public final String input;
    public final String scope;
    public final String candidate;
    public final int rank;
    public final long createdAt;
    public final long updatedAt;

    public CandidateOrderOverrideEntity(int id, String input, String scope, String candidate, int rank, long createdAt, long updatedAt) {
        super();
        // getClass() on a null reference throws NullPointerException, so none of the three strings
        // is ever null. The int and long fields need no check.
        input.getClass();
        scope.getClass();
        candidate.getClass();
        this.id = id;
        this.input = input;
        this.scope = scope;
        this.candidate = candidate;
        this.rank = rank;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof CandidateOrderOverrideEntity)) {
            return false;
        }
        CandidateOrderOverrideEntity candidateOrderOverrideEntity = (CandidateOrderOverrideEntity) o;
        // Fields are compared in declaration order, and the first difference returns false.
        // Strings go through ObjectEquality.equal, primitives through !=.
        if (this.id != candidateOrderOverrideEntity.id) {
            return false;
        }
        if (!ObjectEquality.equal(this.input, candidateOrderOverrideEntity.input)) {
            return false;
        }
        if (!ObjectEquality.equal(this.scope, candidateOrderOverrideEntity.scope)) {
            return false;
        }
        if (!ObjectEquality.equal(this.candidate, candidateOrderOverrideEntity.candidate)) {
            return false;
        }
        if (this.rank != candidateOrderOverrideEntity.rank) {
            return false;
        }
        if (this.createdAt != candidateOrderOverrideEntity.createdAt) {
            return false;
        }
        if (this.updatedAt != candidateOrderOverrideEntity.updatedAt) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts at id times 31 and folds in input, scope, candidate, rank and createdAt
        // in order with multiplier 31, then adds updatedAt's hash last. A field added to equals
        // must also be folded in here, or equal records could hash differently.
        int result = Integer.hashCode(this.id) * 31;
        result = HashCombiner.combineString(result, 31, this.input);
        result = HashCombiner.combineString(result, 31, this.scope);
        result = HashCombiner.combineString(result, 31, this.candidate);
        result = HashMixer.mixInt(this.rank, result, 31);
        result = HashCombiner.combineLong(this.createdAt, result, 31);
        return Long.hashCode(this.updatedAt) + result;
    }

    @Override
    public final String toString() {
        // 176 is only the starting capacity; longer field text makes the builder grow.
        StringBuilder builder = new StringBuilder(176);
        builder.append("CandidateOrderOverrideEntity(id=").append(this.id).append(", ");
        builder.append("input=").append(this.input).append(", ");
        builder.append("scope=");
        StringBuilderUtils.appendAll(builder, this.scope, ", candidate=", this.candidate, ", rank=");
        builder.append(this.rank).append(", ");
        builder.append("createdAt=").append(this.createdAt).append(", ");
        builder.append("updatedAt=").append(this.updatedAt).append(')');
        return builder.toString();
    }
}
