package com.obvino.markdownhelperkeyboard.ng_word.ui;

// SKELETON (app-settings round 2, being written)
public final class NgWordFragment extends unnamed.Fragment {
}
