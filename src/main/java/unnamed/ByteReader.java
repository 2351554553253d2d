package unnamed;

/** A byte array read from a position up to a limit. */
public class ByteReader {
}
