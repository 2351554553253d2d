package unnamed;

import java.util.HashSet;

/**
 * Stand-in for androidx.autofill's inline UI versions (the served 1.1.0 has no such set field): the style versions this
 * renderer supports, v1 only.
 */
public final class StyleVersions {
    public static final HashSet SUPPORTED = new HashSet();

    static {
        SUPPORTED.add("androidx.autofill.inline.ui.version:v1");
    }

    private StyleVersions() {
    }
}
