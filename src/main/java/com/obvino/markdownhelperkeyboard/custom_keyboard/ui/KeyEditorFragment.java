package com.obvino.markdownhelperkeyboard.custom_keyboard.ui;

import android.os.Bundle;
import android.view.View;

import unnamed.ConverterHolder;
import unnamed.HiltFragmentBase3;
import unnamed.KeyEditorBinding;
import unnamed.KeyIconListAdapter;
import unnamed.PreferenceStore;

/** Edits one key of a custom keyboard layout (fragment_key_editor): its type, label, actions and flicks. */
public final class KeyEditorFragment extends HiltFragmentBase3 {

    public ConverterHolder converterHolder;
    public PreferenceStore preferenceStore;
    public KeyEditorBinding binding;
    /** The key type picked in the type spinner: 0 a normal key, any other a special key. */
    public int selectedTypePosition;

    public KeyEditorFragment() {
        super((byte) 6);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = KeyEditorBinding.bind(view);
        refreshEditorViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Lists in the built-in icon picker the icons whose name contains the query, ignoring case; an
     * empty query lists them all.
     */
    public static void filterBuiltInIcons(java.util.List icons, KeyIconListAdapter adapter, String query) {
        String needle = query.trim().toLowerCase(java.util.Locale.ROOT);
        adapter.clear();
        for (Object icon : icons) {
            if (icon.toString().toLowerCase(java.util.Locale.ROOT).contains(needle)) {
                adapter.add(icon);
            }
        }
    }

    /** Shows the section of the picked key type and hides the other. */
    public final void refreshEditorViews() {
        if (binding == null) return;
        boolean special = selectedTypePosition != 0;
        if (binding.normalKeySection != null) binding.normalKeySection.setVisibility(special ? View.GONE : View.VISIBLE);
        if (binding.specialKeySection != null) binding.specialKeySection.setVisibility(special ? View.VISIBLE : View.GONE);
    }

    /** Done with the key: back to the keyboard editor. */
    public final void submitKey() {
        androidx.navigation.fragment.FragmentKt.findNavController(this).popBackStack();
    }
}
