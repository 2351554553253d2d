/*
 * Lists the clipboard history by preview and lets the user edit one entry, export or import all
 * entries, or delete them all. Export and import each open a system document picker for a JSON
 * file; the results go to ClipboardHistoryResultHandler kind 0 and kind 1. Delete all first asks
 * for confirmation and passes the confirmation to DialogClickListener kind 1. A row click opens an
 * edit dialog, and its Save goes to DialogClickHandler kind 2 together with the field, the
 * fragment and the item.
 */
package com.obvino.markdownhelperkeyboard.clipboard_history.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import kotlin.Unit;

import unnamed.ClipboardHistoryResultHandler;
import unnamed.ClipboardHistoryViewModel;
import unnamed.DialogClickHandler;
import unnamed.DialogClickListener;
import unnamed.TextListAdapter;
import unnamed.UiUpdateCollector;

/**
 * The clipboard history: each saved clip; a click edits its text; export or import the texts, or
 * delete them all.
 */
public final class ClipboardHistoryFragment extends ListScreenFragment {

    public TextListAdapter adapter;
    /**
     * registerForActivityResult must be called before the fragment is created, so both launchers
     * are field initializers rather than being set up in onCreateView.
     */
    private final ActivityResultLauncher exportLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ClipboardHistoryResultHandler(this, (byte) 0));
    private final ActivityResultLauncher importLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ClipboardHistoryResultHandler(this, (byte) 1));

    public final ClipboardHistoryViewModel getViewModel() {
        return activityFactoryViewModel(ClipboardHistoryViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = verticalRoot(context, 16);
        LinearLayout buttons = new LinearLayout(context);
        // Export suggests the name clipboard_history.json; import passes no file name.
        buttons.addView(button(context, R.string.export_title, v -> exportLauncher.launch(documentIntent(Intent.ACTION_CREATE_DOCUMENT, "application/json", "clipboard_history.json"))));
        buttons.addView(button(context, R.string.import_title, v -> importLauncher.launch(documentIntent(Intent.ACTION_OPEN_DOCUMENT, "application/json", null))));
        buttons.addView(button(context, R.string.delete_all, v -> confirmDelete(R.string.delete_all, new DialogClickListener(this, (byte) 1))));
        root.addView(buttons);
        RecyclerView list = addList(root);
        // Each row shows the item's preview. A click opens the edit dialog and returns Unit.
        adapter = new TextListAdapter(item -> ((ClipboardHistoryItem) item).getPreview(), item -> {
            showEditDialog((ClipboardHistoryItem) item);
            return Unit.INSTANCE;
        });
        list.setAdapter(adapter);
        return root;
    }

    /** Shows the stored clipboard history while the view lives (UiUpdateCollector kind 4). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collect(getViewModel().repository.getItems(), new UiUpdateCollector(this, (byte) 4));
    }

    private void showEditDialog(ClipboardHistoryItem item) {
        EditText input = new EditText(requireContext());
        // The field starts with the preview text, not with the content stored at contentPath.
        input.setText(item.getPreview());
        // A null negative listener only dismisses the dialog.
        new MaterialAlertDialogBuilder(requireContext())
                .setView(input)
                .setPositiveButton(R.string.save_string, new DialogClickHandler(input, this, item, (byte) 2))
                .setNegativeButton(R.string.cancel_string, null)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only adapter is cleared here. The launchers belong to the fragment, not to its view, so
        // they stay.
        adapter = null;
    }
}
