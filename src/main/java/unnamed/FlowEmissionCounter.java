/*
 * Acts as a fold step over a coroutine context, counting elements that match the held collector's
 * context. For each element it looks up the collector's element under the same key. For an
 * ordinary key, the count goes up by 1 when that lookup returns the very same object; otherwise
 * the count becomes Integer.MIN_VALUE. For the job key, it walks the emitting job's parent chain
 * and throws if the chain never reaches the collector's job, which reports an emission from
 * another coroutine.
 */
package unnamed;

import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function2;

public final class FlowEmissionCounter extends ArityFunction implements Function2 {
    public final FlowCollectorHolder $safeCollector;

    public FlowEmissionCounter(FlowCollectorHolder flowCollectorHolder) {
        super(2);
        this.$safeCollector = flowCollectorHolder;
    }

    @Override
    public final Object invoke(Object count, Object element) {
        int intValue = ((Number) count).intValue();
        CoroutineElement coroutineElement = (CoroutineElement) element;
        CoroutineElementKey key = coroutineElement.getKey();
        CoroutineElement collectorElement = this.$safeCollector.context.getOrCreate(key);
        // Only elements under this key are cast to Job and checked by ancestry; every other key
        // needs an identical element.
        if (key != KeyboardHelper.TYPE_FIVE) {
            // Integer.MIN_VALUE marks a mismatch; later additions of 1 leave it far below any
            // count that a fully matching context could reach.
            return coroutineElement != collectorElement ? Integer.MIN_VALUE : intValue + 1;
        }
        Job expectedJob = (Job) collectorElement;
        Job job = (Job) coroutineElement;
        // Walk up the parent chain until the expected job or a non-child job is reached.
        while (true) {
            if (job != null) {
                if (job == expectedJob || !(job instanceof ChildJobMarker)) {
                    break;
                }
                JobBase jobBase = (JobBase) job;
                // The parent handle is read with a volatile Unsafe read at a fixed field offset,
                // so a parent set from another thread is seen.
                ChildJoin parentHandle = (ChildJoin) UnsafeAccess.UNSAFE.getObjectVolatile(jobBase, JobBase.PARENT_HANDLE_OFFSET);
                job = parentHandle != null ? parentHandle.getParent() : null;
            } else {
                job = null;
                break;
            }
        }
        if (job == expectedJob) {
            // When both the expected job and the end of the walk are null they match, but the
            // count stays unchanged instead of growing by 1.
            return expectedJob != null ? intValue + 1 : intValue;
        }
        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job + ", expected child of " + expectedJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
    }
}
