package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class RepositoryViewModel extends CloseableStore {

    public final ConverterHolder repository;
    public final StateFlowHolder state;
    public final ImportRequest events;
    public final Deferred2 eventFlow;

    public RepositoryViewModel(ConverterHolder repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        // Entries are exposed as state that starts with an empty list and is shared in the
        // view-model scope. 5000 ms is the first policy value.
        this.state = ObjectEquality.stateIn(
                repository.observeEntries(),
                ColorAndUiUtils.getViewModelScope(this),
                new SubscriptionPolicy(5_000L, Long.MAX_VALUE),
                EmptyLists.INSTANCE
        );
        this.events = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.eventFlow = new Deferred2(this.events, false);
    }
}
