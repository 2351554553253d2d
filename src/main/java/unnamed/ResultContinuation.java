package unnamed;

public final class ResultContinuation extends r40 {
    public String savedString;
    public Object result;
    public int suspendState;

    public final SuspendingTask owner;

    public ResultContinuation(SuspendingTask owner, r40 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks this call as a resumption and keeps the state in the lower
        // bits.
        this.suspendState |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
