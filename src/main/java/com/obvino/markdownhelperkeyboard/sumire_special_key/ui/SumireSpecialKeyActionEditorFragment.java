/*
 * Shows, as plain text, the action set for each direction of a Sumire special key. onViewCreated
 * binds the title and action text views, gets the view model and collects its state flow on the
 * view's lifecycle scope through UiUpdateCollector kind 23. render writes one line per direction,
 * so it needs the binding that exists only while the view lives.
 */
package com.obvino.markdownhelperkeyboard.sumire_special_key.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.emysti.edou.R;
import com.obvino.custom_keyboard.data.SumireSpecialKeyDirection;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.HiltFragmentBase3;
import unnamed.SumireAction;
import unnamed.SumireActionEditorBinding;
import unnamed.SumireHolder;
import unnamed.SumireState;
import unnamed.UiUpdateCollector;

public final class SumireSpecialKeyActionEditorFragment extends HiltFragmentBase3 {

    /** Set only between onViewCreated and onDestroyView. */
    public SumireActionEditorBinding binding;

    public SumireSpecialKeyActionEditorFragment() {
        super((byte) 10);
    }

    /**
     * Each call builds a new provider, but the same store returns the same instance;
     * NewInstanceFactory needs a no-argument constructor.
     */
    public final SumireHolder getViewModel() {
        return new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(SumireHolder.class);
    }

    /** Binds the views and shows the view model's state while the view lives (UiUpdateCollector kind 23). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = new SumireActionEditorBinding(view.findViewById(R.id.sumire_action_editor_title), view.findViewById(R.id.sumire_action_editor_actions));
        SumireHolder viewModel = getViewModel();
        // Collection is tied to the view's lifecycle, so it ends with the view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> viewModel.getState().collect(new UiUpdateCollector(this, (byte) 23), (Continuation) continuation));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Lists the action of each direction, one line each. */
    public final void render(SumireState state) {
        StringBuilder text = new StringBuilder();
        // Lines follow the map's iteration order.
        for (Map.Entry<SumireSpecialKeyDirection, SumireAction> entry : state.getActions().entrySet()) {
            SumireAction action = entry.getValue();
            text.append(entry.getKey().name()).append(": ").append(action.getKind().name());
            // Example: a direction with an extra value gives "DIRECTION: KIND extra"; without one
            // it gives "DIRECTION: KIND".
            if (action.getExtra() != null) {
                text.append(' ').append(action.getExtra());
            }
            text.append('\n');
        }
        // binding must be set, so render may only run while the view exists.
        binding.actionsText.setText(text);
    }
}
