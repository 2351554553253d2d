package unnamed;

import android.view.inputmethod.InputConnection;

/** One queued edit request of TextEditTracker: the connection and editor generation it was made for, and its request id. */
public final class CandidateItem2 {
    public final InputConnection connection;
    public final long generation;
    public final Long target;

    public CandidateItem2(InputConnection connection, long generation, Long target) {
        this.connection = connection;
        this.generation = generation;
        this.target = target;
    }
}
