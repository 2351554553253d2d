package unnamed;

/** A client's entry that TaskRunnable2's default kind removes from its logger's map under lock. */
public final class PendingRemoval {
    public final Object lock = new Object();
    public BillingEventLogger logger;
}
