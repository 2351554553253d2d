/*
 * Resumes SettingsRepository.runSuspendedTask. invokeSuspend records the value it was resumed with
 * in result, sets the top bit of stateBits, and calls runSuspendedTask again with null and this
 * object, whose other fields stay available to it.
 */
package unnamed;

import kotlinx.coroutines.Job;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlerContinuation extends ContinuationImpl {
    public SettingsRepository entry;
    public Job chunk;
    public FontFetcher sink;
    public Object result;
    public int stateBits;
    public final SettingsRepository owner;

    public HandlerContinuation(SettingsRepository requestHandler, ContinuationImpl r) {
        super(r);
        this.owner = requestHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= 0x80000000;
        return this.owner.runSuspendedTask(null, this);
    }
}
