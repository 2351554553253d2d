/*
 * Keeps the resume state for ItemMapper.mapItems. On resume it stores the result, sets the sign
 * bit of suspendState to mark a resumption, and calls mapItems again with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemMapperContinuation extends ContinuationImpl {
    public final ItemMapper owner;
    public int suspendState;
    public Object result;

    public ItemMapperContinuation(ItemMapper itemMapper, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = itemMapper;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return this.owner.mapItems(this);
    }
}
