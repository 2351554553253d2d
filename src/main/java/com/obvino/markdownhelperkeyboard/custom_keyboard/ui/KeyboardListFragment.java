/*
 * Lists the custom keyboard layouts in a RecyclerView built in code, with two floating buttons for
 * adding a layout and importing a backup, all placed on the fragment's FrameLayout root. One
 * RepositoryViewModel, created lazily, serves the whole screen: its state flow feeds the adapter,
 * its event flow reaches the fragment, and its repository carries out deletions and imports. The
 * adapter and the ItemTouchHelper refer to each other, so onViewCreated builds the adapter first
 * and the helper second. importLayout turns a parse result into a stored count, and
 * showImportResult shows such a count in a toast.
 */
package com.obvino.markdownhelperkeyboard.custom_keyboard.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.import_export.ImportableKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.import_export.KeyboardLayoutImportResult;
import com.obvino.markdownhelperkeyboard.custom_keyboard.import_export.KeyboardLayoutJsonParseResult;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ActionClickListener3;
import unnamed.HiltFragmentBase3;
import unnamed.ImportContinuation;
import unnamed.KeyboardActionCallback;
import unnamed.KeyboardDragCallback;
import unnamed.KeyboardViewModel;
import unnamed.LayoutDeletion;
import unnamed.LayoutLoader;
import unnamed.RepositoryViewModel;
import unnamed.SuspendTask;
import unnamed.UiUpdateCollector;

/**
 * The custom keyboard layouts, highest sortOrder first: tap one to edit it, drag its handle to
 * reorder, delete one (after listing where it is used), add one, import a backup.
 */
public final class KeyboardListFragment extends HiltFragmentBase3 {

    /**
     * Read it only through getViewModel, which creates it on first use.
     */
    private RepositoryViewModel viewModel;
    public KeyboardViewModel adapter;
    /**
     * Assigned in onViewCreated after the adapter; the adapter's drag-handle callback dereferences
     * it, so it must be set before any handle can be touched.
     */
    public ItemTouchHelper dragHelper;

