package unnamed;

/** A fragment transaction on the back stack. */
public class TransactionRecord {
}
