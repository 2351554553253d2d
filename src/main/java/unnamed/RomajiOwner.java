package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The Gemma prompt template screen's view model: the template repository, under the two names
 * that its tasks read (repository to write a template, valueStore to seed and read the table).
 */
public final class RomajiOwner extends ViewModel {
    public final SyncUseCase repository;
    public final SyncUseCase valueStore;

    public RomajiOwner(SyncUseCase repository) {
        this.repository = repository;
        this.valueStore = repository;
    }
}
