/*
 * Lists the user dictionary, imports exported word lists and deletes all words. The view model's
 * words flow is collected while the view lives, and each emission replaces words. applySearchQuery
 * then filters by searchQuery, sorts by sortKey and rebuilds every row. Adding a word and tapping
 * a row open the same word dialog; importing goes through a source dialog, the document picker and
 * importWords, which saves each parsed line through the view model.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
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
import unnamed.ImeSource;
import unnamed.SortKeyComparator;
import unnamed.UserDictionaryDialogListener;
import unnamed.UserDictionaryViewModel;
import unnamed.WordDialogClickListener;

/**
 * The user dictionary: every word, narrowed by the search text and sorted by reading; words are
 * imported from another IME's export, or all deleted.
 */
public final class UserDictionaryFragment extends HiltFragmentBase3 {

    /**
     * Empty matches every word, because an empty string is contained in any string.
     */
    public String searchQuery = "";
    public String sortKey = "reading";
    /** The IME whose export format the picked file is read in. */
    public ImeSource selectedImeSource = ImeSource.AUTO;
    public ActivityResultLauncher openDocumentLauncher;
    /**
     * The unfiltered list from the last emission; it stays empty until the flow first emits.
     */
    private List words = Collections.emptyList();
    private LinearLayout rows;
    private UserDictionaryViewModel viewModel;

