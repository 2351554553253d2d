package com.obvino.markdownhelperkeyboard.setting_activity.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import unnamed.Fragment;

/**
 * The views the list screens of the settings app build in code: a vertical root, a list that
 * takes the free height, a search field, a row of buttons, a confirm dialog, a document picker
 * intent, and the collection of the view model's flows while the view lives.
 */
public abstract class ListScreenFragment extends Fragment {

    /** A vertical root with the given padding, in dp, on the top and the sides. */
    protected final LinearLayout verticalRoot(Context context, int paddingDp) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (paddingDp * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, 0);
        return root;
    }

    /** A list under the views already in root, taking the height they leave. */
    protected static RecyclerView addList(LinearLayout root) {
        RecyclerView list = new RecyclerView(root.getContext());
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        return list;
    }

    /** A one-line search field under the views already in root. */
    protected static TextInputEditText addSearchField(LinearLayout root, TextWatcher watcher) {
        Context context = root.getContext();
        TextInputLayout searchLayout = new TextInputLayout(context);
        searchLayout.setHint(context.getString(R.string.search_menu_title));
        TextInputEditText search = new TextInputEditText(searchLayout.getContext());
        search.setSingleLine(true);
        search.addTextChangedListener(watcher);
        searchLayout.addView(search);
        root.addView(searchLayout, new LinearLayout.LayoutParams(-1, -2));
        return search;
    }

    protected static MaterialButton button(Context context, int textRes, View.OnClickListener listener) {
        MaterialButton button = new MaterialButton(context);
        button.setText(textRes);
        button.setOnClickListener(listener);
        return button;
    }

    /** Asks before a deletion; the positive button deletes through listener. */
    protected final void confirmDelete(int titleRes, DialogInterface.OnClickListener listener) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(titleRes)
                .setPositiveButton(R.string.delete_string, listener)
                .setNegativeButton(R.string.cancel_string, null)
                .show();
    }

    /** A document picker for the given type; a created document is offered under fileName. */
    protected static Intent documentIntent(String action, String mimeType, String fileName) {
        Intent intent = new Intent(action);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        if (Intent.ACTION_CREATE_DOCUMENT.equals(action)) {
            intent.putExtra(Intent.EXTRA_TITLE, fileName);
        }
        return intent;
    }

    /** The view model shared through the activity's default factory. */
    protected final <T extends ViewModel> T activityFactoryViewModel(Class<T> type) {
        return new ViewModelProvider(getViewModelStore(), requireActivity().getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras())
                .get(type);
    }

    /** Collects flow into collector until the view is destroyed. */
    protected final Job collect(Flow flow, FlowCollector collector) {
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> flow.collect(collector, (Continuation) continuation));
    }
}
