package unnamed;

import androidx.lifecycle.ViewModel;

/** The n-gram rule screen's view model: the rule repository that its tasks run on. */
public final class NgramRuleViewModel extends ViewModel {
    public final NgramRuleRepository repository;

    public NgramRuleViewModel(NgramRuleRepository repository) {
        this.repository = repository;
    }
}
