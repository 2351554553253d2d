/*
 * Shows one physical keyboard shortcut's key combination and its action in two text views of an
 * inflated layout. The load starts in onCreate on the fragment's own lifecycle scope with the
 * shortcutId argument, while the text views come and go with onViewCreated and onDestroyView.
 * bindShortcut writes into those views and returns at once while keyText is null, so a load that
 * finishes while no view exists is dropped. editingShortcut is the state the load and bindShortcut
 * share.
 */
package com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.common.ListScreenFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.PhysicalKeyboardShortcutListViewModel;
import unnamed.PhysicalShortcut;
import unnamed.ShortcutEditLoadCoroutine;
import unnamed.UiTaskRunner;

/**
 * One physical keyboard shortcut (the "shortcutId" argument): its key combination and its action,
 * loaded while the screen is started (ShortcutEditLoadCoroutine, ApplyEntriesAction kind 24).
 */
public final class PhysicalKeyboardShortcutEditFragment extends ListScreenFragment {

    public final Lazy shortcutViewModelLazy = LazyKt.lazy(() -> activityFactoryViewModel(PhysicalKeyboardShortcutListViewModel.class));
    /** The loaded shortcut; null until it is loaded or when shortcutId names none. */
    public PhysicalShortcut editingShortcut;
    private TextView keyText;
    private TextView actionText;

    public final PhysicalKeyboardShortcutListViewModel getViewModel() {
        return (PhysicalKeyboardShortcutListViewModel) shortcutViewModelLazy.getValue();
    }

    /** Observes the shortcut while the screen is started, once for the fragment's life. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id is 0L, and getLong also gives 0L when the key is absent.
        long shortcutId = getArguments() != null ? getArguments().getLong("shortcutId") : 0L;
        // Launched in onCreate, not onViewCreated, so it runs once for each fragment instance and
        // keeps running while the view is recreated.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ShortcutEditLoadCoroutine(this, shortcutId, null, (byte) 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_physical_keyboard_shortcut_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyText = view.findViewById(R.id.physical_shortcut_key_text);
        actionText = view.findViewById(R.id.physical_shortcut_action_text);
        new UiTaskRunner(this, (byte) 1).invoke();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both views makes bindShortcut stop at its first check until a new view exists.
        keyText = null;
        actionText = null;
    }

    /** Shows editingShortcut, whose id is shortcutId; a null id shows an empty shortcut. */
    public final void bindShortcut(PhysicalKeyboardShortcutListViewModel viewModel, Long shortcutId) {
        if (keyText == null) {
            return;
        }
        // A null shortcutId shows blank text even when editingShortcut is set.
        PhysicalShortcut shortcut = shortcutId != null ? editingShortcut : null;
        if (shortcut == null) {
            keyText.setText("");
            actionText.setText("");
            return;
        }
        // Modifiers come in a fixed order before the key name: with ctrl and shift set and keyCode
        // KeyEvent.KEYCODE_A, the text is "Ctrl+Shift+KEYCODE_A".
        StringBuilder key = new StringBuilder();
        if (shortcut.ctrl) key.append("Ctrl+");
        if (shortcut.shift) key.append("Shift+");
        if (shortcut.alt) key.append("Alt+");
        if (shortcut.meta) key.append("Meta+");
        key.append(KeyEvent.keyCodeToString(shortcut.keyCode));
        keyText.setText(key);
        actionText.setText(shortcut.actionId);
    }
}
