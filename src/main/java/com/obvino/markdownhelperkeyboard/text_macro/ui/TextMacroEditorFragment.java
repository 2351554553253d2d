package com.obvino.markdownhelperkeyboard.text_macro.ui;

// SKELETON (app-settings round 2, being written)
public final class TextMacroEditorFragment extends unnamed.Fragment {
}
