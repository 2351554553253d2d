package unnamed;

/** A handle on an open model or media session. */
public interface SessionHandle {
}
