/*
 * Holds the suspended locals and the resume value for a suspending call of
 * GemmaModelStore.loadModel. When resumed, it stores the incoming value, sets the sign bit of
 * resultFlags, and calls loadModel again with itself as the continuation.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

import java.io.File;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileLoadStateMachine extends ContinuationImpl {
    public int index;
    public boolean flag;
    public File file;
    public Mutex state;
    public Object result;
    public final GemmaModelStore owner;
    public int resultFlags;

    public FileLoadStateMachine(GemmaModelStore gemmaModelStore, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = gemmaModelStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        // Every resume passes false as the first argument, whatever the original call passed.
        return this.owner.loadModel(false, this);
    }
}
