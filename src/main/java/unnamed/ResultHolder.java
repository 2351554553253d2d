/*
 * Immutable holder pairing a RemoteCallApiCall with an int index and a ResultTarget; it has no
 * behavior of its own.
 */
package unnamed;

public final class ResultHolder {
    public final RemoteCallApiCall source;
    public final int index;
    public final ResultTarget target;

    public ResultHolder(RemoteCallApiCall remoteCallApiCall, int i10, ResultTarget resultTarget) {
        this.source = remoteCallApiCall;
        this.index = i10;
        this.target = resultTarget;
    }
}
