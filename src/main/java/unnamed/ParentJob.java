package unnamed;

/**
 * A job that can be cancelled with a cause and exposes its parent job.
 */
public interface ParentJob extends OnChangedListener {
    boolean cancelWith(Throwable th);

    CoroutineJob getParent();
}
