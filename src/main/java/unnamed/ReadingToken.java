package unnamed;

/** The reading that a ZenzReadingSnapshot was taken for; the callers use no member of it. */
public final class ReadingToken {
}
