/*
 * RecyclerView adapter for the floating candidate list that picks one of three row layouts per
 * item: string candidates, formula previews, and a pager row at a fixed position. Display settings
 * such as text size, colour, highlighting, label style and font snapshot live in adapter fields
 * that the view holders read back through their owner reference while binding. The selected
 * position and selection state drive the activated look. Changing the position notifies only the
 * affected rows, while changing the selection state redraws the whole list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.core.R;
import com.obvino.core.data.floating_candidate.CandidateItem;
import com.obvino.core.ui.font.KeyboardFontApplicator;
import com.obvino.core.ui.font.KeyboardFontSnapshot;
import com.obvino.markdownhelperkeyboard.ime_service.adapters.CandidateCharacterTextView;
import com.obvino.markdownhelperkeyboard.ime_service.adapters.FormulaView;

import java.util.Objects;
import kotlin.jvm.functions.Function0;

public final class CandidateListAdapter extends DiffListAdapter {
    /**
     * When null, string rows fall back to the holder's default colour list and formula rows to the
     * keyboard_icon_color resource.
     */
    public Integer textColor;
    public boolean highlightEnabled;
    public IMEActionHandler onItemClickListener;
    public Function0 onItemLongClickListener;
    /**
     * Fixed index 5; the row at this position always uses view type 2, the pager layout, whatever
     * the item holds.
     */
    public final byte pagerPosition;
    public KeyboardFontSnapshot fontSnapshot;
    /**
     * Used only to parse formula source text when binding formula rows.
     */
    public final Clock formulaRenderer;
    public float textSize;
    /**
     * True shows the item's character label beside each string candidate, false shows its plain
     * label.
     */
    public boolean useCharacterLabel;
    public SelectionState selectionState;
    /**
     * -1 means no selection; any other value is the adapter position drawn as activated.
     */
    public int selectedPosition;

    public CandidateListAdapter() {
        super(new ItemDiffCallback((byte) 17));
        this.pagerPosition = 5;
        this.fontSnapshot = KeyboardFontApplicator.INSTANCE.getProcessSnapshot();
        this.formulaRenderer = new Clock();
        this.textSize = 14.0f;
        this.useCharacterLabel = true;
        this.selectionState = new SelectionState();
        this.selectedPosition = -1;
    }

    public final CandidateItem getSelectedItem() {
        int itemCount = getItemCount();
        int i = this.selectedPosition;
        // Returns null when nothing is selected or when the stored position is outside the current
        // item count, for example after the list shrank below it.
        if (i < 0 || i >= itemCount) {
            return null;
        }
        return (CandidateItem) getItem(i);
    }

    public final void setSelectionState(SelectionState selectionState) {
        // Skips the full rebind when the new state equals the current one, since
        // notifyDataSetChanged redraws every row.
        if (ObjectEquality.areEqual(this.selectionState, selectionState)) {
            return;
        }
        this.selectionState = selectionState;
        notifyDataSetChanged();
    }

    public final void setSelectedPosition(int i) {
        int i2 = this.selectedPosition;
        this.selectedPosition = i;
        Logger2 logger = EmptyCache.defaultValue;
        Object[] emptyArray = new Object[0];
        logger.getClass();
        Logger2.log(emptyArray);
        // Only the previous and the new rows are rebound so the highlight moves; -1 on either side
        // skips that notify. For example, moving from 2 to 4 refreshes rows 2 and 4.
        if (i2 != -1) {
            notifyItemChanged(i2);
        }
        if (i != -1) {
            notifyItemChanged(i);
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // The pager item sits at a fixed position in the list.
        if (i == this.pagerPosition) {
            return 2;
        }
        // Items carrying formula source get type 3 (formula layout) and all others get type 1
        // (string layout); these codes must match the branches in onCreateViewHolder.
        return ((CandidateItem) getItem(i)).getFormulaSource() != null ? 3 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        viewHolder.getClass();
        // Every holder type gets the activated state, so the selection look shows regardless of
        // layout.
        viewHolder.itemView.setActivated(i == this.selectedPosition);
        CandidateItem candidateItem = (CandidateItem) getItem(i);
        if (viewHolder instanceof CandidateViewHolder) {
            CandidateViewHolder candidateViewHolder = (CandidateViewHolder) viewHolder;
            candidateItem.getClass();
            boolean isSelected = i == this.selectedPosition;
            TextView labelView = candidateViewHolder.labelView;
            TextView textView = candidateViewHolder.textView;
            textView.setText(candidateItem.getWord());
            CandidateListAdapter owner = candidateViewHolder.owner;
            // Size and colour are read from the adapter through the holder's owner reference, so a
            // change to these fields shows on the next bind.
            textView.setTextSize(owner.textSize);
            Integer color = owner.textColor;
            if (color != null) {
                textView.setTextColor(color.intValue());
            } else {
                // A null textColor restores the holder's default colour list, so a recycled row
                // does not keep a colour from an earlier bind.
                textView.setTextColor(candidateViewHolder.defaultTextColors);
            }
            // The cast requires the string layout's text view to be a CandidateCharacterTextView;
            // setCandidate receives the selection flag and selection state for highlighting.
            CandidateCharacterTextView characterTextView = (CandidateCharacterTextView) textView;
            CandidateCharacterTextView.setCandidate(characterTextView, candidateItem.getWord(), owner.highlightEnabled, 0,
                    isSelected, owner.selectionState, null, 36);
            String label = owner.useCharacterLabel ? candidateItem.getCharacterLabel() : candidateItem.getLabel();
            labelView.setText(label);
            // An empty label is hidden with GONE, so it takes no space instead of leaving a blank
            // gap.
            labelView.setVisibility(label.length() == 0 ? View.GONE : View.VISIBLE);
            // The label copies the candidate text's current colour, which setCandidate may have
            // changed.
            labelView.setTextColor(characterTextView.getCurrentTextColor());
            labelView.setContentDescription(label);
        } else if (viewHolder instanceof FormulaViewHolder) {
            FormulaViewHolder formulaViewHolder = (FormulaViewHolder) viewHolder;
            candidateItem.getClass();
            TextView badgeView = formulaViewHolder.badgeView;
            CandidateListAdapter owner = formulaViewHolder.adapter;
            FormulaView formulaView = formulaViewHolder.formulaView;
            String formulaSource = candidateItem.getFormulaSource();
            // When there is no source, or parse yields null, parsedFormula stays null; that clears
            // the presentation and leaves the view to show fallback text.
            ParsedFormula parsedFormula = formulaSource != null ? owner.formulaRenderer.parse(formulaSource) : null;
            // Candidate type 54 renders as TeX and every other type as Unicode; the same type code
            // also picks the badge below.
            FormulaNotation notation = candidateItem.getCandidateType() == 54 ? FormulaNotation.TEX : FormulaNotation.UNICODE;
            formulaView.setPresentation(parsedFormula != null
                    ? new FormulaPresentation(parsedFormula.expression, parsedFormula.layout, parsedFormula.metrics, notation)
                    : null);
            String fallbackText = null;
            // Fallback text is set only when no formula was parsed: the item's fallback text, or
            // else its word. Otherwise it is set to null, so a recycled view does not show stale
            // fallback.
            if (parsedFormula == null) {
                fallbackText = candidateItem.getFormulaFallbackText();
                if (fallbackText == null) {
                    fallbackText = candidateItem.getWord();
                }
            }
            formulaView.setFallbackText(fallbackText);
            formulaView.setFormulaTextSizeSp(owner.textSize);
            Integer color = owner.textColor;
            int formulaColor = color != null
                    ? color
                    : formulaViewHolder.itemView.getContext().getColor(R.color.keyboard_icon_color);
            formulaView.setFormulaTextColor(formulaColor);
            Context context = formulaViewHolder.itemView.getContext();
            context.getClass();
            // Badge strings come from a localized context rather than from the view's own context.
            Context localizedContext = ContextHelper.localizedContext(context);
            byte candidateType = candidateItem.getCandidateType();
            // Types 54, 53, 49 and 50 each map to their own badge string; any other type gets an
            // empty badge.
            badgeView.setText(candidateType == 54 ? localizedContext.getString(com.emysti.edou.R.string.candidate_badge_formula_tex)
                    : candidateType == 53 ? localizedContext.getString(com.emysti.edou.R.string.candidate_badge_formula_unicode)
                    : candidateType == 49 ? localizedContext.getString(com.emysti.edou.R.string.candidate_badge_calculation)
                    : candidateType == 50 ? localizedContext.getString(com.emysti.edou.R.string.candidate_badge_unit_conversion)
                    : "");
            badgeView.setTextColor(formulaColor);
        } else if (viewHolder instanceof TextItemViewHolder) {
            TextItemViewHolder textItemViewHolder = (TextItemViewHolder) viewHolder;
            String word = candidateItem.getWord();
            word.getClass();
            textItemViewHolder.textView.setText(word);
        }
        // Fonts are applied after the content so each row gets the current font snapshot; on
        // formula rows only the badge gets it.
        if (viewHolder instanceof CandidateViewHolder) {
            KeyboardFontApplicator keyboardFontApplicator = KeyboardFontApplicator.INSTANCE;
            CandidateViewHolder candidateViewHolder2 = (CandidateViewHolder) viewHolder;
            keyboardFontApplicator.apply(candidateViewHolder2.textView, this.fontSnapshot);
            keyboardFontApplicator.apply(candidateViewHolder2.labelView, this.fontSnapshot);
        } else if (viewHolder instanceof FormulaViewHolder) {
            KeyboardFontApplicator.INSTANCE.apply(((FormulaViewHolder) viewHolder).badgeView, this.fontSnapshot);
        } else if (viewHolder instanceof TextItemViewHolder) {
            KeyboardFontApplicator.INSTANCE.apply(((TextItemViewHolder) viewHolder).textView, this.fontSnapshot);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // View types 1, 2 and 3 map to the string, pager and formula layouts. Any other type is
        // reported through ErrorReporter.fail and returns null.
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    return new FormulaViewHolder(this, Objects.requireNonNull(from.inflate(com.emysti.edou.R.layout.floating_candidate_list_item_formula, viewGroup, false)));
                }
                ErrorReporter.fail("Invalid view type");
                return null;
            }
            return new TextItemViewHolder(this, Objects.requireNonNull(from.inflate(com.emysti.edou.R.layout.floating_candidate_list_item_pager, viewGroup, false)));
        }
        return new CandidateViewHolder(this, Objects.requireNonNull(from.inflate(com.emysti.edou.R.layout.floating_candidate_list_item_string, viewGroup, false)));
    }
}
