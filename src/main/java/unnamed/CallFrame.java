package unnamed;

/** A value that SuspendingCall keeps across a suspension of SuspendOwner.run; the first commit calls none of its members. */
public interface CallFrame {
}
