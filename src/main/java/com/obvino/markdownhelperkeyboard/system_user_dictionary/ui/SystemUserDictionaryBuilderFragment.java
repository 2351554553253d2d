package com.obvino.markdownhelperkeyboard.system_user_dictionary.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;
import com.obvino.markdownhelperkeyboard.system_user_dictionary.database.SystemUserDictionaryEntry;

import dagger.hilt.internal.GeneratedComponentManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ApplicationComponentImpl;
import unnamed.BuildersKt;
import unnamed.DialogClickListener;
import unnamed.DictionaryFilterWatcher;
import unnamed.DictionaryKey;
import unnamed.DictionaryProvider;
import unnamed.FileResultCallback;
import unnamed.KeyboardTaskFunction;
import unnamed.MenuActionListener;
import unnamed.ParsedLayoutItem;
import unnamed.StreamReader;
import unnamed.SystemUserDictionaryBuildKt;
import unnamed.SystemUserDictionaryViewModel;
import unnamed.TextListAdapter;
import unnamed.UserDictionaryActionJob;
import unnamed.UserDictionaryWordSaveClickListener;

/**
 * The system user dictionary: words with their part-of-speech context ids, built into a
 * dictionary that joins the system one; exported and imported from the options menu.
 */
public final class SystemUserDictionaryBuilderFragment extends ListScreenFragment {

    public final ActivityResultLauncher exportLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FileResultCallback(this, (byte) 0));
    public final ActivityResultLauncher importLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FileResultCallback(this, (byte) 1));
    /** The context ids offered when a word is entered, as "id label" entries. */
    public final List idEntries = new ArrayList();
    /** The context ids that a word may use. */
    public final Set validContextIdSet = new HashSet();
    public TextListAdapter adapter;

    public final SystemUserDictionaryViewModel getViewModel() {
        return activityFactoryViewModel(SystemUserDictionaryViewModel.class);
    }

    public final Context requireHostContext() {
        return requireContext();
    }

    /**
     * After an import changed the entries: the options menu, whose items depend on the dictionary's
     * state, is built again.
     */
    public final void refreshDictionaryState() {
        requireActivity().invalidateOptionsMenu();
    }

    /**
     * Asks whether an import adds to the entries or replaces them all; action gets the choice
     * (DialogClickListener kind 12).
     */
    public final void runUriAction(Function1 action) {
        new AlertDialog.Builder(requireContext()).setTitle(R.string.import_title)
                .setItems(new CharSequence[]{getString(R.string.system_user_dictionary_import_append), getString(R.string.system_user_dictionary_import_replace_all)},
                        new DialogClickListener(action, (byte) 12))
                .setNegativeButton(R.string.cancel_string, null).show();
    }

    public final LifecycleOwner viewOwner() {
        return getViewLifecycleOwner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = verticalRoot(requireContext(), 16);
        // Guess: the build runs from a button above the list (UserDictionaryActionJob kind 0; nothing
        // else starts it).
        root.addView(button(requireContext(), R.string.system_user_dictionary_build, v -> BuildersKt.launch(
                LifecycleKt.getCoroutineScope(getViewLifecycleOwner().getLifecycle()), null, null, new UserDictionaryActionJob(0, this), 3)));
        root.addView(button(requireContext(), R.string.add_string, v -> showWordDialog(null)));
        RecyclerView list = addList(root);
        // Guess: a row shows the reading and the word; a tapped row is edited in the same dialog.
        adapter = new TextListAdapter(item -> ((SystemUserDictionaryEntry) item).getYomi() + " " + ((SystemUserDictionaryEntry) item).getTango(), item -> {
            showWordDialog((SystemUserDictionaryEntry) item);
            return Unit.INSTANCE;
        });
        list.setAdapter(adapter);
        return root;
    }

    /**
     * The word dialog: reading, word, score and the left and right context ids (offered from
     * idEntries, narrowed by DictionaryFilterWatcher); UserDictionaryWordSaveClickListener checks and
     * saves it. A null entry adds a word.
     */
    public final void showWordDialog(SystemUserDictionaryEntry entry) {
        if (idEntries.isEmpty()) loadContextIds();
        Context context = requireContext();
        LinearLayout content = verticalRoot(context, 16);
        EditText reading = new EditText(context);
        EditText word = new EditText(context);
        EditText score = new EditText(context);
        score.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        AutoCompleteTextView left = contextIdField(context);
        AutoCompleteTextView right = contextIdField(context);
        reading.setHint(R.string.word_dialog_reading_hint);
        word.setHint(R.string.word_edit_text_title);
        score.setHint(R.string.word_dialog_score_hint);
        left.setHint(R.string.word_dialog_left_id_hint);
        right.setHint(R.string.word_dialog_right_id_hint);
        if (entry != null) {
            reading.setText(entry.getYomi());
            word.setText(entry.getTango());
            score.setText(String.valueOf(entry.getScore()));
            left.setText(String.valueOf(entry.getLeftId()), false);
            right.setText(String.valueOf(entry.getRightId()), false);
        }
        content.addView(reading);
        content.addView(word);
        content.addView(score);
        content.addView(left);
        content.addView(right);
        new AlertDialog.Builder(context).setView(content)
                .setPositiveButton(R.string.save_string, new UserDictionaryWordSaveClickListener(reading, word, score, this, left, right, entry))
                .setNegativeButton(R.string.cancel_string, null).show();
    }

    private AutoCompleteTextView contextIdField(Context context) {
        AutoCompleteTextView field = new AutoCompleteTextView(context);
        ArrayAdapter suggestions = new ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, new ArrayList());
        field.setAdapter(suggestions);
        field.addTextChangedListener(new DictionaryFilterWatcher(this, new ArrayList(), suggestions));
        return field;
    }

    /**
     * Guess: the context ids are the "id label" lines of the ID_DEF dictionary file (StreamReader
     * kind 0, each line parsed by KeyboardTaskFunction kind 0): the bundled connection/id.def or an
     * imported one.
     */
    private void loadContextIds() {
        DictionaryProvider provider = (DictionaryProvider) ((ApplicationComponentImpl) ((GeneratedComponentManager) requireContext().getApplicationContext())
                .generatedComponent()).dictionaryRepositoryProvider.get();
        String text;
        try {
            text = new String((byte[]) provider.readDictionaryFile(DictionaryKey.ID_DEF, new StreamReader(provider, (byte) 0)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return;
        }
        for (String line : text.split("\n")) {
            ParsedLayoutItem item = (ParsedLayoutItem) new KeyboardTaskFunction((byte) 0).invoke(line);
            if (item != null) {
                idEntries.add(item);
                validContextIdSet.add(item.id);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().addMenuProvider(new MenuActionListener(this, (byte) 2), getViewLifecycleOwner());
        collect(SystemUserDictionaryBuildKt.entries(getViewModel()), (value, continuation) -> {
            if (adapter != null) adapter.submit((List) value);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }
}