    public UserDictionaryFragment() {
        super((byte) 13);
        // The launcher is registered in the constructor, since registration has to happen before
        // the fragment is created. A cancelled pick, or a result without a Uri, imports nothing.
        openDocumentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                importWords(result.getData().getData());
            }
        });
    }

    /**
     * Adds the words of an exported user dictionary: one word a line, the reading and the word
     * first, separated by tabs (both the Google and the Microsoft IME exports); lines starting
     * with '!' or '#' are comments. A Microsoft IME export is UTF-16 text, any other UTF-8.
     */
    private void importWords(Uri uri) {
        // A Microsoft IME export is decoded as UTF-16, whose byte order mark decides the
        // endianness; AUTO and any other source are read as UTF-8. If openInputStream returns
        // null, the reader throws a RuntimeException, which ends in the failure toast.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireContext().getContentResolver().openInputStream(uri),
                selectedImeSource == ImeSource.MICROSOFT_IME ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line counts as a comment only when '!' or '#' is its very first character.
                if (line.startsWith("!") || line.startsWith("#")) continue;
                String[] fields = line.split("\t");
                // Lines with fewer than two tab-separated fields, or a blank reading or word, are
                // skipped without notice; an empty line splits to one field.
                if (fields.length < 2 || fields[0].trim().isEmpty() || fields[1].trim().isEmpty()) continue;
                // Example: "あい\t愛\t名詞" gives the reading "あい" and the word "愛". The third column
                // is dropped, and the word gets the same 0 and 4000 that the add button uses.
                saveWord(new UserWord(0, fields[1].trim(), fields[0].trim(), 0, 4000));
            }
        } catch (IOException | RuntimeException e) {
            // Words saved before the failing line stay saved; the import is not rolled back.
            Toast.makeText(requireContext(), R.string.fail_to_import_string, Toast.LENGTH_LONG).show();
        }
    }

    public final UserDictionaryViewModel getViewModel() {
        // Fetched lazily and scoped to this fragment, so the same instance survives configuration
        // changes.
        if (viewModel == null) viewModel = new ViewModelProvider(this).get(UserDictionaryViewModel.class);
        return viewModel;
    }

    /** The value that sortKey names: "word", "score" (the cost), "id", or else the reading. */
    public static Comparable sortValueOf(UserWord template, String sortKey) {
        // Any key other than the three named ones falls back to the reading, for example "reading"
        // itself.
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
        search.setHint(R.string.user_dictionary_search_hint);
        search.addTextChangedListener(new DispatchingTextWatcher(this, (byte) 18));
        root.addView(search);
        LinearLayout buttons = new LinearLayout(context);
        MaterialButton addButton = new MaterialButton(context);
        addButton.setText(R.string.add_string);
        // A new word starts with a blank reading and word and the same 0 and 4000 defaults as
        // imported words.
        addButton.setOnClickListener(v -> showWordDialog(new UserWord(0, "", "", 0, 4000)));
        buttons.addView(addButton);
        MaterialButton importButton = new MaterialButton(context);
        importButton.setText(R.string.import_title);
        importButton.setOnClickListener(v -> new MaterialAlertDialogBuilder(requireContext())
                .setItems(R.array.user_dictionary_import_sources, new UserDictionaryDialogListener(this, (byte) 0)).show());
        buttons.addView(importButton);
        MaterialButton deleteButton = new MaterialButton(context);
        deleteButton.setText(R.string.delete_string);
        deleteButton.setOnClickListener(v -> new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.delete_all)
                .setPositiveButton(R.string.delete_string, new UserDictionaryDialogListener(this, (byte) 1))
                .setNegativeButton(R.string.cancel_string, null).show());
        buttons.addView(deleteButton);
        root.addView(buttons);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        // Height 0 with weight 1 gives the list all the space left below the search field and the
        // buttons.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Collection runs on the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again with a new view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> getViewModel().words.collect((value, next) -> {
                    words = (List) value;
                    applySearchQuery();
                    return Unit.INSTANCE;
                }, (Continuation) continuation));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rows = null;
    }

    /** Shows the words whose reading or word holds the search text. */
    public final void applySearchQuery() {
        // rows is null before onCreateView and after onDestroyView; an emission or a search edit
        // at those times changes nothing.
        if (rows == null) return;
        ArrayList shown = new ArrayList();
        for (Object item : words) {
            UserWord template = (UserWord) item;
            // Case-sensitive substring match on either field: the query "あ" keeps both "あい" and
            // "まあ".
            if (template.getReading().contains(searchQuery) || template.getWord().contains(searchQuery)) shown.add(template);
        }
        Collections.sort(shown, new SortKeyComparator(this, sortKey, (byte) 1));
        // Every call rebuilds all rows from scratch, so each keystroke in the search field
        // recreates the whole list.
        rows.removeAllViews();
        for (Object item : shown) {
            UserWord template = (UserWord) item;
            TextView row = new TextView(rows.getContext());
            row.setText(template.getReading() + "  " + template.getWord());
            // Each row keeps its own word, so a tap opens the dialog filled from that entry.
            row.setOnClickListener(v -> showWordDialog(template));
            rows.addView(row);
        }
    }

    public final void showWordDialog(UserWord word) {
        // Kind 0 marks the dialog as opened from this screen.
        showWordDialog(this, word, word.getReading(), word.getWord(), word.getPosIndex(), word.getPosScore(), (byte) 0);
    }

    /**
     * The word dialog of this screen (kind 0) and of the template screen (kind 1): reading, word,
     * part of speech and cost, filled from original's; WordDialogClickListener saves them.
     */
    public static void showWordDialog(Fragment fragment, Object original, String readingText, String wordText, int posIndex, int posScore, byte kind) {
        Context context = fragment.requireContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText reading = new EditText(context);
        reading.setHint(R.string.word_dialog_reading_hint);
        reading.setText(readingText);
        content.addView(reading);
        EditText word = new EditText(context);
        word.setHint(R.string.word_edit_text_title);
        word.setText(wordText);
        content.addView(word);
        Spinner pos = new Spinner(context);
        pos.setAdapter(ArrayAdapter.createFromResource(context, R.array.parts_of_speech, android.R.layout.simple_spinner_dropdown_item));
        // posIndex is a position in the parts_of_speech array.
        pos.setSelection(posIndex);
        content.addView(pos);
        EditText cost = new EditText(context);
        // The signed flag lets a negative cost be typed.
        cost.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        cost.setHint(R.string.word_dialog_cost_hint);
        cost.setText(String.valueOf(posScore));
        content.addView(cost);
        // Nothing is read here when Save is pressed; the listener gets the fields and original and
        // does the saving.
        new MaterialAlertDialogBuilder(context).setView(content)
                .setPositiveButton(R.string.save_string, new WordDialogClickListener(reading, word, pos, cost, original, fragment, kind))
                .setNegativeButton(R.string.cancel_string, null).show();
    }

    public final void saveWord(UserWord word) {
        getViewModel().saveWord(word);
    }
}
