/*
 * Function0 that runs one of three optional callbacks held by an ExecutorHolder. Kind 0 picks
 * onPrimaryAction, 1 picks onSecondaryAction, and any other value picks onTertiaryAction; Unit is
 * returned in every case.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ScopeCallbackInvoker implements Function0 {
    public final byte kind;
    public final ExecutorHolder holder;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The callback is read from the holder each time invoke runs, so the holder's
                // current value is used; a null callback is skipped silently.
                Function0 primary = this.holder.onPrimaryAction;
                if (primary != null) {
                    primary.invoke();
                }
                return UnitValue.INSTANCE;
            case 1:
                Function0 secondary = this.holder.onSecondaryAction;
                if (secondary != null) {
                    secondary.invoke();
                }
                return UnitValue.INSTANCE;
            default:
                Function0 tertiary = this.holder.onTertiaryAction;
                if (tertiary != null) {
                    tertiary.invoke();
                }
                return UnitValue.INSTANCE;
        }
    }

    public ScopeCallbackInvoker(ExecutorHolder executorHolder, byte b) {
        this.kind = b;
        this.holder = executorHolder;
    }
}
