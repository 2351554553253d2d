package unnamed;

/** A value stamped with a time b; TypeDispatcher's default kind maps it to that time. */
public class h60 {
    public long b;
}
