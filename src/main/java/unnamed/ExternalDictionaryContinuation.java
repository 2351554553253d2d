/*
 * Keeps the resume state for ExternalDictionarySettingsFragment.runDictionaryTask while it is
 * suspended. When the suspended call resumes, invokeSuspend stores the value, sets the sign bit of
 * suspendState, and calls runDictionaryTask again with this object.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.external_dictionary.ExternalDictionarySettingsFragment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExternalDictionaryContinuation extends ContinuationImpl {
    public ExternalDictionarySettingsFragment capturedFragment;
    public final ExternalDictionarySettingsFragment fragment;
    public int suspendState;
    public Object result;

    public ExternalDictionaryContinuation(ExternalDictionarySettingsFragment externalDictionarySettingsFragment, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.fragment = externalDictionarySettingsFragment;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumed call. The first argument is null, so the resumed
        // task takes its state from this continuation.
        this.suspendState |= Integer.MIN_VALUE;
        return this.fragment.runDictionaryTask(null, this);
    }
}
