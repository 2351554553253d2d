/*
 * Disposable handle offering cancellation, a child select clause, result awaiting, iteration and
 * resumption with an Outcome, plus a shared EMPTY_HANDLE.
 */
package unnamed;

import kotlinx.coroutines.selects.SelectClause1;

import java.util.concurrent.CancellationException;

public interface JobHandle extends Disposable {
    public static final ChannelDefaults EMPTY_HANDLE = ChannelDefaults.instance;

    void cancelInternal(CancellationException cancellationException);

    SelectClause1 getChildren();

    Object awaitResult();

    ChannelIterator iterator();

    Object resume(Outcome outcome);
}
