package unnamed;

import android.view.View;

/** The candidate area's parts, measured together for its height. */
public final class CandidateLayout {
    public final View toolbar;
    public final View suggestionBar;
    public final View candidateList;

    public CandidateLayout(View toolbar, View suggestionBar, View candidateList) {
        this.toolbar = toolbar;
        this.suggestionBar = suggestionBar;
        this.candidateList = candidateList;
    }
}
