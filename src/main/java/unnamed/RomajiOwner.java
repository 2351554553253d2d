package unnamed;

import androidx.lifecycle.ViewModel;
import java.util.Collections;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The Gemma prompt template screen's view model: the template repository, under the two names
 * that its tasks read (repository to write a template, valueStore to seed and read the table).
 */
public final class RomajiOwner extends ViewModel {
    public final SyncUseCase repository;
    public final SyncUseCase valueStore;
    /** The templates, in the table's order, while the screen's load collects them. */
    public final MutableStateFlow templates = StateFlowKt.MutableStateFlow(Collections.emptyList());

    public RomajiOwner(SyncUseCase repository) {
        this.repository = repository;
        this.valueStore = repository;
    }
}
