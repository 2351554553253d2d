package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for a Play services call's result callback (sign-in/analytics services are not
 * rebuilt): completes the call's task with the result it gets.
 */
public class TaskCallback {
    public final TaskCompletionSource source;
    public final Object extra;

    public TaskCallback(TaskCompletionSource source, Object extra) {
        this.source = source;
        this.extra = extra;
    }

    public void complete(Object result) {
        this.source.trySetResult(result);
    }
}
