package com.obvino.markdownhelperkeyboard.system_user_dictionary.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwner;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import unnamed.BuildersKt;
import unnamed.DialogClickListener;
import unnamed.FileResultCallback;
import unnamed.MenuActionListener;
import unnamed.SystemUserDictionaryViewModel;
import unnamed.UserDictionaryActionJob;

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
        addList(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().addMenuProvider(new MenuActionListener(this, (byte) 2), getViewLifecycleOwner());
    }
}
