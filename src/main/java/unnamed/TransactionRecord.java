package unnamed;

public class TransactionRecord {
}
