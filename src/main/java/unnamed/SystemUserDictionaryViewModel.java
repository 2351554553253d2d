package unnamed;

import androidx.lifecycle.ViewModel;

/** The system user dictionary builder's view model, over its repository (graph id 96). */
public final class SystemUserDictionaryViewModel extends ViewModel {
    public final UserDictionaryRepository repository;

    public SystemUserDictionaryViewModel(UserDictionaryRepository repository) {
        this.repository = repository;
    }
}
