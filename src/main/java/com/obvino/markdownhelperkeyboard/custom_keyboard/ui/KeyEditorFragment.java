package com.obvino.markdownhelperkeyboard.custom_keyboard.ui;

import unnamed.HiltFragmentBase3;
import unnamed.ConverterHolder;
import unnamed.PreferenceStore;

public final class KeyEditorFragment extends HiltFragmentBase3 {

    public ConverterHolder converterHolder;
    public PreferenceStore preferenceStore;

    public KeyEditorFragment() {
        super((byte) 6);
    }
}
