/*
 * Immutable width and height pair in which -1 means unspecified, with value equality, hashing and
 * "WxH" text.
 */
package unnamed;

public final class IntSize {
    public static final IntSize UNSPECIFIED;

    public final int width;

    public final int height;

    static {
        UNSPECIFIED = new IntSize(-1, -1);
        new IntSize(0, 0);
    }

    /**
     * Each dimension must be -1 or non-negative, or checkArgument rejects it. For example, (-1, 5)
     * passes and (3, -2) fails.
     */
    public IntSize(int width2, int height2) {
        boolean valid;
        if (width2 != -1 && width2 < 0) {
            valid = false;
        } else if (height2 == -1 || height2 >= 0) {
            valid = true;
        } else {
            valid = false;
        }
        CheckUtils.checkArgument(valid);
        this.width = width2;
        this.height = height2;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if ((o instanceof IntSize) && this.width == ((IntSize) o).width && this.height == ((IntSize) o).height) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Swaps the 16-bit halves of width before XOR with height, so (1,0) hashes to 65536 while
        // (0,1) hashes to 1.
        int i = this.width;
        return this.height ^ ((i >>> 16) | (i << 16));
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
