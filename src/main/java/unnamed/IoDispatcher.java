/*
 * Singleton executor that forwards work to the unlimited IO scheduler, wrapped in a parallelism
 * limit read from the kotlinx.coroutines.io.parallelism property; close always throws.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class IoDispatcher extends AbstractCloseable implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final BaseResource dispatcher;

    static {
        BaseResource base = IoSchedulers.UNLIMITED;
        int cpuCount = SystemInfo.cpuCount;
        // The default is the larger of 64 and the CPU count: 64 on an 8-core device, 96 on a
        // 96-core one.
        int parallelism = CompatUtils.getSystemIntProperty(64 >= cpuCount ? 64 : cpuCount, 12, "kotlinx.coroutines.io.parallelism");
        base.getClass();
        ObjectEquality.checkParallelism(parallelism);
        // The limit wrapper is added only when the cap is below the scheduler's maximum pool size;
        // otherwise the base runs unwrapped.
        if (parallelism < SchedulerConfig.maxPoolSize) {
            ObjectEquality.checkParallelism(parallelism);
            base = new LimitedParallelDispatcher(base, parallelism);
        }
        dispatcher = base;
    }

    @Override
    public final void dispatch(ContextElement emptyContext, Runnable runnable) {
        dispatcher.dispatch(emptyContext, runnable);
    }

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void execute(Runnable runnable) {
        // Plain Executor calls run with the empty context.
        submit(EmptyContext.INSTANCE, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
