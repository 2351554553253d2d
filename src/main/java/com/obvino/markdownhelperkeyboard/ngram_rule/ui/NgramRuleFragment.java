package com.obvino.markdownhelperkeyboard.ngram_rule.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import unnamed.ApplicationComponentImpl;
import unnamed.BuildersKt;
import unnamed.DialogClickListener;
import unnamed.DictionaryKey;
import unnamed.DictionaryProvider;
import unnamed.DispatchFunction;
import unnamed.KeyboardTaskFunction;
import unnamed.ItemTripleHolder;
import unnamed.NgramRule;
import unnamed.NgramRuleClickListener;
import unnamed.NgramRuleListItem;
import unnamed.NgramRuleRow;
import unnamed.NgramRuleViewModel;
import unnamed.ParentNode;
import unnamed.RowDeleteFunction;
import unnamed.StreamReader;
import unnamed.TextListAdapter;

/** The n-gram rules that raise or lower the cost of word sequences: listed, added, edited and deleted here. */
public final class NgramRuleFragment extends ListScreenFragment {

    /** The part-of-speech ids offered ("id label" entries of id.def), loaded when the rule form first opens. */
    public final List features = new ArrayList();

    /** Reads the "id label" lines of the ID_DEF dictionary file into features, as the system user dictionary builder reads its context ids. */
    private void loadFeatures() {
        DictionaryProvider provider = (DictionaryProvider) ((ApplicationComponentImpl) ((GeneratedComponentManager) requireContext().getApplicationContext())
                .generatedComponent()).dictionaryRepositoryProvider.get();
        String text = new String((byte[]) provider.readDictionaryFile(DictionaryKey.ID_DEF, new StreamReader(provider, (byte) 0)), StandardCharsets.UTF_8);
        for (String line : text.split("\n")) {
            Object item = new KeyboardTaskFunction((byte) 0).invoke(line);
            if (item != null) features.add(item);
        }
    }
    /** The stored rules as last listed. */
    private List rules = new ArrayList();
    private TextListAdapter adapter;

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
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, R.string.add_string, v -> new MaterialAlertDialogBuilder(context).setTitle(R.string.ngram_rule_length_title)
                .setItems(new CharSequence[]{"2", "3", "4", "5"}, (dialog, which) -> showForm(null, which + 2)).show()));
        buttons.addView(button(context, R.string.delete_all, v -> confirmDelete(R.string.delete_all, new DialogClickListener(this, (byte) 11))));
        root.addView(buttons);
        RecyclerView list = addList(root);
        adapter = new TextListAdapter(item -> ((NgramRuleListItem) item).title + "\n" + ((NgramRuleListItem) item).detail, item -> {
            for (Object rule : rules) {
                if (((NgramRule) rule).id == ((NgramRuleListItem) item).id) showForm((NgramRule) rule, ((NgramRule) rule).nodeCount);
            }
            return Unit.INSTANCE;
        });
        list.setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rules, read again on each change of ngram_rule (DispatchFunction kind 14).
        collect(FlowUtil.createFlow(getViewModel().repository.dao.getDatabase(), false, new String[]{"ngram_rule"}, new DispatchFunction((byte) 14)), (value, continuation) -> {
            rules = (List) value;
            List items = new ArrayList();
            for (Object rule : rules) {
                NgramRule r = (NgramRule) rule;
                // Guess: the title lists the nodes (DispatchFunction kind 15) and the detail the adjustment.
                items.add(new NgramRuleListItem(r.adjustment, (int) r.id, String.valueOf(r.id),
                        CollectionsKt.joinToString(nodes(r), " / ", "", "", -1, "...", new DispatchFunction((byte) 15)), String.valueOf(r.adjustment)));
            }
            adapter.submit(items);
            return Unit.INSTANCE;
        });
    }

    /** The nodes of rule, its padding ('' and -1) read back as open fields. */
    public static List nodes(NgramRule r) {
        String[] words = {r.node1Word, r.node2Word, r.node3Word, r.node4Word, r.node5Word};
        int[] leftIds = {r.node1LeftId, r.node2LeftId, r.node3LeftId, r.node4LeftId, r.node5LeftId};
        int[] rightIds = {r.node1RightId, r.node2RightId, r.node3RightId, r.node4RightId, r.node5RightId};
        List nodes = new ArrayList();
        for (int i = 0; i < r.nodeCount; i++) {
            nodes.add(new ItemTripleHolder(words[i].isEmpty() ? null : words[i], leftIds[i] == -1 ? null : leftIds[i], rightIds[i] == -1 ? null : rightIds[i]));
        }
        return nodes;
    }

    /**
     * The rule form: the adjustment and one row (word, left id, right id) per node; Save stores it
     * through NgramRuleClickListener, under rule's id when rule is given, and Delete removes rule.
     */
    private void showForm(NgramRule rule, int nodeCount) {
        if (features.isEmpty()) loadFeatures();
        Context context = requireContext();
        LinearLayout form = verticalRoot(context, 16);
        EditText adjustment = new EditText(context);
        adjustment.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        adjustment.setHint(R.string.ngram_rule_adjustment_hint);
        form.addView(adjustment);
        List nodes = rule == null ? new ArrayList() : nodes(rule);
        if (rule != null) adjustment.setText(String.valueOf(rule.adjustment));
        ArrayList rows = new ArrayList();
        for (int i = 0; i < nodeCount; i++) {
            LinearLayout line = new LinearLayout(context);
            EditText[] fields = {new EditText(context), new EditText(context), new EditText(context)};
            for (EditText field : fields) line.addView(field, new LinearLayout.LayoutParams(0, -2, 1f));
            fields[0].setHint(R.string.word_edit_text_title);
            fields[1].setHint(R.string.word_dialog_left_id_hint);
            fields[2].setHint(R.string.word_dialog_right_id_hint);
            if (i < nodes.size()) {
                ItemTripleHolder node = (ItemTripleHolder) nodes.get(i);
                fields[0].setText(node.key == null ? "" : node.key);
                fields[1].setText(node.leftId == null ? "" : String.valueOf(node.leftId));
                fields[2].setText(node.rightId == null ? "" : String.valueOf(node.rightId));
            }
            rows.add(new NgramRuleRow(fields[0], fields[1], fields[2]));
            form.addView(line);
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context).setView(form)
                .setPositiveButton(R.string.save_string, new NgramRuleClickListener(this, adjustment, features, rows, 0, rule == null ? null : new ParentNode((int) rule.id)))
                .setNegativeButton(R.string.cancel_string, null);
        if (rule != null) {
            NgramRuleViewModel viewModel = getViewModel();
            builder.setNeutralButton(R.string.delete_string, (dialog, which) -> BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                    (Function2) (scope, continuation) -> DBUtil.performSuspending(viewModel.repository.dao.getDatabase(), false, true, new RowDeleteFunction((int) rule.id, (byte) 2), (Continuation) continuation), 3));
        }
        builder.show();
    }
}
