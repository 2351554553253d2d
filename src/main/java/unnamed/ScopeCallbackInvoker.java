package unnamed;

public final class ScopeCallbackInvoker implements NoArgFunction {
    public final byte kind;
    public final ExecutorHolder holder;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                NoArgFunction primary = this.holder.primaryCallback;
                if (primary != null) {
                    primary.invoke();
                }
                return UnitValue.INSTANCE;
            case 1:
                NoArgFunction secondary = this.holder.secondaryCallback;
                if (secondary != null) {
                    secondary.invoke();
                }
                return UnitValue.INSTANCE;
            default:
                NoArgFunction tertiary = this.holder.tertiaryCallback;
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
