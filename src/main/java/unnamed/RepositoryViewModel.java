/*
 * Exposes the repository's entries as state scoped to the view model, starting from an empty list,
 * along with a one-way event stream backed by a channel.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.channels.BufferOverflow;

public final class RepositoryViewModel extends CloseableStore {

    public final ConverterHolder repository;
    public final StateFlowHolder state;
    public final Channel events;
    public final Flow eventFlow;

    public RepositoryViewModel(ConverterHolder repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        // WhileSubscribed(5000, Long.MAX_VALUE) keeps collecting upstream for 5 seconds after the
        // last subscriber leaves and never expires the cached value.
        this.state = ObjectEquality.stateIn(
                repository.observeEntries(),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5_000L, Long.MAX_VALUE),
                EmptyLists.INSTANCE
        );
        // Capacity -2 is Channel.BUFFERED, and senders suspend once the buffer is full;
        // receiveAsFlow hands each event to only one collector.
        this.events = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.eventFlow = FlowKt.receiveAsFlow(this.events);
    }
}
