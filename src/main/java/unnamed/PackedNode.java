package unnamed;

/** A child or fallback of a PackedTable; the callers use no member of it. */
public final class PackedNode {
}