    /** Picks a keyboard layout backup and imports it (SuspendTask kind 28); nothing runs when the picker was cancelled. */
    public final ActivityResultLauncher<String[]> importLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
        if (uri != null) {
            // The fragment's own lifecycle scope is used, not the view's, so the import outlives a
            // recreated view but is cancelled when the fragment is destroyed.
            unnamed.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new SuspendTask(this, uri, null, (byte) 28), 3);
        }
    });

    public KeyboardListFragment() {
        super((byte) 7);
    }

    public final RepositoryViewModel getViewModel() {
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance comes
        // back across configuration changes.
        if (viewModel == null) viewModel = new ViewModelProvider(this).get(RepositoryViewModel.class);
        return viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RepositoryViewModel model = getViewModel();
        // The three callbacks handle, in order, a drag handle being pressed, a layout being opened
        // and a layout being deleted.
        adapter = new KeyboardViewModel((KeyboardActionCallback) holder -> {
            dragHelper.startDrag((RecyclerView.ViewHolder) holder);
            return Unit.INSTANCE;
        }, layout -> {
            Bundle bundle = new Bundle();
            bundle.putLong("layoutId", ((CustomKeyboardLayout) layout).getLayoutId());
            // The editor receives the layout's id under the key "layoutId".
            FragmentKt.findNavController(this).navigate(R.id.action_keyboardListFragment_to_keyboardEditorFragment, bundle, null);
            return Unit.INSTANCE;
        }, layout -> {
            // The layout goes at once when nothing else uses it; otherwise a DeleteEvent asks first (UiUpdateCollector kind 14).
            unnamed.BuildersKt.launch(ViewModelKt.getViewModelScope(model), null, null,
                    new LayoutLoader(model, ((CustomKeyboardLayout) layout).getLayoutId(), null, (byte) 1), 3);
            return Unit.INSTANCE;
        });
        RecyclerView list = new RecyclerView(requireContext());
        // Android saves and restores a view's state, such as the scroll position, only when the
        // view has an id.
        list.setId(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // This needs the adapter that was just built, which is why the helper comes second.
        dragHelper = new ItemTouchHelper(new KeyboardDragCallback(adapter, this));
        dragHelper.attachToRecyclerView(list);
        ((FrameLayout) view).addView(list, new FrameLayout.LayoutParams(-1, -1));

        FloatingActionButton add = new FloatingActionButton(requireContext());
        add.setImageResource(android.R.drawable.ic_input_add);
        add.setContentDescription("追加");
        add.setOnClickListener(new ActionClickListener3(this, (byte) 18));
        // -2 is WRAP_CONTENT, so the button keeps its natural size in the bottom end corner; the
        // import button takes the bottom start corner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.BOTTOM | android.view.Gravity.END);
        ((FrameLayout) view).addView(add, params);
        FloatingActionButton importButton = new FloatingActionButton(requireContext());
        importButton.setImageResource(android.R.drawable.ic_menu_upload);
        importButton.setContentDescription("インポート");
        importButton.setOnClickListener(v -> importLauncher.launch(new String[]{"application/json", "text/plain", "*/*"}));
        ((FrameLayout) view).addView(importButton, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.BOTTOM | android.view.Gravity.START));

        // Collecting in the view lifecycle's scope stops when the view is destroyed, and a new
        // view starts a new collection into its new adapter.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> model.state.collect(new UiUpdateCollector(adapter, (byte) 13), (Continuation) continuation));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> model.eventFlow.collect(new UiUpdateCollector(this, (byte) 14), (Continuation) continuation));
    }

    /** Deletes the layout that the user confirmed. */
    public final void deleteLayout(LayoutDeletion deletion) {
        RepositoryViewModel model = getViewModel();
        // The view model's scope keeps the deletion running even if the screen is left right after
        // the confirmation.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> model.repository.deleteLayout(deletion.getLayout().getLayoutId(), (Continuation) continuation));
    }

    /**
     * Stores the layouts a backup import read (ConverterHolder.importLayouts) and answers how many
     * were stored. A backup of no known shape throws, and its caller shows the failure message.
     * Resumes through ImportContinuation when the store suspends.
     */
    public final Object importLayout(KeyboardLayoutJsonParseResult result, Continuation continuation) {
        ImportContinuation frame;
        // A frame of this method with the sign bit of labelBits set means that this call is a
        // resumption; the bit is cleared and the frame is reused.
        if (continuation instanceof ImportContinuation && (((ImportContinuation) continuation).labelBits & Integer.MIN_VALUE) != 0) {
            frame = (ImportContinuation) continuation;
            frame.labelBits -= Integer.MIN_VALUE;
        } else {
            // Otherwise this is a first call, so the caller's continuation is wrapped in a new
            // frame.
            frame = new ImportContinuation(this, (ContinuationImpl) continuation);
        }
        Object stored;
        if (frame.labelBits == 0) {
            if (!(result instanceof KeyboardLayoutJsonParseResult.Success)) {
                throw new IllegalArgumentException("Unsupported keyboard layout backup");
            }
            List layouts = ImportableKeyboardLayout.fromExport(((KeyboardLayoutJsonParseResult.Success) result).getLayouts());
            // The label is set before the call so that a resumption skips the parsing and goes to
            // the else branch.
            frame.labelBits = 1;
            stored = getViewModel().repository.importLayouts(layouts, frame);
            if (stored == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                // The store suspended; it resumes later through the frame.
                return stored;
            }
        } else {
            // Rethrows the store's failure, if there was one, instead of counting it.
            ResultKt.throwOnFailure(frame.result);
            stored = frame.result;
        }
        // The count is the size of the list that importLayouts returned, not of the parsed list;
        // three stored layouts give importedCount 3.
        return new KeyboardLayoutImportResult(((List) stored).size());
    }

    public final void showImportResult(KeyboardLayoutImportResult result) {
        // The formatted resource string takes the count as its argument.
        Toast.makeText(requireContext(), getString(R.string.keyboard_layout_import_result, result.importedCount), Toast.LENGTH_SHORT).show();
    }
}
