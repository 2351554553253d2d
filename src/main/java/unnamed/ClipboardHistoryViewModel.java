package unnamed;

import androidx.lifecycle.ViewModel;

/** The clipboard history screen's view model: the clipboard repository that its tasks run on. */
public final class ClipboardHistoryViewModel extends ViewModel {
    public final ImeKeyHandler repository;

    public ClipboardHistoryViewModel(ImeKeyHandler repository) {
        this.repository = repository;
    }
}
