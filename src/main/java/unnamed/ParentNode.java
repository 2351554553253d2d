package unnamed;

/**
 * The saved rule that an n-gram rule dialog edits (NgramRuleClickListener's parent): the new rule
 * is stored under its id. A new rule has no parent.
 */
public final class ParentNode {
    public final int id;

    public ParentNode(int id) {
        this.id = id;
    }
}
