/*
 * Looks up the four views of one suggestion row once, when the holder is created, and keeps them
 * in fields for binding: the formula view and the text, yomi and type text views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.textview.MaterialTextView;
import com.obvino.markdownhelperkeyboard.ime_service.adapters.FormulaView;

public final class SuggestionViewHolder2 extends RecyclerView.ViewHolder {
    @NonNull
    public final FormulaView formulaView;
    @NonNull
    public final MaterialTextView textView;
    @NonNull
    public final MaterialTextView yomiTextView;
    @NonNull
    public final MaterialTextView typeTextView;

    public SuggestionViewHolder2(@NonNull View itemView) {
        super(itemView);

        View viewById = itemView.findViewById(R.id.suggestion_item_formula_view);
        // Calling getClass() on each lookup result makes a missing view fail during construction
        // with a NullPointerException rather than at a later use.
        viewById.getClass();
        formulaView = (FormulaView) viewById;
        viewById = itemView.findViewById(R.id.suggestion_item_text_view);
        viewById.getClass();
        textView = (MaterialTextView) viewById;
        viewById = itemView.findViewById(R.id.suggestion_item_yomi_text_view);
        viewById.getClass();
        yomiTextView = (MaterialTextView) viewById;
        viewById = itemView.findViewById(R.id.suggestion_item_type_text_view);
        viewById.getClass();
        typeTextView = (MaterialTextView) viewById;
    }
}
