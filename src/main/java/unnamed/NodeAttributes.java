package unnamed;

/** The attributes of each lattice node's left id, as read from the bundled Mozc data. */
public final class NodeAttributes {
    /** One attribute value per left id, in id order. */
    public final int[] attributesByLid;

    public NodeAttributes(int[] attributesByLid) {
        this.attributesByLid = attributesByLid;
    }
}
