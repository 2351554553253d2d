/*
 * Builds the NG word screen in code: export, import and delete-all buttons above a list of words
 * shown as reading and word. Export and import results reach NgWordImportExportResultHandler kinds
 * 0 and 1. Delete-all goes through a confirmation. Once the view exists, the view model's ngWords
 * flow is collected, and each non-null list goes to NgWordActionFunction kind 1.
 */
package com.obvino.markdownhelperkeyboard.ng_word.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import unnamed.DialogClickListener;
import unnamed.NgWordActionFunction;
import unnamed.NgWordImportExportResultHandler;
import unnamed.NgWordViewModel;
import unnamed.SettingsBinding;
import unnamed.TextListAdapter;

/** The NG words: each reading and word that is never offered as a candidate; edit, export, import or delete them all. */
public final class NgWordFragment extends ListScreenFragment {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public SettingsBinding binding;
    /** The match modes in the order of the edit dialog's spinner. */
    public final List typeOptions = Arrays.asList(NgWord.MatchMode.values());
    /**
     * Both launchers are registered at construction, as registerForActivityResult must be called
     * before the fragment is created.
     */
    private final ActivityResultLauncher exportLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new NgWordImportExportResultHandler(this, (byte) 0));
    private final ActivityResultLauncher importLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new NgWordImportExportResultHandler(this, (byte) 1));

    public final NgWordViewModel getViewModel() {
        return activityFactoryViewModel(NgWordViewModel.class);
    }

    /** Gives the spinner the match modes as its entries (typeOptions, in MatchMode order) and selects mode's. */
    public final void selectMatchMode(Spinner spinner, NgWord.MatchMode mode) {
        // The adapter is created once per spinner; typeOptions is in declaration order, so a
        // mode's ordinal is also its position, e.g. CONTAIN 0 and COMPLETE_MATCH 1.
        if (spinner.getAdapter() == null) spinner.setAdapter(new ArrayAdapter(spinner.getContext(), android.R.layout.simple_spinner_item, typeOptions));
        spinner.setSelection(mode.ordinal());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        binding = new SettingsBinding();
        binding.root = root;
        LinearLayout buttons = new LinearLayout(context);
        // Export suggests ng_words.txt as the file name; import accepts any text type and passes
        // no name.
        buttons.addView(button(context, R.string.export_title, v -> exportLauncher.launch(documentIntent(Intent.ACTION_CREATE_DOCUMENT, "text/plain", "ng_words.txt"))));
        buttons.addView(button(context, R.string.import_title, v -> importLauncher.launch(documentIntent(Intent.ACTION_OPEN_DOCUMENT, "text/*", null))));
        // DialogClickListener kind 10 handles the answer to the confirmation.
        buttons.addView(button(context, R.string.delete_all, v -> confirmDelete(R.string.delete_all, new DialogClickListener(this, (byte) 10))));
        root.addView(buttons);
        RecyclerView list = addList(root);
        // Rows show the reading and the word separated by two spaces; row actions go to
        // NgWordActionFunction kind 0.
        list.setAdapter(new TextListAdapter(item -> ((NgWord) item).getYomi() + "  " + ((NgWord) item).getTango(), new NgWordActionFunction(this, (byte) 0)));
        binding.contentView = list;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NgWordActionFunction showList = new NgWordActionFunction(this, (byte) 1);
        // Null values are skipped, so the list keeps its last contents until a list arrives.
        collect(getViewModel().ngWords, (value, continuation) -> {
            if (value != null) showList.invoke((List) value);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
