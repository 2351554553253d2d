package unnamed;

/**
 * Stand-in for the billing library's log event. The library sends it as a serialized protocol
 * message; the stand-in has no protocol buffer runtime, so the payload is the message's text form.
 */
public final class BillingEventRecord {
    public final String payload;

    public BillingEventRecord(Object message) {
        this.payload = String.valueOf(message);
    }
}
