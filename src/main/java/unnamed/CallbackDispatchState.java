/*
 * A resolution node that sets its kind from the run type and, on its first resolution only, stores
 * the value and applies every dependent.
 */
package unnamed;

import java.util.ArrayList;

public class CallbackDispatchState extends ResolutionNode {
    public int depth;

    public CallbackDispatchState(LayoutRun run) {
        super(run);
        // Kind 2 for horizontal runs, kind 3 for any other run.
        if (run instanceof HorizontalLayoutRun) {
            this.kind = 2;
        } else {
            this.kind = 3;
        }
    }

    @Override // ResolutionNode
    public final void resolve(int i) {
        // Repeat calls return early, so the first value wins and dependents are applied once.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.resolvedValue = i;
        ArrayList dependents = this.dependents;
        int size = dependents.size();
        int index = 0;
        while (index < size) {
            Object obj = dependents.get(index);
            index++;
            Dependency dependency = (Dependency) obj;
            dependency.apply(dependency);
        }
    }
}
