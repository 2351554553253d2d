package com.obvino.markdownhelperkeyboard.ngram_rule.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.Set;

import unnamed.DialogClickListener;
import unnamed.NgramRuleViewModel;

/** The n-gram rules that raise or lower the cost of word sequences; delete them all from here. */
public final class NgramRuleFragment extends ListScreenFragment {

    public final NgramRuleViewModel getViewModel() {
        return activityFactoryViewModel(NgramRuleViewModel.class);
    }

    /** The view model, which stores the rules. */
    public final NgramRuleViewModel getRuleDatabase() {
        return getViewModel();
    }

    /**
     * The part-of-speech id typed in text: null when text is blank, the id when it is one of
     * validIds, and Integer.MIN_VALUE (after telling the user) when it is not a known id.
     */
    public final Integer parseFeatureId(String text, Set validIds) {
        String trimmed = text.trim();
        if (trimmed.isEmpty()) return null;
        try {
            int id = Integer.parseInt(trimmed);
            if (validIds.contains(id)) return id;
        } catch (NumberFormatException e) {
            // Not a number: reported below like an unknown id.
        }
        Toast.makeText(requireContext(), getString(R.string.ngram_rule_feature_id_invalid, trimmed), Toast.LENGTH_SHORT).show();
        return Integer.MIN_VALUE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        root.addView(button(context, R.string.delete_all, v -> confirmDelete(R.string.delete_all, new DialogClickListener(this, (byte) 11))));
        return root;
    }
}
