package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of the candidate order screen, filled in by the fragment that builds them. */
public final class CandidateOrderRowBinding {
    public EditText candidateInput;
    public RadioGroup scopeGroup;
    public TextView scopeDescription;
    public ProgressBar loadingProgress;
    public TextView emptyText;
    public Button addButton;
    public Button clearButton;
    public RecyclerView savedList;
    public TextView savedEmptyText;
    public Button deleteButton;
}
