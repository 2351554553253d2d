package com.obvino.markdownhelperkeyboard.clipboard_history.ui;

// SKELETON (app-settings round 2, being written)
public final class ClipboardHistoryFragment extends unnamed.Fragment {
}
