/*
 * Suspension state for SettingsRepository.fetchOverride, holding a mutex, an owning repository and
 * a job across suspension. On resume, invokeSuspend records the result, sets label's sign bit and
 * re-enters fetchOverride with a null argument so it continues from these fields.
 */
package unnamed;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpSuspendContinuation extends ContinuationImpl {
    public Object result;
    public final SettingsRepository service;
    public int label;
    public Mutex target;
    public SettingsRepository owner;
    public Job session;

    public OpSuspendContinuation(SettingsRepository edouSyncService, ContinuationImpl completion) {
        super(completion);
        this.service = edouSyncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.fetchOverride(null, this);
    }
}
