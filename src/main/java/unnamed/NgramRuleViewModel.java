package unnamed;

import androidx.lifecycle.ViewModel;

/** The n-gram rule screen's view model: the rule repository that its tasks run on. */
public final class NgramRuleViewModel extends ViewModel {
    public final NgramRuleRepository repository;
    /** Reloads what the screen shows after a write to the rules (SuspendBranchTask kind 3); the screen sets it. */
    public RefreshTarget refresher = () -> { };

    public NgramRuleViewModel(NgramRuleRepository repository) {
        this.repository = repository;
    }
}
