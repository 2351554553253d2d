package com.obvino.markdownhelperkeyboard.custom_keyboard.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.emysti.edou.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvino.markdownhelperkeyboard.custom_keyboard.import_export.KeyboardLayoutImportResult;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ActionClickListener3;
import unnamed.HiltFragmentBase3;
import unnamed.LayoutDeletion;
import unnamed.RepositoryViewModel;

/** The custom keyboard layouts: add one, delete one (after listing where it is used), show what a backup import stored. */
public final class KeyboardListFragment extends HiltFragmentBase3 {

    private RepositoryViewModel viewModel;

    public KeyboardListFragment() {
        super((byte) 7);
    }

    public final RepositoryViewModel getViewModel() {
        if (viewModel == null) viewModel = new ViewModelProvider(this).get(RepositoryViewModel.class);
        return viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FloatingActionButton add = new FloatingActionButton(requireContext());
        add.setImageResource(android.R.drawable.ic_input_add);
        add.setOnClickListener(new ActionClickListener3(this, (byte) 18));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.BOTTOM | android.view.Gravity.END);
        ((FrameLayout) view).addView(add, params);
    }

    /** Deletes the layout that the user confirmed. */
    public final void deleteLayout(LayoutDeletion deletion) {
        RepositoryViewModel model = getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> model.repository.deleteLayout(deletion.getLayout().getLayoutId(), (Continuation) continuation));
    }

    /**
     * Stores the layouts a backup import read and answers a KeyboardLayoutImportResult. Not written
     * yet: the repository has no insert for layouts and their keys, so the import fails and its
     * caller shows the failure message.
     */
    public final Object importLayout(com.obvino.markdownhelperkeyboard.custom_keyboard.import_export.KeyboardLayoutJsonParseResult result, Continuation continuation) {
        throw new UnsupportedOperationException("Keyboard layout import is not available");
    }

    public final void showImportResult(KeyboardLayoutImportResult result) {
        Toast.makeText(requireContext(), getString(R.string.keyboard_layout_import_result, result.importedCount), Toast.LENGTH_SHORT).show();
    }
}
