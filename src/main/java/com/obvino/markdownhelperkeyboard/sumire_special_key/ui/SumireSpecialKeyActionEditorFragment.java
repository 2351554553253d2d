package com.obvino.markdownhelperkeyboard.sumire_special_key.ui;

import unnamed.HiltFragmentBase3;

public final class SumireSpecialKeyActionEditorFragment extends HiltFragmentBase3 {

    public SumireSpecialKeyActionEditorFragment() {
        super((byte) 10);
    }
}
