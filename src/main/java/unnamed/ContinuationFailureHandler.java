/*
 * Handles a failure on a chain of nodes by giving a fresh handler, with the same dispatcher,
 * callback and value, to each following node in turn. Once the chain runs out, it completes the
 * dispatcher with the resolved value.
 */
package unnamed;

import kotlinx.coroutines.JobSupport;

public final class ContinuationFailureHandler extends AbstractJobHolder {
    public final JobSupport dispatcher;
    public final CompletionRecord callback;
    public final Node2 node;
    public final Object value;

    public ContinuationFailureHandler(JobSupport dispatcher, CompletionRecord callback, Node2 node, Object value) {
        super();
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.node = node;
        this.value = value;
    }

    @Override
    public final void onError(Throwable throwable) {
        // Wait on the next pending node; complete once none is left to wait for
        Node2 nextNode = JobSupport.nextNode(node);
        if (nextNode != null) {
            do {
                boolean cancelParent = false;
                ContinuationFailureHandler jobHolder = new ContinuationFailureHandler(dispatcher, callback, nextNode, value);
                // Anything other than SUSPENDED returns at once and skips completion here;
                // SUSPENDED moves the loop on to the following node.
                Status2 v = HiltUtils.dispatch(nextNode.job, cancelParent, jobHolder, 1);
                if (v != (Status2.SUSPENDED))
                    return;
            } while ((nextNode = JobSupport.nextNode(nextNode)) != null);
        }
        dispatcher.complete(dispatcher.resolve(callback, value));
    }
}
