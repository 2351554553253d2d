/*
 * Exposes three static int arrays, with five, one and one entries, as primaryIds, secondaryIds and
 * tertiaryIds.
 */
package unnamed;

public abstract class ResourceIds {

    public static final int[] primaryIds = {
        16842755,
        2130968578,
        2130969009,
        2130969010,
        2130969975,
    };

    public static final int[] secondaryIds = {
        2130969646,
    };

    public static final int[] tertiaryIds = {
        2130969242,
    };
}
