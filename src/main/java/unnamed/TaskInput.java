package unnamed;

/** A value that SuspendStateMachine2 keeps across a suspension of SuspendingTask.execute; the first commit calls none of its members. */
public interface TaskInput {
}
