package unnamed;

/**
 * A rerank of the candidates of one input: the key of the cache that keeps its result, and the key
 * that tells whether the input has moved on since.
 */
public final class RerankRequest {
    public final Object cacheKey;
    public final Key key;

    public RerankRequest(Object cacheKey, Key key) {
        this.cacheKey = cacheKey;
        this.key = key;
    }

    /** The input a rerank belongs to; two keys are the same while their input is. */
    public static final class Key {
        public final String input;

        public Key(String input) {
            this.input = input;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Key && input.equals(((Key) obj).input);
        }

        @Override
        public int hashCode() {
            return input.hashCode();
        }
    }
}
