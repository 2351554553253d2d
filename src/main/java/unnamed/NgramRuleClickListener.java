/*
 * Handles the confirm button of an n-gram rule dialog. It validates the adjustment text, reads a
 * word plus left and right feature ids from each dialog row, and saves the rule through the
 * fragment's view model. Invalid input either shows a toast or stops silently, and in both cases
 * nothing is saved. Rows before startIndex are skipped, and the rule is attached to parent when
 * one is given.
 */
package unnamed;

import kotlin.ranges.IntRange;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ngram_rule.ui.NgramRuleFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class NgramRuleClickListener implements DialogInterface.OnClickListener {

    public final NgramRuleFragment fragment;
    public final EditText adjustmentInput;
    /**
     * Items whose ids form the set of allowed feature ids passed to parseFeatureId.
     */
    public final List features;
    public final ArrayList rows;
    /**
     * Number of leading entries in rows that are not read.
     */
    public final int startIndex;
    public final ParentNode parent;

    public NgramRuleClickListener(NgramRuleFragment ngramRuleFragment, EditText editText, List list, ArrayList arrayList, int i, ParentNode parentNode) {
        this.fragment = ngramRuleFragment;
        this.adjustmentInput = editText;
        this.features = list;
        this.rows = arrayList;
        this.startIndex = i;
        this.parent = parentNode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The text is trimmed and then parsed; empty or non-numeric input gives null.
        Integer adjustment = NumberParsingKt.toIntOrNull(StringExtensions.trim(this.adjustmentInput.getText().toString()).toString());
        NgramRuleFragment ngramRuleFragment = this.fragment;
        if (adjustment == null) {
            Toast.makeText(ngramRuleFragment.requireContext(), R.string.ngram_rule_adjustment_invalid, 0).show();
            adjustment = null;
        } else if (!new IntRange(-10000, 10000).contains(adjustment)) {
            Toast.makeText(ngramRuleFragment.requireContext(), R.string.ngram_rule_adjustment_out_of_range, 0).show();
            adjustment = null;
        }
        if (adjustment != null) {
            int adjustmentValue = adjustment.intValue();
            HashSet hashSet = new HashSet();
            Iterator it = this.features.iterator();
            while (it.hasNext()) {
                hashSet.add(((ParsedLayoutItem) it.next()).id);
            }
            Iterable rowsToRead = kotlin.collections.CollectionsKt.drop(this.rows, this.startIndex);
            ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(rowsToRead, 10));
            Iterator it2 = rowsToRead.iterator();
            while (it2.hasNext()) {
                NgramRuleRow ngramRuleRow = (NgramRuleRow) it2.next();
                Integer leftId = ngramRuleFragment.parseFeatureId(ngramRuleRow.leftIdInput.getText().toString(), hashSet);
                Integer rightId = ngramRuleFragment.parseFeatureId(ngramRuleRow.rightIdInput.getText().toString(), hashSet);
                // A parseFeatureId result of Integer.MIN_VALUE in any row ends the click with
                // nothing written, while null ids are kept as null.
                if ((leftId != null && leftId.intValue() == Integer.MIN_VALUE) || (rightId != null && rightId.intValue() == Integer.MIN_VALUE)) {
                    return;
                }
                String word = StringExtensions.trim(ngramRuleRow.wordInput.getText().toString()).toString();
                // A blank word is stored as null rather than as an empty string.
                if (StringExtensions.isBlank(word)) {
                    word = null;
                }
                arrayList.add(new ItemTripleHolder(word, leftId, rightId));
            }
            NgramRuleViewModel ruleDatabase = ngramRuleFragment.getRuleDatabase();
            ParentNode parentNode = this.parent;
            Integer parentId = parentNode != null ? Integer.valueOf(parentNode.id) : null;
            NgramRuleForm ngramRuleForm = new NgramRuleForm(parentId, arrayList, adjustmentValue);
            // A missing parent becomes 0 in the built rule, while the form itself keeps null.
            int parentIdValue = parentId != null ? parentId.intValue() : 0;
            ArrayList arrayList3 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(arrayList, 10));
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                ItemTripleHolder nodeFeatureInput = (ItemTripleHolder) it3.next();
                arrayList3.add(new ItemTripleHolder(nodeFeatureInput.getWord(), nodeFeatureInput.getLeftId(), nodeFeatureInput.getRightId()));
            }
            // Clamps the adjustment to [-10000, 10000] again; after the earlier range check this
            // leaves it unchanged.
            NgramRule itemRecord = KeyboardLayoutUtils.buildProximityData(arrayList3, parentIdValue, KeyboardUtils.coerceInInt(ngramRuleForm.adjustment, -10000, 10000));
            // The save runs as a coroutine in the view model's scope, so it continues after the
            // dialog closes and ends with the view model.
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(ruleDatabase), null, null, new CandidateSaveTask(ruleDatabase, itemRecord, ngramRuleForm, null, (byte) 5), 3);
        }
    }
}
