package unnamed;

/** What a read of the editor text decides. */
public class ReadDecision {
}
