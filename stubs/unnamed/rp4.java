package unnamed;

/** Stand-in for Play services' holder of a client's connection-failed listener (shrunk name). */
public final class rp4 {
    public Object a;
}
