package unnamed;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The text macro list screen's view model: its repository, a conflated channel of reload events,
 * a counter that each reload raises and the search text typed above the list.
 */
public final class RenderContext extends ViewModel {
    public final MacroRepository repository;
    public final Channel events = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
    public final MutableStateFlow counter = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow<String> searchQuery = StateFlowKt.MutableStateFlow("");

    public RenderContext(MacroRepository repository) {
        this.repository = repository;
    }
}
