package unnamed;

/** Base of AbstractTimedTask; the kind byte only picks the constructor. */
public abstract class TaskBase {
    public TaskBase(byte kind) {
    }
}
