/*
 * Loads the learned reading-word pairs from LearnRepository off the main thread, then filters and
 * sorts them into the list the adapter reads. Loaded pairs reach the main thread through show,
 * which replaces pairs and calls applySearchQuery. Each search edit calls applySearchQuery again,
 * which rebuilds shown from pairs and refreshes the adapter. Rows hand their pair to
 * DictionaryLearnAction, and buildWordInput with showWordDialog make an edit dialog that runs a
 * suspend task with the typed word.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.DialogClickListener;
import unnamed.DictionaryLearnAction;
import unnamed.HiltFragmentBase3;
import unnamed.LearnRepository;
import unnamed.SortKeyComparator;

/** The learned words: each reading and the word that was learned for it, narrowed by the search text; a reset forgets them all. */
public final class DictionaryLearnFragment extends HiltFragmentBase3 {

    public LearnRepository learnRepository;
    /**
     * Empty text matches every pair, since contains("") is always true, so all pairs show before
     * any search.
     */
    public String searchQuery = "";
    /**
     * "out" sorts by the learned word; any other value, including this default, sorts by the
     * reading.
     */
    public String sortKey = "input";
    public RecyclerViewFastScroller fastScroller;
    /**
     * The full loaded list, replaced only on the main thread by show; shown holds the filtered,
     * sorted subset the adapter reads.
     */
    private List pairs = Collections.emptyList();
    private final ArrayList shown = new ArrayList();
    private RecyclerView list;
    /** The views the import task reaches: the progress view shown while it runs. */
    public Binding binding;

    public static final class Binding {
        public final android.widget.ProgressBar progressView;

        Binding(android.widget.ProgressBar progressView) {
            this.progressView = progressView;
        }
    }

    public DictionaryLearnFragment() {
        super((byte) 4);
    }

    /** The value that sortKey names: "out" the learned word, else the reading. */
    public static Comparable sortValueOf(Pair pair, String sortKey) {
        // Both halves of the pair must be Comparable; applySearchQuery also casts them to String.
        return (Comparable) ("out".equals(sortKey) ? pair.getSecond() : pair.getFirst());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextInputEditText search = new TextInputEditText(context);
        search.setSingleLine(true);
        TextViewKt.doAfterTextChanged(search, text -> {
            // A null Editable becomes an empty query, which shows all pairs.
            searchQuery = text != null ? text.toString() : "";
            applySearchQuery();
            return Unit.INSTANCE;
        });
        root.addView(search);
        // the reset (R.string.reset_learn_dictionary): after a confirmation, DialogClickListener kind 5 forgets every learned word
        com.google.android.material.button.MaterialButton reset = new com.google.android.material.button.MaterialButton(context);
        reset.setText(R.string.reset_learn_dictionary);
        reset.setOnClickListener(v -> new MaterialAlertDialogBuilder(context).setTitle(R.string.reset_learn_dictionary)
                .setPositiveButton(R.string.delete_string, new DialogClickListener(this, (byte) 5))
                .setNegativeButton(R.string.cancel_string, null).show());
        root.addView(reset);
        FrameLayout frame = new FrameLayout(context);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(24, 24, 24, 24);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Positions index shown, so rows match the result of the last applySearchQuery.
                Pair pair = (Pair) shown.get(position);
                ((TextView) holder.itemView).setText(pair.getFirst() + " → " + pair.getSecond());
                // The row's actions (DictionaryLearnAction): a tap edits the word, a long press forgets the row (guess).
                holder.itemView.setOnClickListener(v -> new DictionaryLearnAction(DictionaryLearnFragment.this, (byte) 1).invoke(pair.getFirst(), pair.getSecond()));
                holder.itemView.setOnLongClickListener(v -> {
                    new DictionaryLearnAction(DictionaryLearnFragment.this, (byte) 0).invoke(pair.getFirst(), pair.getSecond());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        });
        frame.addView(list);
        fastScroller = new RecyclerViewFastScroller(context);
        // The fast scroller overlays the list across the whole frame.
        frame.addView(fastScroller, new FrameLayout.LayoutParams(-1, -1));
        fastScroller.attachRecyclerView(list);
        android.widget.ProgressBar progressView = new android.widget.ProgressBar(context);
        // Hidden until a task shows it, and centered over the list.
        progressView.setVisibility(View.GONE);
        frame.addView(progressView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        binding = new Binding(progressView);
        // Height 0 with weight 1 gives the frame all the height left under the search field and
        // the button.
        root.addView(frame, new LinearLayout.LayoutParams(-1, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts once the view exists, because it runs in the view lifecycle scope and
        // show posts to the view.
        loadPairs();
    }

    /** Reads the learned pairs on the IO dispatcher and shows them. */
    public final void loadPairs() {
        Continuation<Object> done = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getIO();
            }

            @Override
            public void resumeWith(Object result) {
                // A result that is not a List, such as a failure, is ignored.
                if (result instanceof List) show((List) result);
            }
        };
        // Runs on the IO dispatcher and is cancelled when the view lifecycle ends.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> {
                    // A suspending call returns either its result or the suspend marker; a List
                    // returned at once is shown here, and otherwise done receives it later.
                    Object loaded = learnRepository.loadPairs(done);
                    if (loaded instanceof List) show((List) loaded);
                    return Unit.INSTANCE;
                });
    }

    private void show(List loaded) {
        View view = getView();
        // With no view the result is dropped; post moves the update to the main thread, where the
        // adapter may be touched.
        if (view != null) view.post(() -> {
            pairs = loaded;
            applySearchQuery();
        });
    }

    /** The word field of the edit dialog: the learned word, with the dialog title as its hint. */
    public final EditText buildWordInput(String title, String word) {
        EditText input = new EditText(requireContext());
        input.setHint(title);
        input.setText(word);
        return input;
    }

    /** Asks for the new word; saving hands the typed text to task (a suspend (String) -> Unit). */
    public final void showWordDialog(EditText input, Function2 task) {
        // The hint set by buildWordInput becomes the dialog title; saving runs task in the view
        // lifecycle scope, so it stops if the view is destroyed.
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(input.getHint())
                .setView(input)
                .setPositiveButton(R.string.save_string, (dialog, which) -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (Function2) (scope, continuation) -> task.invoke(input.getText().toString(), continuation)))
                .setNegativeButton(R.string.cancel_string, null)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        list = null;
        fastScroller = null;
    }

    /** Shows the pairs whose reading or word holds the search text. */
    public final void applySearchQuery() {
        shown.clear();
        for (Object item : pairs) {
            Pair pair = (Pair) item;
            // For example, query "ka" keeps ("kana", w) by its reading even if the word lacks it;
            // the match is case-sensitive.
            if (((String) pair.getFirst()).contains(searchQuery) || ((String) pair.getSecond()).contains(searchQuery)) shown.add(pair);
        }
        // Sorting after filtering orders only the rows shown, using a SortKeyComparator built with
        // the current sortKey.
        Collections.sort(shown, new SortKeyComparator(this, sortKey, (byte) 0));
        // list is null after onDestroyView, so a late refresh updates shown without touching any
        // view.
        if (list != null) list.getAdapter().notifyDataSetChanged();
    }
}
