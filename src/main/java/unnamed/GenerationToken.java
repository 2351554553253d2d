/*
 * Immutable pair of two long counters with value equality. equals compares both fields, hashCode
 * combines them as 31 times the session hash plus the response hash, and toString prints both
 * fields.
 */
package unnamed;

public final class GenerationToken {
    public final long responseGeneration;
    public final long sessionGeneration;

    /**
     * The session generation comes first here, although the fields are declared in the other
     * order.
     */
    public GenerationToken(long sessionGeneration, long responseGeneration) {
        this.sessionGeneration = sessionGeneration;
        this.responseGeneration = responseGeneration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenerationToken)) {
            return false;
        }
        GenerationToken generationToken = (GenerationToken) obj;
        return this.sessionGeneration == generationToken.sessionGeneration && this.responseGeneration == generationToken.responseGeneration;
    }

    @Override
    public final int hashCode() {
        // For session 1 and response 2 this gives 31*1 + 2 = 33, since Long.hashCode returns small
        // non-negative values unchanged.
        return Long.hashCode(this.responseGeneration) + (Long.hashCode(this.sessionGeneration) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Token(sessionGeneration=");
        sb.append(this.sessionGeneration);
        sb.append(", responseGeneration=");
        return HashUtil.formatPair(sb, this.responseGeneration, ")");
    }
}
