package unnamed;

import androidx.lifecycle.ViewModel;

/** The delete key flick targets screen's view model, over the reading repository (graph id 92). */
public final class AppSettingsViewModel extends ViewModel {
    public final ReadingRepository repository;

    public AppSettingsViewModel(ReadingRepository repository) {
        this.repository = repository;
    }
}
