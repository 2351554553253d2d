package unnamed;

/** Marks a holder that takes Matroska element values. */
public interface ElementProcessor {
}
