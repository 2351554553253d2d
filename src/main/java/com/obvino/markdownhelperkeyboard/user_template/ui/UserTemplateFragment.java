/*
 * Shows the user templates that the view model's templates flow emits, filtered by searchQuery and
 * sorted by sortKey. The rows are rebuilt on each emission and on each applySearchQuery call.
 * Tapping a row or the add button opens the user dictionary screen's word dialog for that
 * template, and saveTemplate forwards a template to the view model. The view model is created on
 * the first getViewModel call and then cached.
 */
package com.obvino.markdownhelperkeyboard.user_template.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.DispatchingTextWatcher;
import unnamed.HiltFragmentBase3;
import unnamed.SortKeyComparator;
import unnamed.UserTemplateViewModel;

/** The user templates: every template, narrowed by the search text and sorted by reading. */
public final class UserTemplateFragment extends HiltFragmentBase3 {

    /**
     * applySearchQuery matches this as typed: case-sensitive and untrimmed.
     */
    public String searchQuery = "";
    /**
     * Passed to SortKeyComparator; sortValueOf sends this value to its default reading branch.
     */
    public String sortKey = "reading";
    /**
     * The latest list from the flow, replaced whole on each emission and never modified in place.
     */
    private List templates = Collections.emptyList();
    private LinearLayout rows;
    private UserTemplateViewModel viewModel;

    public UserTemplateFragment() {
        super((byte) 14);
    }

    public final UserTemplateViewModel getViewModel() {
        // ViewModelProvider(this) scopes the instance to this fragment; the field caches it after
        // the first lookup.
        if (viewModel == null) viewModel = new ViewModelProvider(this).get(UserTemplateViewModel.class);
        return viewModel;
    }

    /** The value that sortKey names: "word", "score" (the cost), "id", or else the reading. */
    public static Comparable sortValueOf(UserTemplate template, String sortKey) {
        switch (sortKey) {
            case "word": return template.getWord();
            case "score": return template.getPosScore();
            case "id": return template.getId();
            default: return template.getReading();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextInputEditText search = new TextInputEditText(context);
        search.setSingleLine(true);
        search.addTextChangedListener(new DispatchingTextWatcher(this, (byte) 19));
        root.addView(search);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        // A zero height with weight 1 gives the scroll view all the height that is left, which
        // keeps the add button on screen below the list.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        // Guess: the add button goes under the list (the list stays the root's second view).
        MaterialButton addButton = new MaterialButton(context);
        addButton.setText(R.string.add_string);
        // A blank template with id 0, so saving it inserts a new row, with part-of-speech index 0
        // and score 4000.
        addButton.setOnClickListener(v -> showTemplateDialog(new UserTemplate(0, "", "", 0, 4000)));
        root.addView(addButton);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Collects in the view lifecycle scope, so collection ends with the view. Each emission
        // replaces templates and redraws the rows.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> getViewModel().templates.collect((value, next) -> {
                    templates = (List) value;
                    applySearchQuery();
                    return Unit.INSTANCE;
                }, (Continuation) continuation));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rows = null;
    }

    /** Shows the templates whose reading or word holds the search text. */
    public final void applySearchQuery() {
        if (rows == null) return;
        ArrayList shown = new ArrayList();
        for (Object item : templates) {
            UserTemplate template = (UserTemplate) item;
            // A template shows if either its reading or its word contains the query.
            if (template.getReading().contains(searchQuery) || template.getWord().contains(searchQuery)) shown.add(template);
        }
        // Sorts only the filtered copy; templates keeps the flow's order.
        Collections.sort(shown, new SortKeyComparator(this, sortKey, (byte) 2));
        rows.removeAllViews();
        for (Object item : shown) {
            UserTemplate template = (UserTemplate) item;
            TextView row = new TextView(rows.getContext());
            row.setText(template.getReading() + "  " + template.getWord());
            // Each row's listener captures its own template, so a tap opens exactly that template.
            row.setOnClickListener(v -> showTemplateDialog(template));
            rows.addView(row);
        }
    }

    /** The word dialog of the user dictionary screen, for a template (WordDialogClickListener kind 1). */
    public final void showTemplateDialog(UserTemplate template) {
        // The template is passed whole along with its separate fields, which pre-fill the dialog.
        UserDictionaryFragment.showWordDialog(this, template, template.getReading(), template.getWord(), template.getPosIndex(), template.getPosScore(), (byte) 1);
    }

    public final void saveTemplate(UserTemplate template) {
        getViewModel().saveTemplate(template);
    }
}
