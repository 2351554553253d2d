/*
 * Recycler view holder for a floating formula candidate. It looks up the formula view and the
 * badge text view by id, and routes taps on the whole row to a SwitchingClickListener built with
 * this holder, the adapter and code 11.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ime_service.adapters.FormulaView;

public final class FormulaViewHolder extends RecyclerView.ViewHolder {
    public final FormulaView formulaView;
    public final TextView badgeView;
    public final CandidateListAdapter adapter;

    public FormulaViewHolder(CandidateListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.floating_formula_view);
        this.formulaView = (FormulaView) findViewById;
        View findViewById2 = view.findViewById(R.id.floating_formula_badge);
        this.badgeView = (TextView) findViewById2;
        this.itemView.setOnClickListener(new SwitchingClickListener(
                this,
                adapter,
                (byte) 11));
    }
}
